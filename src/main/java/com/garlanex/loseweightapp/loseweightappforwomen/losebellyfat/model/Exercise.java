/*
 * Holds one exercise entry (a level, a name, a count and an enabled flag) as a mutable object that
 * Android can pass between components through a Parcel. CREATOR rebuilds objects with the Parcel
 * constructor, which reads the four fields in exactly the order writeToParcel writes them, so
 * those two methods must change together.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Exercise implements Parcelable {
    /**
     * Android looks up this public static field by name to rebuild Exercise objects from a Parcel;
     * the null marker passed here is ignored.
     */
    public static final ExerciseCreator CREATOR = new ExerciseCreator(null);
    private boolean enabled;
    private int count;
    private int level;
    private String name;

    public Exercise() {
        // Mask 15 sets bits 1, 2, 4 and 8, so every parameter takes its default: level 0, name "",
        // count 0 and enabled false.
        this(0, null, 0, false, 15, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class ExerciseCreator implements Creator<Exercise> {
        private ExerciseCreator() {
        }

        public ExerciseCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public Exercise createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Exercise(parcel);
        }

        @Override
        public Exercise[] newArray(int size) {
            return new Exercise[size];
        }
    }

    public Exercise(int level, String name, int count, boolean enabled) {
        super();
        // Name is the only reference field and must be non-null; a null throws here, and the
        // setter checks the same way, so getName never returns null.
        Intrinsics.checkNotNullParameter(name, "name");
        this.level = level;
        this.name = name;
        this.count = count;
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getName() {
        return this.name;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    // Default-argument constructor: each bit of mask selects the default for one parameter
    public Exercise(int level, String name, int count, boolean enabled, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : level, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? 0 : count, (mask & 8) != 0 ? false : enabled);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.level);
        parcel.writeString(this.name);
        parcel.writeInt(this.count);
        // The boolean is stored as a single byte, 1 or 0; the Parcel constructor treats any
        // nonzero byte as true.
        parcel.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    public Exercise(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.level = parcel.readInt();
        String name = parcel.readString();
        // readString gives null if a null sat at this position; this check throws
        // NullPointerException rather than leaving name null.
        Intrinsics.checkNotNull(name);
        this.name = name;
        this.count = parcel.readInt();
        this.enabled = parcel.readByte() != 0;
    }
}
