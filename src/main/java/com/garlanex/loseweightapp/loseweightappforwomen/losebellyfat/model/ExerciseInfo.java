/*
 * Carries an exercise's name, slug, url and position, and lets Android pass it between components
 * as a Parcelable. writeToParcel writes the three strings and then the int. The Parcel
 * constructor, reached through CREATOR.createFromParcel, reads them back in that same order, so
 * the two must change together or fields shift. Strings start empty and the setters reject null,
 * so the getters return non-null values.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExerciseInfo implements Parcelable {
   /**
    * Android looks up this public static CREATOR field by name to rebuild instances from a Parcel.
    */
   public static final ExerciseInfo.ExerciseInfoCreator CREATOR = new ExerciseInfo.ExerciseInfoCreator(null);
   private String name = "";
   private int position;
   private String slug = "";
   private String url = "";

   public ExerciseInfo() {
   }

   public ExerciseInfo(Parcel parcel) {
      this();
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      String value = parcel.readString();
      // A null string in the parcel fails here with a NullPointerException instead of leaving a
      // null field.
      if(value == null) {
         Intrinsics.throwNpe();
      }

      this.name = value;
      value = parcel.readString();
      if(value == null) {
         Intrinsics.throwNpe();
      }

      this.slug = value;
      value = parcel.readString();
      if(value == null) {
         Intrinsics.throwNpe();
      }

      this.url = value;
      this.position = parcel.readInt();
   }

   public final String getName() {
      return this.name;
   }

   public final int getPosition() {
      return this.position;
   }

   public final String getSlug() {
      return this.slug;
   }

   public final String getUrl() {
      return this.url;
   }

   public int describeContents() {
      return 0;
   }

   public final void setName(String name) {
      Intrinsics.checkParameterIsNotNull(name, "<set-?>");
      this.name = name;
   }

   public final void setPosition(int position) {
      this.position = position;
   }

   public final void setSlug(String slug) {
      Intrinsics.checkParameterIsNotNull(slug, "<set-?>");
      this.slug = slug;
   }

   public final void setUrl(String url) {
      Intrinsics.checkParameterIsNotNull(url, "<set-?>");
      this.url = url;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      parcel.writeString(this.name);
      parcel.writeString(this.slug);
      parcel.writeString(this.url);
      // Position goes last, matching the readInt that follows the three readString calls in the
      // Parcel constructor.
      parcel.writeInt(this.position);
   }

   public static final class ExerciseInfoCreator implements Parcelable.Creator<ExerciseInfo> {
      private ExerciseInfoCreator() {
      }

      public ExerciseInfoCreator(DefaultConstructorMarker marker) {
         this();
      }

      public ExerciseInfo createFromParcel(Parcel parcel) {
         Intrinsics.checkParameterIsNotNull(parcel, "parcel");
         return new ExerciseInfo(parcel);
      }

      public ExerciseInfo[] newArray(int size) {
         return new ExerciseInfo[size];
      }
   }
}
