// Stand-in for Minecraft 1.20.1's Player: sneaking, game mode, chat and action bar, and the open menu.
package net.minecraft.world.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import standin.Launcher;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    public boolean sneaking;
    public boolean creative;
    public AbstractContainerMenu containerMenu;

    protected Player(Level level) { super(level); }

    public Inventory getInventory() { return inventory; }

    public boolean m_6047_() { return sneaking; }

    public boolean m_7500_() { return creative; }

    public void m_213846_(Component message) { Launcher.print("[chat] " + message.getString()); }

    public void m_5661_(Component message, boolean actionBar) {
        Launcher.print((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
    }

    /** Closes the menu and, with it, the client's screen. */
    public void closeContainer() {
        // The menu becomes null here; Minecraft instead returns the player to their inventory
        // menu.
        containerMenu = null;
        Minecraft.screen = null;
        Launcher.print("[menu] closed");
    }

    @Override
    public void tick() {
        super.tick();
        if (containerMenu != null && !containerMenu.m_6875_(this)) closeContainer();
    }
}
