/*
 * Holds one list item with a position, four strings and a bookmark flag, and sends it between
 * Android components as a Parcelable. The Parcel constructor, reached through CREATOR, starts from
 * the empty-string defaults and overwrites every field from the parcel. It throws
 * NullPointerException on any null string. A second set of accessors, getId, getName, getPlan and
 * getType, reads and writes position, title, subtitle and description. The string aliases go
 * through the null-checking setters.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The parcel layout is position, title, subtitle, description, day, then bookmark as a
 * single byte. Reading and writing must follow the same order and types.
 */
public final class WorkoutItem implements Parcelable {
   public static final WorkoutItem.WorkoutItemCreator CREATOR = new WorkoutItem.WorkoutItemCreator(null);
   private boolean bookmark;
   private String description = "";
   private String day = "";
   private int position;
   private String subtitle = "";
   private String title = "";

   public WorkoutItem() {
   }

   public WorkoutItem(Parcel parcel) {
      this();
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      this.position = parcel.readInt();
      String value = parcel.readString();
      // Each null check stops construction with NullPointerException, so the string fields never
      // hold null after a successful read.
      if(value == null) {
         Intrinsics.throwNpe();
      }

      this.title = value;
      value = parcel.readString();
      if(value == null) {
         Intrinsics.throwNpe();
      }

      this.subtitle = value;
      value = parcel.readString();
      if(value == null) {
         Intrinsics.throwNpe();
      }

      this.description = value;
      value = parcel.readString();
      if(value == null) {
         Intrinsics.throwNpe();
      }

      this.day = value;
      // Any nonzero byte reads as bookmarked; writeToParcel only ever writes 1 or 0.
      this.bookmark = parcel.readByte() != 0;
   }

   public final boolean isBookmark() {
      return this.bookmark;
   }

   public final String getDescription() {
      return this.description;
   }

   /**
    * day has no second name among the aliases, so it is only reached through getDay and setDay.
    */
   public final String getDay() {
      return this.day;
   }

   public final int getPosition() {
      return this.position;
   }

   public final String getSubtitle() {
      return this.subtitle;
   }

   public final String getTitle() {
      return this.title;
   }

   public int describeContents() {
      return 0;
   }

   public final void setBookmark(boolean bookmark) {
      this.bookmark = bookmark;
   }

   public final void setDescription(String description) {
      Intrinsics.checkParameterIsNotNull(description, "<set-?>");
      this.description = description;
   }

   public final void setDay(String day) {
      Intrinsics.checkParameterIsNotNull(day, "<set-?>");
      this.day = day;
   }

   public final void setPosition(int position) {
      this.position = position;
   }

   public final void setSubtitle(String subtitle) {
      Intrinsics.checkParameterIsNotNull(subtitle, "<set-?>");
      this.subtitle = subtitle;
   }

   public final void setTitle(String title) {
      Intrinsics.checkParameterIsNotNull(title, "<set-?>");
      this.title = title;
   }

   // diet_model column names for the fields above, as DietDaoImpl calls them.
   public final int getId() { return this.position; }
   /**
    * setId stores straight into position, so getPosition returns the same id.
    */
   public final void setId(int id) { this.position = id; }
   public final String getName() { return this.title; }
   public final void setName(String name) { setTitle(name); }
   public final String getPlan() { return this.subtitle; }
   public final void setPlan(String plan) { setSubtitle(plan); }
   /**
    * type is kept in description; setType replaces the description text and rejects null through
    * setDescription.
    */
   public final String getType() { return this.description; }
   public final void setType(String type) { setDescription(type); }

   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      parcel.writeInt(this.position);
      parcel.writeString(this.title);
      parcel.writeString(this.subtitle);
      parcel.writeString(this.description);
      parcel.writeString(this.day);
      parcel.writeByte(this.bookmark ? (byte)1 : (byte)0);
   }

   public static final class WorkoutItemCreator implements Parcelable.Creator<WorkoutItem> {
      private WorkoutItemCreator() {
      }

      public WorkoutItemCreator(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Rebuilds a WorkoutItem from a parcel written by writeToParcel; a parcel laid out any other
       * way misreads fields or throws.
       */
      public WorkoutItem createFromParcel(Parcel parcel) {
         Intrinsics.checkParameterIsNotNull(parcel, "parcel");
         return new WorkoutItem(parcel);
      }

      /**
       * Returns an array of the given size, all null, for Android to fill.
       */
      public WorkoutItem[] newArray(int size) {
         return new WorkoutItem[size];
      }
   }
}
