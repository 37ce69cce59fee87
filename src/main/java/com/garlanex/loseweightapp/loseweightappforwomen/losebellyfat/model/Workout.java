/*
 * Describes one workout entry with text fields, integer counters and flags, a weight, a timestamp
 * and a difficulty label, and moves between Android components as a Parcelable. The no-argument
 * constructor sets locked and favorite to YesNo.NO's value and difficulty to the NORMAL label of
 * Difficulty. The Parcel constructor starts from those defaults and then overwrites every field.
 * writeToParcel and the Parcel constructor must keep one field order: three strings, six ints, six
 * strings, a double, a long and a final string. A second set of accessor names maps onto the same
 * fields, so both names see one stored value.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.Difficulty;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Workout implements Parcelable {
   /**
    * Android finds this public static CREATOR by name to rebuild a Workout from a Parcel.
    */
   public static final Workout.WorkoutCreator CREATOR = new Workout.WorkoutCreator(null);
   private String category = "";
   /**
    * difficulty has no initializer here; the no-argument constructor sets it, so any new
    * constructor must also set it or the getter returns null.
    */
   private String difficulty;
   private String equipment = "";
   /**
    * favorite and locked are int flags that start at YesNo.NO's value 0; their setters store any
    * int without checking it against YesNo.
    */
   private int favorite;
   private String goal = "";
   private String imagePath = "";
   private String instructions = "";
   private int level;
   private int locked;
   private int repeats;
   private int reps;
   private int sortOrder;
   private String subtitle = "";
   private String tip = "";
   private long timestamp;
   private String title = "";
   private String videoUrl = "";
   private double weight;

   public Workout() {
      this.locked = Workout.YesNo.NO.getValue();
      this.favorite = Workout.YesNo.NO.getValue();
      this.instructions = "";
      this.tip = "";
      // The default difficulty comes from the label of Difficulty.NORMAL, not from an empty
      // string.
      this.difficulty = Difficulty.NORMAL.getLabel();
   }

   public Workout(Parcel parcel) {
      // this() runs the field initializers and the default constructor before any read; every
      // field is then overwritten from the parcel.
      this();
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      String value = parcel.readString();
      // A null string in the parcel throws NullPointerException here, which ends construction.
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

      this.imagePath = value;
      // The six ints are read in writeToParcel's order: sortOrder, repeats, locked, favorite,
      // level, reps. Swapping any two would silently exchange their values, because all share the
      // int type.
      this.sortOrder = parcel.readInt();
      this.repeats = parcel.readInt();
      this.locked = parcel.readInt();
      this.favorite = parcel.readInt();
      this.level = parcel.readInt();
      this.reps = parcel.readInt();
      value = parcel.readString();
      if(value == null) {
         Intrinsics.throwNpe();
      }

      this.goal = value;
      value = parcel.readString();
      if(value == null) {
         Intrinsics.throwNpe();
      }

      this.instructions = value;
      value = parcel.readString();
      if(value == null) {
         Intrinsics.throwNpe();
      }

      this.tip = value;
      value = parcel.readString();
      if(value == null) {
         Intrinsics.throwNpe();
      }

      this.videoUrl = value;
      value = parcel.readString();
      if(value == null) {
         Intrinsics.throwNpe();
      }

      this.category = value;
      value = parcel.readString();
      if(value == null) {
         Intrinsics.throwNpe();
      }

      this.equipment = value;
      // weight is read as a double and timestamp as a long, matching writeDouble and writeLong;
      // reading either with another width would misalign all later reads.
      this.weight = parcel.readDouble();
      this.timestamp = parcel.readLong();
      value = parcel.readString();
      if(value == null) {
         Intrinsics.throwNpe();
      }

      // difficulty is last in the parcel, so adding a field after it in writeToParcel needs a
      // matching read after this one.
      this.difficulty = value;
   }

   public final String getCategory() {
      return this.category;
   }

   public final String getDifficulty() {
      return this.difficulty;
   }

   public final String getEquipment() {
      return this.equipment;
   }

   public final int getFavorite() {
      return this.favorite;
   }

   public final String getGoal() {
      return this.goal;
   }

   public final String getImagePath() {
      return this.imagePath;
   }

   public final String getInstructions() {
      return this.instructions;
   }

   public final int getLevel() {
      return this.level;
   }

   public final int getLocked() {
      return this.locked;
   }

   public final int getRepeats() {
      return this.repeats;
   }

   public final int getReps() {
      return this.reps;
   }

   public final int getSortOrder() {
      return this.sortOrder;
   }

   public final String getSubtitle() {
      return this.subtitle;
   }

   public final String getTip() {
      return this.tip;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getVideoUrl() {
      return this.videoUrl;
   }

   public final double getWeight() {
      return this.weight;
   }

   public int describeContents() {
      return 0;
   }

   public final void setCategory(String category) {
      Intrinsics.checkParameterIsNotNull(category, "<set-?>");
      this.category = category;
   }

   public final void setDifficulty(String difficulty) {
      Intrinsics.checkParameterIsNotNull(difficulty, "<set-?>");
      this.difficulty = difficulty;
   }

   public final void setEquipment(String equipment) {
      Intrinsics.checkParameterIsNotNull(equipment, "<set-?>");
      this.equipment = equipment;
   }

   public final void setFavorite(int favorite) {
      this.favorite = favorite;
   }

   public final void setGoal(String goal) {
      Intrinsics.checkParameterIsNotNull(goal, "<set-?>");
      this.goal = goal;
   }

   public final void setImagePath(String imagePath) {
      Intrinsics.checkParameterIsNotNull(imagePath, "<set-?>");
      this.imagePath = imagePath;
   }

   public final void setInstructions(String instructions) {
      Intrinsics.checkParameterIsNotNull(instructions, "<set-?>");
      this.instructions = instructions;
   }

   public final void setLevel(int level) {
      this.level = level;
   }

   public final void setLocked(int locked) {
      this.locked = locked;
   }

   public final void setRepeats(int repeats) {
      this.repeats = repeats;
   }

   public final void setReps(int reps) {
      this.reps = reps;
   }

   public final void setSortOrder(int sortOrder) {
      this.sortOrder = sortOrder;
   }

   public final void setSubtitle(String subtitle) {
      Intrinsics.checkParameterIsNotNull(subtitle, "<set-?>");
      this.subtitle = subtitle;
   }

   public final void setTip(String tip) {
      Intrinsics.checkParameterIsNotNull(tip, "<set-?>");
      this.tip = tip;
   }

   public final void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
   }

   public final void setTitle(String title) {
      Intrinsics.checkParameterIsNotNull(title, "<set-?>");
      this.title = title;
   }

   public final void setVideoUrl(String videoUrl) {
      Intrinsics.checkParameterIsNotNull(videoUrl, "<set-?>");
      this.videoUrl = videoUrl;
   }

   public final void setWeight(double weight) {
      this.weight = weight;
   }

   // plan_model column names for the fields above, as PlanDaoImpl calls them.
   public final String getPid() { return this.title; }
   /**
    * String aliases go through the field setters, so setPid(null) throws just as setTitle(null)
    * does.
    */
   public final void setPid(String pid) { setTitle(pid); }
   public final String getTpid() { return this.subtitle; }
   public final void setTpid(String tpid) { setSubtitle(tpid); }
   public final String getName() { return this.imagePath; }
   public final void setName(String name) { setImagePath(name); }
   public final int getProgress() { return this.sortOrder; }
   /**
    * Int and numeric aliases assign the field directly; setProgress(5) makes getSortOrder return
    * 5.
    */
   public final void setProgress(int progress) { this.sortOrder = progress; }
   public final int getTotal() { return this.repeats; }
   public final void setTotal(int total) { this.repeats = total; }
   /**
    * getSelected and setSelected share the locked field, so selecting also changes what getLocked
    * reports.
    */
   public final int getSelected() { return this.locked; }
   public final void setSelected(int selected) { this.locked = selected; }
   public final int getFavourite() { return this.favorite; }
   public final void setFavourite(int favourite) { this.favorite = favourite; }
   public final int getStep() { return this.level; }
   public final void setStep(int step) { this.level = step; }
   public final int getCount() { return this.reps; }
   public final void setCount(int count) { this.reps = count; }
   public final String getDetail() { return this.goal; }
   public final void setDetail(String detail) { setGoal(detail); }
   /**
    * type is stored in instructions, so setType replaces any instructions text, and
    * setInstructions likewise changes what getType returns.
    */
   public final String getType() { return this.instructions; }
   public final void setType(String type) { setInstructions(type); }
   public final String getSuperType() { return this.videoUrl; }
   public final void setSuperType(String superType) { setVideoUrl(superType); }
   public final String getDayId() { return this.category; }
   public final void setDayId(String dayId) { setCategory(dayId); }
   public final String getDescription() { return this.equipment; }
   public final void setDescription(String description) { setEquipment(description); }
   /**
    * kcal is the weight field; setKcal(120.5) makes getWeight return 120.5.
    */
   public final double getKcal() { return this.weight; }
   public final void setKcal(double kcal) { this.weight = kcal; }
   /**
    * time is the timestamp long, with no unit conversion between the two names.
    */
   public final long getTime() { return this.timestamp; }
   public final void setTime(long time) { this.timestamp = time; }

   /**
    * Writes in the exact order the Parcel constructor reads; any new field must be added at the
    * same place in both.
    */
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      parcel.writeString(this.title);
      parcel.writeString(this.subtitle);
      parcel.writeString(this.imagePath);
      parcel.writeInt(this.sortOrder);
      parcel.writeInt(this.repeats);
      parcel.writeInt(this.locked);
      parcel.writeInt(this.favorite);
      parcel.writeInt(this.level);
      parcel.writeInt(this.reps);
      parcel.writeString(this.goal);
      parcel.writeString(this.instructions);
      parcel.writeString(this.tip);
      parcel.writeString(this.videoUrl);
      parcel.writeString(this.category);
      parcel.writeString(this.equipment);
      parcel.writeDouble(this.weight);
      parcel.writeLong(this.timestamp);
      parcel.writeString(this.difficulty);
   }

   public static final class WorkoutCreator implements Parcelable.Creator<Workout> {
      private WorkoutCreator() {
      }

      public WorkoutCreator(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Rebuilds a Workout through the Parcel constructor, which throws NullPointerException if
       * any of the ten strings was written as null.
       */
      public Workout createFromParcel(Parcel parcel) {
         Intrinsics.checkParameterIsNotNull(parcel, "parcel");
         return new Workout(parcel);
      }

      /**
       * Returns an array of the given size, all null, for Android to fill.
       */
      public Workout[] newArray(int size) {
         return new Workout[size];
      }
   }

   /**
    * NO maps to 0 and YES to 1; the default constructor uses NO's value for locked and favorite.
    */
   public static enum YesNo {
      NO(0),
      YES(1);

      private final int value;

      private YesNo(int value) {
         this.value = value;
      }

      public final int getValue() {
         return this.value;
      }
   }
}
