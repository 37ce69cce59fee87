/*
 * Pairs NO and YES with the ints 0 and 1.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers;

/**
 * Yes no constants
 */
public enum YesNo {
    NO(0),
    YES(1);

    /**
     * The value is stored explicitly, so reordering the constants would change ordinal() but not
     * getValue().
     */
    private final int value;

    private YesNo(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
