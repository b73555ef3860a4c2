// Stand-in for Minecraft 1.20.1's KeyMapping with Forge's modifiers: a key that counts its clicks.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

public class KeyMapping {
    public final KeyModifier modifier;
    public final int key;
    private int clickCount;

    public KeyMapping(String name, KeyConflictContext context, KeyModifier modifier, InputConstants.Type type, int key,
                      String category) {
        // Name, context, type and category are dropped here; the game's KeyMapping keeps them.
        this.modifier = modifier;
        this.key = key;
    }

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int key, String category) {
        this(name, context, KeyModifier.NONE, type, key, category);
    }

    public void click() { clickCount++; }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
