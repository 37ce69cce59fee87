/*
 * Declares step lookups by super type, by plan id, or for default steps, plus a batch insert.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.StepModel;

import java.util.List;

public interface StepDao {
    List<StepModel> findBySuperType(String superType);

    void insertAll(List<StepModel> stepModel);

    List<StepModel> getDefaultSteps();

    List<StepModel> getStepsByPlanId(int my_plan_id);
}
