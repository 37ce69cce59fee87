package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.WorkoutItem;

import java.util.List;

/**
 * Data access for WorkoutItem rows. getByRange takes both bounds as strings.
 */
public interface WorkoutDao {

    void insert(WorkoutItem item);

    void delete(WorkoutItem item);

    void update(WorkoutItem item);

    List<WorkoutItem> getAll();


    List<WorkoutItem> getByRange(String startDate, String endDate);
}
