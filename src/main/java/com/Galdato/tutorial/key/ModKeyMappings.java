/*
 * Declares two client key bindings in the mod's own category, both on the C key and active only in
 * game: one needs Shift held and the other takes plain C.
 */
package com.Galdato.tutorial.key;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

public class ModKeyMappings {
    /**
     * The Shift modifier is what sets this binding apart from the plain-C workbench binding below.
     */
    public static final KeyMapping CLEAR_NUKES_KEY = new KeyMapping(
            "key.aabc_mod.clear_nukes",
            KeyConflictContext.IN_GAME,
            KeyModifier.SHIFT,
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_C,
            "key.categories.aabc_mod"
    );

    public static final KeyMapping CONVENIENT_WORKBENCH_KEY = new KeyMapping(
            "key.aabc_mod.convenient_workbench",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_C,
            "key.categories.aabc_mod"
    );
}
