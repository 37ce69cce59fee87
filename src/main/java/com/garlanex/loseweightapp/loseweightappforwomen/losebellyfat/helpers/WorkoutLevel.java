/*
 * Defines four workout levels, from BEGINNER to BEAST, each with a label equal to its constant
 * name.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers;

/**
 * Workout level constants
 */
public enum WorkoutLevel {
    BEGINNER("BEGINNER"),
    INTERMEDIATE("INTERMEDIATE"),
    ADVANCED("ADVANCED"),
    BEAST("BEAST");

    private String label;

    private WorkoutLevel(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
