/*
 * Shows a settings panel for NukeSettingsMenu with a radius slider, a bedrock checkbox and a save
 * button, each seeded from the menu's current values. Pressing save reads the widgets and sends an
 * UpdateNukeSettingsPacket with the block entity's position through NetworkHandler.INSTANCE, then
 * calls m_7379_. The screen does not write to the block entity itself. m_7979_ offers a drag to
 * the element from m_7222_ before the default handling.
 */
package com.Galdato.tutorial.block.screen;

import com.Galdato.tutorial.network.NetworkHandler;
import com.Galdato.tutorial.network.UpdateNukeSettingsPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.client.gui.widget.ForgeSlider;

public class NukeSettingsScreen extends AbstractContainerScreen<NukeSettingsMenu> {
    private Checkbox bedrockCheckbox;
    private Button saveButton;
    private ForgeSlider radiusSlider;

    public NukeSettingsScreen(NukeSettingsMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // The panel is 176 by 166, and m_7856_ uses these sizes to centre it.
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // With f_96543_ = 480 and f_96544_ = 270 the origin is ((480 - 176) / 2, (270 - 166) / 2)
        // = (152, 52), and every widget below is placed relative to it.
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;

        int x = this.f_97735_;
        int y = this.f_97736_;

        // Range 1 to 200 with step 1 and zero decimals matches the block entity's clamp, so
        // getValueInt yields an in-range whole number.
        this.radiusSlider = new ForgeSlider(x + 30, y + 35, 120, 20,
                Component.m_237115_("gui.aabc_mod.nuke_settings.radius"),
                Component.m_237119_(), 1.0D, 200.0D, this.m_6262_().getRadius(), 1.0D, 0, true);
        this.m_142416_(radiusSlider);

        this.bedrockCheckbox = new Checkbox(x + 30, y + 65, 20, 20,
                Component.m_237115_("gui.aabc_mod.nuke_settings.destroy_bedrock"),
                this.m_6262_().isBedrockEnabled());
        this.m_142416_(bedrockCheckbox);

        this.saveButton = Button.m_253074_(Component.m_237115_("gui.aabc_mod.nuke_settings.save"), btn -> {
            int rad = this.radiusSlider.getValueInt();
            boolean destroyBedrock = this.bedrockCheckbox.m_93840_();

            NetworkHandler.INSTANCE.sendToServer(
                new UpdateNukeSettingsPacket(this.m_6262_().getBlockEntity().m_58899_(), rad, destroyBedrock));
            this.m_7379_();
        }).m_252794_(x + 60, y + 95).m_253046_(50, 20).m_253136_();
        this.m_142416_(saveButton);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 0x404040, false);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Paints the panel rectangle from its centred origin over the 176 by 166 size with the two
        // ARGB colours.
        graphics.m_280024_(this.f_97735_, this.f_97736_, this.f_97735_ + this.f_97726_, this.f_97736_ + this.f_97727_, 0xC0101010, 0xD0101010);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Runs before super.m_88315_, so anything it draws lies under the widgets and labels.
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // The drag goes to the element from m_7222_ only while m_7282_ is true. If that element
        // consumes it, super is skipped, so the slider keeps tracking while dragged.
        if (this.m_7222_() != null && this.m_7282_() && this.m_7222_().m_7979_(mouseX, mouseY, button, dragX, dragY)) {
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }
}
