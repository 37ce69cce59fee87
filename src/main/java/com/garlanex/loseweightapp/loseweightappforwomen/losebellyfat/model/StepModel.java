/*
 * Holds one exercise step and carries it between Android components as a Parcelable. writeToParcel
 * writes the nine stored fields in a fixed order, the Parcel constructor reads them back in that
 * same order through the full constructor, and CREATOR lets the platform rebuild single instances
 * and arrays. The shorter constructors fill the trailing fields with defaults: plan 0, no warmup
 * and the NORMAL difficulty label. The extra getters and setters reach the same fields under other
 * names, so a change made through setBodyPart is seen by getSuperType and getType, and setRepeats
 * changes getCount.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.Difficulty;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One exercise step, a row of step_model. Rows with myPlanId 0 are the default steps; a custom
 * plan's steps carry its id. step is the exercise's position 0..5 in its body part, which picks
 * its picture. superType is the body part label. selected is a list mark only, not stored.
 */
public final class StepModel implements Parcelable {
   /**
    * The platform finds this through the public static field named CREATOR when unparcelling; both
    * methods only delegate, to the Parcel constructor and to a plain array.
    */
   public static final Parcelable.Creator<StepModel> CREATOR = new Parcelable.Creator<StepModel>() {
      public StepModel createFromParcel(Parcel parcel) {
         return new StepModel(parcel);
      }

      public StepModel[] newArray(int size) {
         return new StepModel[size];
      }
   };
   private int id;
   private int count;
   private int step;
   private String name;
   private String description;
   private String superType;
   private int myPlanId;
   private boolean warmup;
   private String difficulty;
   /**
    * Never written to the parcel, so a StepModel rebuilt from a Parcel always starts unselected.
    */
   private boolean selected;

   public StepModel(int id, int count, int step, String name, String description, String superType, int myPlanId, boolean warmup, String difficulty) {
      this.id = id;
      this.count = count;
      this.step = step;
      this.name = name;
      this.description = description;
      this.superType = superType;
      this.myPlanId = myPlanId;
      this.warmup = warmup;
      this.difficulty = difficulty;
   }

   /**
    * Gives a default step: myPlanId 0 puts it among the default rows, warmup is false and
    * difficulty is Difficulty.NORMAL's label.
    */
   public StepModel(int id, int count, int step, String name, String description, String superType) {
      this(id, count, step, name, description, superType, 0, false, Difficulty.NORMAL.getLabel());
   }

   // Default-argument constructor: bits 32, 64, 128 and 256 of mask give superType "", myPlanId 0,
   // warmup false and difficulty NORMAL.
   public StepModel(int id, int count, int step, String name, String description, String superType, int myPlanId, boolean warmup, String difficulty, int mask, DefaultConstructorMarker marker) {
      // Worked case: mask 64 | 128 = 192 keeps the given superType and difficulty but forces
      // myPlanId 0 and warmup false. Bits below 32 are not tested, so id through description
      // always pass through as given.
      this(id, count, step, name, description, (mask & 32) != 0 ? "" : superType, (mask & 64) != 0 ? 0 : myPlanId, (mask & 128) != 0 ? false : warmup, (mask & 256) != 0 ? Difficulty.NORMAL.getLabel() : difficulty);
   }

   public StepModel(Parcel parcel) {
      // Reads must follow writeToParcel's order exactly: three ints, three strings, the plan int,
      // the warmup byte (any nonzero byte is true) and the difficulty string. Moving one read or
      // write shifts every field after it.
      this(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readByte() != 0, parcel.readString());
   }

   public final int getId() {
      return this.id;
   }

   public final void setId(int id) {
      this.id = id;
   }

   public final int getCount() {
      return this.count;
   }

   public final void setCount(int count) {
      this.count = count;
   }

   public final int getStep() {
      return this.step;
   }

   public final String getName() {
      return this.name;
   }

   public final String getDescription() {
      return this.description;
   }

   public final String getSuperType() {
      return this.superType;
   }

   public final int getMyPlanId() {
      return this.myPlanId;
   }

   public final boolean isWarmup() {
      return this.warmup;
   }

   public final String getDifficulty() {
      return this.difficulty;
   }

   public final void setDifficulty(String difficulty) {
      this.difficulty = difficulty;
   }

   public final boolean isSelected() {
      return this.selected;
   }

   public final boolean getSelected() {
      return this.selected;
   }

   public final void setSelected(boolean selected) {
      this.selected = selected;
   }

   // The names the screens use for the same columns.
   public final String getBodyPart() { return this.superType; }
   public final void setBodyPart(String bodyPart) { this.superType = bodyPart; }
   public final String getType() { return this.superType; }
   public final int getImageId() { return this.step; }
   public final int getImage() { return this.step; }
   public final int getLevel() { return this.step; }
   public final String getImagePath() { return this.name; }
   public final String getEquipment() { return this.description; }
   public final int getPlanId() { return this.myPlanId; }
   public final void setPlanId(int planId) { this.myPlanId = planId; }
   public final int getRepeats() { return this.count; }
   public final void setRepeats(int repeats) { this.count = repeats; }

   /**
    * 0 because no file descriptors are written into the parcel.
    */
   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(this.id);
      parcel.writeInt(this.count);
      parcel.writeInt(this.step);
      parcel.writeString(this.name);
      parcel.writeString(this.description);
      parcel.writeString(this.superType);
      parcel.writeInt(this.myPlanId);
      // warmup goes as a single byte, 1 or 0, which the Parcel constructor turns back into a
      // boolean with != 0.
      parcel.writeByte((byte) (this.warmup ? 1 : 0));
      parcel.writeString(this.difficulty);
   }
}
