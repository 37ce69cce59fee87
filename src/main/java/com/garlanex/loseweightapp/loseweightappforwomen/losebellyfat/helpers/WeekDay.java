package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers;

/**
 * Days of the week, Monday first. The value is the day's name as stored and shown.
 */
public enum WeekDay {
    Monday("Monday"),
    Tuesday("Tuesday"),
    Wednesday("Wednesday"),
    Thursday("Thursday"),
    Friday("Friday"),
    Saturday("Saturday"),
    Sunday("Sunday");

    private final String value;

    WeekDay(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public final String getDayName() {
        return this.value;
    }
}
