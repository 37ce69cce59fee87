/*
 * Three difficulty levels, each holding a label string identical to its constant name.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers;

public enum Difficulty {
    EASY("EASY"),
    NORMAL("NORMAL"),
    HARD("HARD");

    private String label;

    Difficulty(String label) {
        this.label = label;

    }

    public final String getLabel() {
        return this.label;
    }
}
