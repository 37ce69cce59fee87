/*
 * Declares operations to read every Exercise record, insert a list of them, or insert a single
 * one.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Exercise;

import java.util.List;

public interface RecordDao2 {

    List<Exercise> getAll();

    void insertAll(List<Exercise> exercise);

    void insert(Exercise item);

}
