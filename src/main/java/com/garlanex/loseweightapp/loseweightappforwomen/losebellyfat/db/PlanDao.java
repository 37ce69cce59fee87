/*
 * Declares the data access calls for Workout rows: query by tpid or day id, insert a list, and a
 * delete taking one Workout.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Workout;

import java.util.List;

public interface PlanDao {

    List<Workout> getByTpid(String tpid);

    List<Workout> getByDayId(String dayId);

    void insertAll(List<Workout> dataList);

    void delete(Workout detailModel);
}
