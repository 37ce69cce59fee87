/*
 * Defines five body-part constants, each with a label equal to its constant name.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers;

/**
 * Body part constants
 */
public enum BodyPart {
    CHEST("CHEST"),
    ABS("ABS"),
    ARMS("ARMS"),
    SHOULDER("SHOULDER"),
    LEGS("LEGS");

    private String label;

    private BodyPart(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
