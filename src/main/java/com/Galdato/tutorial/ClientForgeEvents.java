/*
 * Client only: at the end of each client tick, drains the clicks queued on the two mod key
 * mappings and sends one server-bound packet per click, one packet type per key. No state is kept
 * here, because the count of pending clicks lives in each key mapping.
 */
package com.Galdato.tutorial;

import com.Galdato.tutorial.key.ModKeyMappings;
import com.Galdato.tutorial.network.ClearNukesPacket;
import com.Galdato.tutorial.network.ConvenientWorkbenchPacket;
import com.Galdato.tutorial.network.NetworkHandler;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client only, on the Forge bus: each click of a mod key sends its packet to the server.
 */
@Mod.EventBusSubscriber(modid = "aabc_mod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientForgeEvents {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client tick events fire at both START and END of every tick, so this gives each tick a
        // single point where the clicks are drained.
        if (event.phase != TickEvent.Phase.END) return;
        // m_90859_ uses up one queued click per call and returns false once none are left, so two
        // presses between ticks send two packets rather than one.
        while (ModKeyMappings.CLEAR_NUKES_KEY.m_90859_()) {
            NetworkHandler.INSTANCE.sendToServer(new ClearNukesPacket());
        }
        while (ModKeyMappings.CONVENIENT_WORKBENCH_KEY.m_90859_()) {
            NetworkHandler.INSTANCE.sendToServer(new ConvenientWorkbenchPacket());
        }
    }
}
