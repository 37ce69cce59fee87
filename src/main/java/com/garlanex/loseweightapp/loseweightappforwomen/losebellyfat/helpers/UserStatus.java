/*
 * Defines two user status constants, each with a label equal to its constant name.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers;

/**
 * User status constants
 */
public enum UserStatus {
    REGULAR("REGULAR"),
    QUARANTINE("QUARANTINE");

    private String label;

    private UserStatus(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
