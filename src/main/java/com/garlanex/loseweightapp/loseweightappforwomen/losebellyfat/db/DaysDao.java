/*
 * Data access contract for ExerciseInfo rows in days_model: insert a list, look rows up by a tpid
 * pattern, or write a single item.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.ExerciseInfo;

import java.util.List;

public interface DaysDao {

    void insertAll(List<ExerciseInfo> plan);

    List<ExerciseInfo> getByTpid(String tpid);

    void insert(ExerciseInfo model);
}
