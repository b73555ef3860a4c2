// Stand-in for Forge's ForgeSlider: a value between min and max in steps, set from the mouse's x.
package net.minecraftforge.client.gui.widget;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class ForgeSlider extends AbstractWidget {
    private final Component prefix, suffix;
    private final double minValue, maxValue, stepSize;
    /** Position along the slider, 0 to 1. */
    private double value;

    /**
     * Precision and drawString are ignored here, and the label always shows the whole number,
     * unlike Forge.
     */
    public ForgeSlider(int x, int y, int width, int height, Component prefix, Component suffix, double minValue,
                       double maxValue, double currentValue, double stepSize, int precision, boolean drawString) {
        super(x, y, width, height, Component.m_237119_());
        this.prefix = prefix;
        this.suffix = suffix;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepSize = stepSize;
        this.value = (snap(currentValue) - minValue) / (maxValue - minValue);
    }

    public double getValue() { return snap(minValue + value * (maxValue - minValue)); }

    public int getValueInt() { return (int) getValue(); }

    private double snap(double v) {
        return Math.max(minValue, Math.min(maxValue, minValue + Math.round((v - minValue) / stepSize) * stepSize));
    }

    private void setValueFromMouse(double mouseX) { value = Math.max(0, Math.min(1, (mouseX - (x + 4)) / (width - 8))); }

    @Override
    protected void onClick(double mouseX, double mouseY) { setValueFromMouse(mouseX); }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        setValueFromMouse(mouseX);
        return true;
    }

    @Override
    protected String label() { return prefix.getString() + getValueInt() + suffix.getString(); }
}
