package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.MeasurementRecord;

import java.util.List;

/**
 * Read, insert and delete operations on MeasurementRecord entries, optionally filtered by
 * date.
 */
public interface ExerciseDao2 {
    List<MeasurementRecord> getAll();

    List<MeasurementRecord> findByDate(String date);

    void insert(MeasurementRecord record);

    void delete(MeasurementRecord record);
}
