/*
 * Holds two static int tables, filled with identical contents when the class loads. Each maps a
 * Difficulty ordinal to 1, 2 or 3.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers;

// Maps each difficulty's ordinal to its case index in switch statements.
public final class DifficultySwitchMap {
    /**
     * The array is sized from Difficulty.values(), giving one slot per constant. A constant added
     * to the enum without a matching line below keeps the default 0 in its slot.
     */
    public static final int[] $SwitchMap$com$garlanex$loseweightapp$loseweightappforwomen$losebellyfat$helpers$Difficulty = new int[Difficulty.values().length];
    /**
     * This field is left unassigned here and set in the static block. Because it is final, that
     * block is the only place it can be assigned.
     */
    public static final int[] $SwitchMap$com$garlanex$loseweightapp$loseweightappforwomen$losebellyfat$helpers$Difficulty$;

    static {
        // With ordinals 0, 1 and 2, each array ends up reading {1, 2, 3}.
        $SwitchMap$com$garlanex$loseweightapp$loseweightappforwomen$losebellyfat$helpers$Difficulty[Difficulty.EASY.ordinal()] = 1;
        $SwitchMap$com$garlanex$loseweightapp$loseweightappforwomen$losebellyfat$helpers$Difficulty[Difficulty.NORMAL.ordinal()] = 2;
        $SwitchMap$com$garlanex$loseweightapp$loseweightappforwomen$losebellyfat$helpers$Difficulty[Difficulty.HARD.ordinal()] = 3;
        $SwitchMap$com$garlanex$loseweightapp$loseweightappforwomen$losebellyfat$helpers$Difficulty$ = new int[Difficulty.values().length];
        $SwitchMap$com$garlanex$loseweightapp$loseweightappforwomen$losebellyfat$helpers$Difficulty$[Difficulty.EASY.ordinal()] = 1;
        $SwitchMap$com$garlanex$loseweightapp$loseweightappforwomen$losebellyfat$helpers$Difficulty$[Difficulty.NORMAL.ordinal()] = 2;
        $SwitchMap$com$garlanex$loseweightapp$loseweightappforwomen$losebellyfat$helpers$Difficulty$[Difficulty.HARD.ordinal()] = 3;
    }
}
