/*
 * Defines twenty workout types, one for each pairing of five body areas with four levels.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers;

/**
 * Workout type constants
 */
public enum WorkoutType {
    /**
     * Each label replaces the underscore with a space, so getLabel() differs from name():
     * CHEST_BEGINNER has the label "CHEST BEGINNER". Passing a label to valueOf therefore throws
     * IllegalArgumentException.
     */
    CHEST_BEGINNER("CHEST BEGINNER"),
    CHEST_INTERMEDIATE("CHEST INTERMEDIATE"),
    CHEST_ADVANCED("CHEST ADVANCED"),
    CHEST_BEAST("CHEST BEAST"),

    ABS_BEGINNER("ABS BEGINNER"),
    ABS_INTERMEDIATE("ABS INTERMEDIATE"),
    ABS_ADVANCED("ABS ADVANCED"),
    ABS_BEAST("ABS BEAST"),

    /**
     * The arm types use the prefix ARM, while BodyPart's constant and label are ARMS.
     */
    ARM_BEGINNER("ARM BEGINNER"),
    ARM_INTERMEDIATE("ARM INTERMEDIATE"),
    ARM_ADVANCED("ARM ADVANCED"),
    ARM_BEAST("ARM BEAST"),

    SHOULDER_BEGINNER("SHOULDER BEGINNER"),
    SHOULDER_INTERMEDIATE("SHOULDER INTERMEDIATE"),
    SHOULDER_ADVANCED("SHOULDER ADVANCED"),
    SHOULDER_BEAST("SHOULDER BEAST"),

    LEGS_BEGINNER("LEGS BEGINNER"),
    LEGS_INTERMEDIATE("LEGS INTERMEDIATE"),
    LEGS_ADVANCED("LEGS ADVANCED"),
    LEGS_BEAST("LEGS BEAST");

    private String label;

    private WorkoutType(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
