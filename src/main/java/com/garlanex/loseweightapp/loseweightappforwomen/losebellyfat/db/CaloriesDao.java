/*
 * Data access contract for LogEntry rows: insert one entry, read all entries, or read those whose
 * date matches a LIKE pattern.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.LogEntry;

import java.util.List;

public interface CaloriesDao {

    void insert(LogEntry entry);

    List<LogEntry> getAll();

    List<LogEntry> getByDate(String date);
}
