// Stand-in for Forge's KeyModifier: the modifier a key mapping needs held.
package net.minecraftforge.client.settings;

public enum KeyModifier {
    NONE, SHIFT
}
