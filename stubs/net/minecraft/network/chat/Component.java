// Stand-in for Minecraft 1.20.1's Component: literal or translatable text, resolved from the loaded lang files.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public class Component {
    /** Translations of every loaded en_us.json. */
    public static final Map<String, String> LANG = new HashMap<>();

    private final String text;
    private final boolean translatable;
    private final Object[] args;

    private Component(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    public static Component m_237113_(String text) { return new Component(text, false, new Object[0]); }
    public static Component m_237115_(String key) { return new Component(key, true, new Object[0]); }
    public static Component m_237110_(String key, Object... args) { return new Component(key, true, args); }
    public static Component m_237119_() { return m_237113_(""); }

    public String getString() {
        if (!translatable) return text;
        Object[] resolved = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        try {
            // Formats with Java's String.format, so any of its conversions works, whereas
            // Minecraft accepts only %s-style placeholders.
            return String.format(LANG.getOrDefault(text, text), resolved);
        } catch (IllegalFormatException e) {
            return text;
        }
    }
}
