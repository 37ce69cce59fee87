/*
 * Immutable pair of a header string and a body string that Android can carry through a Parcel.
 * There is no setter and no no-argument constructor, so both strings must be supplied and are
 * checked non-null. writeToParcel writes header then body, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Note implements Parcelable {

    /**
     * Android reads this public static field by name to rebuild Note objects; the null marker
     * passed in is ignored.
     */
    public static final NoteCreator CREATOR = new NoteCreator(null);
    private String body;
    private String header;

    public Note(String header, String body) {
        Intrinsics.checkNotNullParameter(header, "header");
        Intrinsics.checkNotNullParameter(body, "body");
        this.header = header;
        this.body = body;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getHeader() {
        return this.header;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.header);
        parcel.writeString(this.body);
    }

    public static final class NoteCreator implements Creator<Note> {
        private NoteCreator() {
        }

        @Override
        public Note createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Note(parcel);
        }

        @Override
        public Note[] newArray(int size) {
            return new Note[size];
        }

        public NoteCreator(DefaultConstructorMarker marker) {
            this();
        }
    }

    public Note(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String header = parcel.readString();
        // A null header read from the parcel throws NullPointerException here instead of producing
        // a Note with a null field; the body is checked the same way below.
        Intrinsics.checkNotNull(header);
        this.header = header;
        String body = parcel.readString();
        Intrinsics.checkNotNull(body);
        this.body = body;
    }
}
