/*
 * Holds one goal entry: numeric calories, sleep, water and avatar values, four required strings,
 * and a completed flag. Values come in through the full constructor or through the defaults
 * constructor. The defaults constructor swaps masked arguments for 0, 0.0, an empty string or
 * false before the full constructor's null checks run. Every field has a setter, and the string
 * setters reject null, so the string getters only return non-null values. isComplete and
 * setComplete read and write the same flag as getCompleted and setCompleted.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GoalRecord {
   private int water;
   private boolean completed;
   private String date;
   private int sleep;
   private int id;
   private String notes;
   private int avatar;
   private String goalDate;
   private String timestamp;
   private double calories;

   public GoalRecord() {
      // Mask 1023 sets all ten bits, so every argument is replaced by its default; the nulls
      // passed for the four strings become empty strings and never reach the null checks.
      this(0, 0.0D, 0, 0, null, null, null, null, false, 0, 1023, null);
   }

   /**
    * Every other constructor ends in this full constructor. It assigns fields straight from its
    * arguments with no range checks, so zero or negative counts are stored as given.
    */
   public GoalRecord(int id, double calories, int sleep, int water, String goalDate, String timestamp, String date, String notes, boolean completed, int avatar) {
      // Each check throws on a null string, so callers of this constructor must supply all four
      // strings; the label passed is only the name used in the error message.
      Intrinsics.checkParameterIsNotNull(goalDate, "goal_date");
      Intrinsics.checkParameterIsNotNull(timestamp, "timestamp");
      Intrinsics.checkParameterIsNotNull(date, "date");
      Intrinsics.checkParameterIsNotNull(notes, "notes");
      this.id = id;
      this.calories = calories;
      this.sleep = sleep;
      this.water = water;
      this.goalDate = goalDate;
      this.timestamp = timestamp;
      this.date = date;
      this.notes = notes;
      this.completed = completed;
      this.avatar = avatar;
   }

   // Default-arguments constructor: each set bit in mask selects that parameter's default value
   public GoalRecord(int id, double calories, int sleep, int water, String goalDate, String timestamp, String date, String notes, boolean completed, int avatar, int mask, DefaultConstructorMarker marker) {
      // Bits double in parameter order: id 1, calories 2, sleep 4, water 8, and so on up to avatar
      // 512. Adding a parameter takes bit 1024, and the all-defaults mask in the no-arg
      // constructor would then become 2047.
      this((mask & 1) != 0 ? 0 : id,
            (mask & 2) != 0 ? 0.0D : calories,
            (mask & 4) != 0 ? 0 : sleep,
            (mask & 8) != 0 ? 0 : water,
            (mask & 16) != 0 ? "" : goalDate,
            (mask & 32) != 0 ? "" : timestamp,
            (mask & 64) != 0 ? "" : date,
            (mask & 128) != 0 ? "" : notes,
            (mask & 256) != 0 ? false : completed,
            (mask & 512) != 0 ? 0 : avatar);
   }

   public final int getWater() {
      return this.water;
   }

   public final boolean getCompleted() {
      return this.completed;
   }

   public final String getDate() {
      return this.date;
   }

   public final int getSleep() {
      return this.sleep;
   }

   public final int getId() {
      return this.id;
   }

   public final String getNotes() {
      return this.notes;
   }

   public final int getAvatar() {
      return this.avatar;
   }

   public final String getGoalDate() {
      return this.goalDate;
   }

   public final String getTimestamp() {
      return this.timestamp;
   }

   public final double getCalories() {
      return this.calories;
   }

   public final void setWater(int water) {
      this.water = water;
   }

   public final void setCompleted(boolean completed) {
      this.completed = completed;
   }

   public final void setDate(String date) {
      Intrinsics.checkParameterIsNotNull(date, "<set-?>");
      this.date = date;
   }

   public final void setSleep(int sleep) {
      this.sleep = sleep;
   }

   public final void setId(int id) {
      this.id = id;
   }

   public final void setNotes(String notes) {
      Intrinsics.checkParameterIsNotNull(notes, "<set-?>");
      this.notes = notes;
   }

   public final void setAvatar(int avatar) {
      this.avatar = avatar;
   }

   public final void setGoalDate(String goalDate) {
      Intrinsics.checkParameterIsNotNull(goalDate, "<set-?>");
      this.goalDate = goalDate;
   }

   public final void setTimestamp(String timestamp) {
      Intrinsics.checkParameterIsNotNull(timestamp, "<set-?>");
      this.timestamp = timestamp;
   }

   public final void setCalories(double calories) {
      this.calories = calories;
   }

   // goal_model's name for completed, as GoalDaoImpl calls it.
   public final boolean isComplete() { return this.completed; }
   /**
    * This writes the same field as setCompleted, so either pair of accessors sees the other's
    * writes.
    */
   public final void setComplete(boolean complete) { this.completed = complete; }
}
