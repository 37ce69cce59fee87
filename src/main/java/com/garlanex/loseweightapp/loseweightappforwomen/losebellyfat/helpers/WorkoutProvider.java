package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.StepModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class WorkoutProvider {
   public static final WorkoutProvider INSTANCE = new WorkoutProvider();

   private WorkoutProvider() {
   }

   /**
    * Labels each group's exercises with a body part, then returns all groups in one list numbered
    * from 1.
    */
   public static final List<StepModel> getExercises() {
      Iterable<StepModel> chestExercises = WorkoutData.getFullBodyExercises();
      // collectionSizeOrDefault presizes the list with the source's size, or with 10 when the
      // source is not a Collection.
      Collection<Unit> chestResults = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(chestExercises, 10));
      for (StepModel it : chestExercises) {
         it.setBodyPart(BodyPart.CHEST.getLabel());
         chestResults.add(Unit.INSTANCE);
      }

      Iterable<StepModel> absExercises = WorkoutData.getAbsExercises();
      Collection<Unit> absResults = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(absExercises, 10));
      for (StepModel it : absExercises) {
         it.setBodyPart(BodyPart.ABS.getLabel());
         absResults.add(Unit.INSTANCE);
      }

      Iterable<StepModel> armsExercises = WorkoutData.getJumpExercises();
      Collection<Unit> armsResults = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(armsExercises, 10));
      for (StepModel it : armsExercises) {
         it.setBodyPart(BodyPart.ARMS.getLabel());
         armsResults.add(Unit.INSTANCE);
      }

      Iterable<StepModel> shoulderExercises = WorkoutData.getStretchExercises();
      Collection<Unit> shoulderResults = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shoulderExercises, 10));
      for (StepModel it : shoulderExercises) {
         it.setBodyPart(BodyPart.SHOULDER.getLabel());
         shoulderResults.add(Unit.INSTANCE);
      }

      Iterable<StepModel> legsExercises = WorkoutData.getCardioExercises();
      Collection<Unit> legsResults = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(legsExercises, 10));
      for (StepModel it : legsExercises) {
         it.setBodyPart(BodyPart.LEGS.getLabel());
         legsResults.add(Unit.INSTANCE);
      }

      ArrayList<StepModel> allExercises = new ArrayList<>();
      // The labels set above appear in the result only if each WorkoutData getter returns the same
      // StepModel objects on every call.
      allExercises.addAll(WorkoutData.getFullBodyExercises());
      allExercises.addAll(WorkoutData.getAbsExercises());
      allExercises.addAll(WorkoutData.getJumpExercises());
      allExercises.addAll(WorkoutData.getStretchExercises());
      allExercises.addAll(WorkoutData.getCardioExercises());

      // Number all exercises sequentially, starting at 1
      Collection<Integer> numbered = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allExercises, 10));
      Iterator<StepModel> iterator = allExercises.iterator();
      int index = 1;
      while (iterator.hasNext()) {
         // Ids follow the group order above. For example, 10 full-body and 8 abs exercises give
         // the abs ids 11 to 18. Ids are reassigned on each call.
         iterator.next().setId(index);
         numbered.add(index);
         index++;
      }

      return allExercises;
   }
}
