// Stand-in for Minecraft 1.20.1's CompoundTag: named values with NBT type ids.
package net.minecraft.nbt;

import java.util.Map;
import java.util.TreeMap;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new TreeMap<>();

    public void m_128405_(String key, int value) { tags.put(key, value); }
    public void m_128356_(String key, long value) { tags.put(key, value); }
    public void m_128359_(String key, String value) { tags.put(key, value); }
    public void m_128379_(String key, boolean value) { tags.put(key, value); }
    public void m_128365_(String key, Tag value) { tags.put(key, value); }

    /**
     * Only an int counts here, and only a long in the getter below; Minecraft also converts any
     * other stored number, giving 0 only for missing or non-numeric values.
     */
    public int m_128451_(String key) { return tags.get(key) instanceof Integer v ? v : 0; }
    public long m_128454_(String key) { return tags.get(key) instanceof Long v ? v : 0L; }
    public String m_128461_(String key) { return tags.get(key) instanceof String v ? v : ""; }
    public boolean m_128471_(String key) { return tags.get(key) instanceof Boolean v && v; }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public boolean m_128425_(String key, int type) { return typeOf(tags.get(key)) == type; }

    /** A new empty list when the key is absent or holds elements of another type. */
    public ListTag m_128437_(String key, int elementType) {
        if (tags.get(key) instanceof ListTag list && (list.isEmpty() || typeOf(list.get(0)) == elementType)) {
            return list;
        }
        return new ListTag();
    }

    public void m_128473_(String key) { tags.remove(key); }

    public boolean m_128456_() { return tags.isEmpty(); }

    private static int typeOf(Object value) {
        return value instanceof Boolean ? 1 : value instanceof Integer ? 3 : value instanceof Long ? 4
                : value instanceof String ? 8 : value instanceof ListTag ? 9 : value instanceof CompoundTag ? 10 : 0;
    }

    @Override
    public String toString() { return tags.toString(); }
}
