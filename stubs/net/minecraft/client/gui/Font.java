// Stand-in for Minecraft 1.20.1's Font: text is recorded, not rendered.
package net.minecraft.client.gui;

public class Font {
}
