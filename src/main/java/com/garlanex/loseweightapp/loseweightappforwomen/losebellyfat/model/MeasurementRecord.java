/*
 * Mutable record of an index, an int value and three strings: timestamp, date and notes. The main
 * constructor and each string setter guard against null. It only holds data; nothing here computes
 * with it or stores it anywhere.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MeasurementRecord {

    private String date;
    private int index;
    private String notes;
    private String timestamp;
    private int value;

    public MeasurementRecord() {
        // Mask 31 sets bits 1 through 16, so every field takes its default: index 0, value 0, and
        // "" for timestamp, date and notes.
        this(0, 0, null, null, null, 31, null);
    }

    public MeasurementRecord(int index, int value, String timestamp, String date, String notes) {
        // Strings are checked in parameter order, so when several are null the exception names
        // timestamp first.
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(notes, "notes");
        this.index = index;
        this.value = value;
        this.timestamp = timestamp;
        this.date = date;
        this.notes = notes;
    }

    public final int getValue() {
        return this.value;
    }

    public final String getDate() {
        return this.date;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public final void setDate(String date) {
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.date = date;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setNotes(String notes) {
        Intrinsics.checkNotNullParameter(notes, "<set-?>");
        this.notes = notes;
    }

    public final void setTimestamp(String timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "<set-?>");
        this.timestamp = timestamp;
    }

    // Default-argument constructor: each bit of mask selects the default for one parameter
    public MeasurementRecord(int index, int value, String timestamp, String date, String notes, int mask, DefaultConstructorMarker marker) {
        // The value test is written the other way round, with (mask & 2) == 0 keeping the
        // argument, but the effect matches the other bits: a set bit 2 gives 0. For example, mask
        // 6 resets value and timestamp and keeps the rest.
        this((mask & 1) != 0 ? 0 : index, (mask & 2) == 0 ? value : 0, (mask & 4) != 0 ? "" : timestamp, (mask & 8) != 0 ? "" : date, (mask & 16) != 0 ? "" : notes);
    }
}
