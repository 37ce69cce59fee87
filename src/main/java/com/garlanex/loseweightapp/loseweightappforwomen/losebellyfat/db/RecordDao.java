/*
 * Declares listing, inserting and deleting of Session records; the storage behind it is up to the
 * implementing class.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Session;

import java.util.List;

public interface RecordDao {
    List<Session> getAll();

    void insert(Session session);

    void delete(Session session);
}
