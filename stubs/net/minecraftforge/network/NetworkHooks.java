// Stand-in for Forge's NetworkHooks.openScreen: opens the server menu and, from the extra data, the client's screen.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import standin.Launcher;

public class NetworkHooks {
    private static int nextId;

    public static void openScreen(ServerPlayer player, MenuProvider provider) { openScreen(player, provider, null); }

    public static void openScreen(ServerPlayer player, MenuProvider provider, @Nullable BlockPos pos) {
        // Ids here never wrap; Forge uses the player's counter, which cycles 1 to 100.
        int id = ++nextId;
        Inventory inventory = player.getInventory();
        Component title = provider.m_5446_();
        // A null menu is not skipped and no Open event is posted, unlike Forge.
        AbstractContainerMenu menu = provider.m_7208_(id, inventory, player);
        player.containerMenu = menu;
        Minecraft.screen = null;
        Launcher.print("[menu] " + title.getString() + " (" + menu.getClass().getSimpleName() + ")");

        FriendlyByteBuf data = new FriendlyByteBuf(Unpooled.buffer());
        if (pos != null) data.m_130064_(pos);
        MenuType<?> type = menu.getType();
        if (type != null && MenuScreens.SCREENS.containsKey(type)) {
            AbstractContainerScreen<?> screen = MenuScreens.create(type, type.create(id, inventory, data), inventory, title);
            screen.init(480, 270);
            Minecraft.screen = screen;
            Launcher.print("[screen] " + title.getString());
        }
    }
}
