/*
 * Mutable pair of long values, key and value, both defaulting to 0.
 */
package cn.talnerex.ddp.model;

public final class TopTimeItem {

    /**
     * Property names, in the same order as the fields declared below.
     */
    public static final String[] fields = { "key", "value" };

    private long key = 0;
    private long value = 0;

    public long getKey() {
        return key;
    }

    public void setKey(long key) {
        this.key = key;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "TopTimeItem [key=" + key + ", value=" + value + "]";
    }

}
