package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.MeasurementRecord;

import java.util.List;

/**
 * Read, insert and delete operations on MeasurementRecord entries, optionally filtered by
 * category.
 */
public interface ExerciseDao2 {
    List<MeasurementRecord> getAll();

    List<MeasurementRecord> findByCategory(String category);

    void insert(MeasurementRecord users);

    void delete(MeasurementRecord user);
}
