/*
 * Interface implemented by WeightDaoImpl, where insert skips conflicting rows and delete matches
 * on the id column alone.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Measurement;

import java.util.List;

/**
 * Weight entries (weight_model): list, add and remove.
 */
public interface WeightDao {
    List<Measurement> getAll();

    void insert(Measurement measurement);

    void delete(Measurement measurement);
}
