/*
 * Declares the data access calls for SessionRecord rows: read all, read by a date string, insert
 * one, delete one.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.SessionRecord;

import java.util.List;

public interface ExerciseDao {

    List<SessionRecord> getAll();

    List<SessionRecord> getByDate(String date);

    void insert(SessionRecord record);

    void delete(SessionRecord record);
}
