// Stand-in for Minecraft 1.20.1's InputConstants: GLFW key codes, which are upper-case ASCII for letters.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_C = 67;

    public enum Type { KEYSYM }
}
