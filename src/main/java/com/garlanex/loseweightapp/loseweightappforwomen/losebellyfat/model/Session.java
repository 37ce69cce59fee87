/*
 * Describes one session with an id, name, duration, completed flag and three strings for notes,
 * type and time, and can travel between Android components as a Parcelable. Creation goes through
 * the seven-argument constructor, which rejects null strings, or through the Parcel constructor
 * that CREATOR calls. writeToParcel and the Parcel constructor share one field order: id, name,
 * duration, completed, notes, type, time. Any change to one must be mirrored in the other.
 * getCount/setCount and isFavourite/setFavourite are second names for duration and completed.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.UserStatus;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Session implements Parcelable {
   public static final Session.SessionCreator CREATOR = new Session.SessionCreator(null);
   private boolean completed;
   private int duration;
   private int id;
   private String name;
   private String notes;
   private String time;
   private String type;

   public Session() {
      // Mask 127 selects all seven defaults. The result has id 0, duration 0, not completed, an
      // empty name, notes and time, and type set to the REGULAR label.
      this(0, null, 0, false, null, null, null, 127, null);
   }

   public Session(int id, String name, int duration, boolean completed, String notes, String type, String time) {
      Intrinsics.checkParameterIsNotNull(name, "name");
      Intrinsics.checkParameterIsNotNull(notes, "notes");
      Intrinsics.checkParameterIsNotNull(type, "type");
      Intrinsics.checkParameterIsNotNull(time, "time");
      this.id = id;
      this.name = name;
      this.duration = duration;
      this.completed = completed;
      this.notes = notes;
      this.type = type;
      this.time = time;
   }

   // Default-arguments constructor: each set bit in mask selects that parameter's default value
   public Session(int id, String name, int duration, boolean completed, String notes, String type, String time, int mask, DefaultConstructorMarker marker) {
      // Unlike the other strings, a defaulted type is not empty but the label of
      // UserStatus.REGULAR, so a Session built with bit 32 set starts with that type.
      this((mask & 1) != 0 ? 0 : id,
            (mask & 2) != 0 ? "" : name,
            (mask & 4) != 0 ? 0 : duration,
            (mask & 8) != 0 ? false : completed,
            (mask & 16) != 0 ? "" : notes,
            (mask & 32) != 0 ? UserStatus.REGULAR.getLabel() : type,
            (mask & 64) != 0 ? "" : time);
   }

   /**
    * Reads the fields into locals in writeToParcel's order and assigns them only after all reads
    * succeed, so a null string aborts before any field is set.
    */
   public Session(Parcel parcel) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      int id = parcel.readInt();
      String name = parcel.readString();
      if(name == null) {
         Intrinsics.throwNpe();
      }

      int duration = parcel.readInt();
      boolean completed;
      // The flag travels as one byte; any nonzero byte reads as true, matching the 1 or 0 that
      // writeToParcel writes.
      if(parcel.readByte() != 0) {
         completed = true;
      } else {
         completed = false;
      }

      String notes = parcel.readString();
      if(notes == null) {
         Intrinsics.throwNpe();
      }

      String type = parcel.readString();
      if(type == null) {
         Intrinsics.throwNpe();
      }

      String time = parcel.readString();
      if(time == null) {
         Intrinsics.throwNpe();
      }

      this.id = id;
      this.name = name;
      this.duration = duration;
      this.completed = completed;
      this.notes = notes;
      this.type = type;
      this.time = time;
   }

   public final int getDuration() {
      return this.duration;
   }

   public final boolean getCompleted() {
      return this.completed;
   }

   public final int getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   public final String getNotes() {
      return this.notes;
   }

   public final String getTime() {
      return this.time;
   }

   public final String getType() {
      return this.type;
   }

   public int describeContents() {
      return 0;
   }

   public final void setDuration(int duration) {
      this.duration = duration;
   }

   public final void setCompleted(boolean completed) {
      this.completed = completed;
   }

   public final void setId(int id) {
      this.id = id;
   }

   public final void setName(String name) {
      Intrinsics.checkParameterIsNotNull(name, "<set-?>");
      this.name = name;
   }

   public final void setNotes(String notes) {
      Intrinsics.checkParameterIsNotNull(notes, "<set-?>");
      this.notes = notes;
   }

   public final void setTime(String time) {
      Intrinsics.checkParameterIsNotNull(time, "<set-?>");
      this.time = time;
   }

   public final void setType(String type) {
      Intrinsics.checkParameterIsNotNull(type, "<set-?>");
      this.type = type;
   }

   // my_plan_model column names for duration and completed, as MyPlanDaoImpl calls them.
   public final int getCount() { return this.duration; }
   /**
    * setCount writes duration directly with no check, so getDuration returns the same number.
    */
   public final void setCount(int count) { this.duration = count; }
   /**
    * Favourite and completed are one field, so setFavourite(true) also makes getCompleted return
    * true.
    */
   public final boolean isFavourite() { return this.completed; }
   public final void setFavourite(boolean favourite) { this.completed = favourite; }

   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      parcel.writeInt(this.id);
      parcel.writeString(this.name);
      parcel.writeInt(this.duration);
      parcel.writeByte(this.completed ? (byte)1 : (byte)0);
      parcel.writeString(this.notes);
      parcel.writeString(this.type);
      parcel.writeString(this.time);
   }

   public static final class SessionCreator implements Parcelable.Creator<Session> {
      private SessionCreator() {
      }

      public SessionCreator(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Android calls this to rebuild a Session; the parcel must have been written by
       * writeToParcel for the field order to line up.
       */
      public Session createFromParcel(Parcel parcel) {
         Intrinsics.checkParameterIsNotNull(parcel, "parcel");
         return new Session(parcel);
      }

      public Session[] newArray(int size) {
         return new Session[size];
      }
   }
}
