package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The four strings are non-null from construction on, because both the constructor and the setters
 * reject null.
 */
public final class GoalRecord {
   private int age;
   private boolean completed;
   private String date;
   private int height;
   private int id;
   private String notes;
   private int progress;
   private String goalDate;
   private String timestamp;
   private double weight;

   public GoalRecord() {
      // Mask 1023 sets all ten bits, so every field takes its default. Numbers become zero,
      // strings empty and completed false.
      this(0, 0.0D, 0, 0, null, null, null, null, false, 0, 1023, null);
   }

   /**
    * goalDate is checked under the label "goal_date", so that name, not goalDate, appears in the
    * error when it is null.
    */
   public GoalRecord(int id, double weight, int height, int age, String goalDate, String timestamp, String date, String notes, boolean completed, int progress) {
      Intrinsics.checkParameterIsNotNull(goalDate, "goal_date");
      Intrinsics.checkParameterIsNotNull(timestamp, "timestamp");
      Intrinsics.checkParameterIsNotNull(date, "date");
      Intrinsics.checkParameterIsNotNull(notes, "notes");
      this.id = id;
      this.weight = weight;
      this.height = height;
      this.age = age;
      this.goalDate = goalDate;
      this.timestamp = timestamp;
      this.date = date;
      this.notes = notes;
      this.completed = completed;
      this.progress = progress;
   }

   // Default-arguments constructor: each set bit in mask selects that parameter's default value
   public GoalRecord(int id, double weight, int height, int age, String goalDate, String timestamp, String date, String notes, boolean completed, int progress, int mask, DefaultConstructorMarker marker) {
      // Bits double in parameter order: id 1, weight 2, height 4, age 8, and so on up to progress
      // 512. Adding a parameter takes bit 1024, and the all-defaults mask in the no-arg
      // constructor would then become 2047.
      this((mask & 1) != 0 ? 0 : id,
            (mask & 2) != 0 ? 0.0D : weight,
            (mask & 4) != 0 ? 0 : height,
            (mask & 8) != 0 ? 0 : age,
            (mask & 16) != 0 ? "" : goalDate,
            (mask & 32) != 0 ? "" : timestamp,
            (mask & 64) != 0 ? "" : date,
            (mask & 128) != 0 ? "" : notes,
            (mask & 256) != 0 ? false : completed,
            (mask & 512) != 0 ? 0 : progress);
   }

   public final int getAge() {
      return this.age;
   }

   public final boolean getCompleted() {
      return this.completed;
   }

   public final String getDate() {
      return this.date;
   }

   public final int getHeight() {
      return this.height;
   }

   public final int getId() {
      return this.id;
   }

   public final String getNotes() {
      return this.notes;
   }

   public final int getProgress() {
      return this.progress;
   }

   public final String getGoalDate() {
      return this.goalDate;
   }

   public final String getTimestamp() {
      return this.timestamp;
   }

   public final double getWeight() {
      return this.weight;
   }

   public final void setAge(int age) {
      this.age = age;
   }

   public final void setCompleted(boolean completed) {
      this.completed = completed;
   }

   public final void setDate(String date) {
      Intrinsics.checkParameterIsNotNull(date, "<set-?>");
      this.date = date;
   }

   public final void setHeight(int height) {
      this.height = height;
   }

   public final void setId(int id) {
      this.id = id;
   }

   public final void setNotes(String notes) {
      Intrinsics.checkParameterIsNotNull(notes, "<set-?>");
      this.notes = notes;
   }

   public final void setProgress(int progress) {
      this.progress = progress;
   }

   public final void setGoalDate(String goalDate) {
      Intrinsics.checkParameterIsNotNull(goalDate, "<set-?>");
      this.goalDate = goalDate;
   }

   public final void setTimestamp(String timestamp) {
      Intrinsics.checkParameterIsNotNull(timestamp, "<set-?>");
      this.timestamp = timestamp;
   }

   public final void setWeight(double weight) {
      this.weight = weight;
   }

   // goal_model column names for the fields above, as GoalDaoImpl calls them.
   public final double getCalories() { return this.weight; }
   public final void setCalories(double calories) { this.weight = calories; }
   public final int getSleep() { return this.height; }
   public final void setSleep(int sleep) { this.height = sleep; }
   public final int getWater() { return this.age; }
   public final void setWater(int water) { this.age = water; }
   public final boolean isComplete() { return this.completed; }
   public final void setComplete(boolean complete) { this.completed = complete; }
   public final int getAvatar() { return this.progress; }
   public final void setAvatar(int avatar) { this.progress = avatar; }
}
