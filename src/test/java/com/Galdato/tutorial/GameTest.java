/*
 * Base for the integration tests. Each test instance owns a Launcher that runs text commands and
 * returns their printed output, and the helpers turn that text into entity ids and entity states.
 * The static helpers read dimensions and blocks straight from the running server.
 */
package com.Galdato.tutorial;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.server.ServerLifecycleHooks;
import standin.Launcher;

/**
 * Each test gets a fresh world from the start, with the player at 0.5 64 0.5 in the overworld.
 */
abstract class GameTest {
    final Launcher launcher = new Launcher();

    String run(String... commands) {
        StringBuilder out = new StringBuilder();
        // The outputs are joined in command order, so a test can look for text printed by any of
        // the commands in one string.
        for (String command : commands) out.append(launcher.run(command));
        return out.toString();
    }

    int spawn(double x, double y, double z) {
        // Every non-digit is stripped before parsing, so the spawn output must hold the new id as
        // its only digits; output with no digits makes parseInt throw.
        return Integer.parseInt(run("spawn " + x + " " + y + " " + z).replaceAll("\\D", ""));
    }

    String entity(int id) {
        // The id must be followed by a space, so id 1 never matches a line for entity 12; a
        // missing entity yields "gone", which fails both the "dead" and the "alive" checks.
        return run("entities").lines().filter(line -> line.startsWith(id + " ")).findFirst().orElse("gone");
    }

    static ServerLevel level(String dimension) {
        return ServerLifecycleHooks.getCurrentServer().m_129880_(new ResourceKey<>(new ResourceLocation(dimension)));
    }

    static BlockState block(int x, int y, int z) {
        return level("minecraft:overworld").m_8055_(new BlockPos(x, y, z));
    }
}
