/*
 * Mutable profile of settings and counters that Android can pass through a Parcel. It holds title
 * texts, a progress float, a goal, a mode, a phase, a streak, points, a rank, an active flag, a
 * day string and several other text fields. The no-argument constructor supplies starting values,
 * some taken from the YesNo and WeekDay helpers. The Parcel constructor first runs it and then
 * overwrites every field from the parcel. writeToParcel and the Parcel constructor must keep the
 * same sixteen-field order, which differs from the order the fields are declared in.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.WeekDay;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.YesNo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserProfile implements Parcelable {

    /**
     * Android finds this public static field by name to rebuild UserProfile objects; the null
     * marker is ignored.
     */
    public static final UserProfileCreator CREATOR = new UserProfileCreator(null);
    private boolean active;
    private int completed;
    private String day;
    private int goal;
    private String label;
    private String notes;
    private int phase;
    private int points;
    private float progress;
    private int rank;
    private String subtitle;
    private String tag;
    private String title;
    private String unit;
    private int streak;
    private int mode;

    /**
     * Fields not assigned here keep Java defaults: completed, streak, points and rank are 0,
     * progress is 0.0f and active is false, while goal starts at 100 and every string starts
     * non-null.
     */
    public UserProfile() {
        this.title = "";
        this.subtitle = "";
        this.goal = 100;
        // Mode starts at the int that YesNo.NO gives and phase at the int from YesNo.YES, so by
        // default these two ints carry YesNo values. Day likewise holds the string of a WeekDay
        // constant, Monday's by default.
        this.mode = YesNo.NO.getValue();
        this.unit = "";
        this.label = "";
        this.notes = "";
        this.phase = YesNo.YES.getValue();
        this.tag = "";
        this.day = WeekDay.Monday.getValue();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getCompleted() {
        return this.completed;
    }

    public final String getDay() {
        return this.day;
    }

    public final int getPhase() {
        return this.phase;
    }

    public final int getPoints() {
        return this.points;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getTag() {
        return this.tag;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final float getProgress() {
        return this.progress;
    }

    public final int getMode() {
        return this.mode;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final int getStreak() {
        return this.streak;
    }

    public final int getGoal() {
        return this.goal;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final int getRank() {
        return this.rank;
    }

    public final void setProgress(float progress) {
        this.progress = progress;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setNotes(String notes) {
        Intrinsics.checkNotNullParameter(notes, "<set-?>");
        this.notes = notes;
    }

    public final void setStreak(int streak) {
        this.streak = streak;
    }

    public final void setGoal(int goal) {
        this.goal = goal;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final void setUnit(String unit) {
        Intrinsics.checkNotNullParameter(unit, "<set-?>");
        this.unit = unit;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final void setCompleted(int completed) {
        this.completed = completed;
    }

    public final void setDay(String day) {
        Intrinsics.checkNotNullParameter(day, "<set-?>");
        this.day = day;
    }

    public final void setPhase(int phase) {
        this.phase = phase;
    }

    public final void setPoints(int points) {
        this.points = points;
    }

    public final void setLabel(String label) {
        Intrinsics.checkNotNullParameter(label, "<set-?>");
        this.label = label;
    }

    public final void setTag(String tag) {
        Intrinsics.checkNotNullParameter(tag, "<set-?>");
        this.tag = tag;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setSubtitle(String subtitle) {
        Intrinsics.checkNotNullParameter(subtitle, "<set-?>");
        this.subtitle = subtitle;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Sixteen values go out in this order: title, subtitle, progress, goal, mode, completed,
        // streak, points, unit, label, notes, phase, tag, rank, active, day. A new field must be
        // written and read at the same position in both methods, or every later read gets the
        // wrong value.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.title);
        parcel.writeString(this.subtitle);
        parcel.writeFloat(this.progress);
        parcel.writeInt(this.goal);
        parcel.writeInt(this.mode);
        parcel.writeInt(this.completed);
        parcel.writeInt(this.streak);
        parcel.writeInt(this.points);
        parcel.writeString(this.unit);
        parcel.writeString(this.label);
        parcel.writeString(this.notes);
        parcel.writeInt(this.phase);
        parcel.writeString(this.tag);
        parcel.writeInt(this.rank);
        // Active goes out as one byte, 1 for true and 0 for false.
        parcel.writeByte(this.active ? (byte) 1 : (byte) 0);
        parcel.writeString(this.day);
    }

    public static final class UserProfileCreator implements Creator<UserProfile> {
        private UserProfileCreator() {
        }

        @Override
        public UserProfile createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new UserProfile(parcel);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }

        public UserProfileCreator(DefaultConstructorMarker marker) {
            this();
        }
    }

    public UserProfile(Parcel parcel) {
        // Every field set by the no-argument constructor is overwritten below, so the result
        // depends only on the parcel contents.
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String title = parcel.readString();
        // Each string read throws NullPointerException if the parcel held null at that position,
        // so a profile rebuilt here has no null strings.
        Intrinsics.checkNotNull(title);
        this.title = title;
        String subtitle = parcel.readString();
        Intrinsics.checkNotNull(subtitle);
        this.subtitle = subtitle;
        this.progress = parcel.readFloat();
        // Goal comes from the parcel, so the default of 100 applies only to objects built with the
        // no-argument constructor.
        this.goal = parcel.readInt();
        this.mode = parcel.readInt();
        this.completed = parcel.readInt();
        this.streak = parcel.readInt();
        this.points = parcel.readInt();
        String unit = parcel.readString();
        Intrinsics.checkNotNull(unit);
        this.unit = unit;
        String label = parcel.readString();
        Intrinsics.checkNotNull(label);
        this.label = label;
        String notes = parcel.readString();
        Intrinsics.checkNotNull(notes);
        this.notes = notes;
        this.phase = parcel.readInt();
        String tag = parcel.readString();
        Intrinsics.checkNotNull(tag);
        this.tag = tag;
        this.rank = parcel.readInt();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel stores.
        this.active = parcel.readByte() != 0;
        String day = parcel.readString();
        Intrinsics.checkNotNull(day);
        this.day = day;
    }
}
