/*
 * Builds one list of every exercise from the five WorkoutData groups. Each group is first tagged
 * with a BodyPart label, then the groups are appended in a fixed order and numbered from 1, so
 * each id depends on that order and on the size of every earlier group.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.StepModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WorkoutProvider {
   public static final WorkoutProvider INSTANCE = new WorkoutProvider();

   private WorkoutProvider() {
   }

   public static final List<StepModel> getExercises() {
      Iterable<StepModel> chestExercises = WorkoutData.getFullBodyExercises();
      for (StepModel it : chestExercises) {
         it.setBodyPart(BodyPart.CHEST.getLabel());
      }

      Iterable<StepModel> absExercises = WorkoutData.getAbsExercises();
      for (StepModel it : absExercises) {
         it.setBodyPart(BodyPart.ABS.getLabel());
      }

      Iterable<StepModel> armsExercises = WorkoutData.getJumpExercises();
      for (StepModel it : armsExercises) {
         it.setBodyPart(BodyPart.ARMS.getLabel());
      }

      Iterable<StepModel> shoulderExercises = WorkoutData.getStretchExercises();
      for (StepModel it : shoulderExercises) {
         it.setBodyPart(BodyPart.SHOULDER.getLabel());
      }

      Iterable<StepModel> legsExercises = WorkoutData.getCardioExercises();
      for (StepModel it : legsExercises) {
         it.setBodyPart(BodyPart.LEGS.getLabel());
      }

      ArrayList<StepModel> allExercises = new ArrayList<>();
      // The groups are fetched again here rather than taken from the tagged iterables above, so
      // the labels reach this list only if WorkoutData returns the same objects on each call.
      allExercises.addAll(WorkoutData.getFullBodyExercises());
      allExercises.addAll(WorkoutData.getAbsExercises());
      allExercises.addAll(WorkoutData.getJumpExercises());
      allExercises.addAll(WorkoutData.getStretchExercises());
      allExercises.addAll(WorkoutData.getCardioExercises());

      // Number all exercises sequentially, starting at 1
      Iterator<StepModel> iterator = allExercises.iterator();
      // With, say, 3 full-body and 4 abs exercises, the abs ones get ids 4 to 7 and the first jump
      // exercise gets 8.
      int index = 1;
      while (iterator.hasNext()) {
         iterator.next().setId(index);
         index++;
      }

      return allExercises;
   }
}
