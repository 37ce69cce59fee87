/*
 * Mutable record of a level, a float ratio, a date string and a notes string, with a getter and
 * setter for each. Date and notes are checked non-null in the main constructor and in their
 * setters, so they are never null. Unlike Exercise, Note and UserProfile, it is not Parcelable and
 * cannot be sent through a Parcel.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Measurement {

    private String date;
    private int level;
    private String notes;
    private float ratio;

    public Measurement() {
        // Mask 15 sets all four bits, so this yields level 0, ratio 0.0f, date "" and notes "".
        this(0, 0.0f, null, null, 15, null);
    }

    public Measurement(int level, float ratio, String date, String notes) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(notes, "notes");
        this.level = level;
        this.ratio = ratio;
        this.date = date;
        this.notes = notes;
    }

    public final String getDate() {
        return this.date;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final float getRatio() {
        return this.ratio;
    }

    public final void setDate(String date) {
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.date = date;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setNotes(String notes) {
        Intrinsics.checkNotNullParameter(notes, "<set-?>");
        this.notes = notes;
    }

    public final void setRatio(float ratio) {
        this.ratio = ratio;
    }

    // Default-argument constructor: each bit of mask selects the default for one parameter
    public Measurement(int level, float ratio, String date, String notes, int mask, DefaultConstructorMarker marker) {
        // For example, mask 4 keeps level, ratio and notes as given but replaces date with "".
        this((mask & 1) != 0 ? 0 : level, (mask & 2) != 0 ? 0.0f : ratio, (mask & 4) != 0 ? "" : date, (mask & 8) != 0 ? "" : notes);
    }
}
