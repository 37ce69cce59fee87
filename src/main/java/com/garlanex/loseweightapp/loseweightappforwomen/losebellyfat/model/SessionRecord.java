/*
 * Mutable record with an int code, an int total and five strings: start, end, timestamp, date and
 * notes. Each string is checked non-null in the main constructor and in its setter, so its getter
 * never returns null. It is a plain data holder; nothing here parses the start, end or date
 * strings or relates total to them.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SessionRecord {

    private String date;
    private String end;
    private int code;
    private String notes;
    private String start;
    private String timestamp;
    private int total;

    public SessionRecord() {
        // Mask 127 sets all seven bits, 1 through 64, so code and total are 0 and the five strings
        // are "".
        this(0, null, null, null, null, null, 0, 127, null);
    }

    public SessionRecord(int code, String start, String end, String timestamp, String date, String notes, int total) {
        // Strings are checked in parameter order; with more than one null, the exception names
        // start first.
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(end, "end");
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(notes, "notes");
        this.code = code;
        this.start = start;
        this.end = end;
        this.timestamp = timestamp;
        this.date = date;
        this.notes = notes;
        this.total = total;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getEnd() {
        return this.end;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final String getStart() {
        return this.start;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setDate(String date) {
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.date = date;
    }

    public final void setEnd(String end) {
        Intrinsics.checkNotNullParameter(end, "<set-?>");
        this.end = end;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setNotes(String notes) {
        Intrinsics.checkNotNullParameter(notes, "<set-?>");
        this.notes = notes;
    }

    public final void setStart(String start) {
        Intrinsics.checkNotNullParameter(start, "<set-?>");
        this.start = start;
    }

    public final void setTimestamp(String timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "<set-?>");
        this.timestamp = timestamp;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    // Default-argument constructor: each bit of mask selects the default for one parameter
    public SessionRecord(int code, String start, String end, String timestamp, String date, String notes, int total, int mask, DefaultConstructorMarker marker) {
        // Bit values follow parameter position: code 1, start 2, end 4, timestamp 8, date 16,
        // notes 32 and total 64. Notes uses the reversed test (mask & 32) == 0 to keep the
        // argument, which behaves like the other bits. Mask 96, for instance, resets only notes
        // and total.
        this((mask & 1) != 0 ? 0 : code, (mask & 2) != 0 ? "" : start, (mask & 4) != 0 ? "" : end, (mask & 8) != 0 ? "" : timestamp, (mask & 16) != 0 ? "" : date, (mask & 32) == 0 ? notes : "", (mask & 64) != 0 ? 0 : total);
    }
}
