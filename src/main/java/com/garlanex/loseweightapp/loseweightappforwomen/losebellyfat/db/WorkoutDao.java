package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.WorkoutItem;

import java.util.List;

/**
 * Data access for WorkoutItem rows. getByDayAndType matches the day and the meal type.
 */
public interface WorkoutDao {

    void insert(WorkoutItem item);

    void delete(WorkoutItem item);

    void update(WorkoutItem item);

    List<WorkoutItem> getAll();


    List<WorkoutItem> getByDayAndType(String day, String type);
}
