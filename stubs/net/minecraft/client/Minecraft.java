// Stand-in for the Minecraft 1.20.1 client: only the screen that is open.
package net.minecraft.client;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

public class Minecraft {
    public static AbstractContainerScreen<?> screen;
}
