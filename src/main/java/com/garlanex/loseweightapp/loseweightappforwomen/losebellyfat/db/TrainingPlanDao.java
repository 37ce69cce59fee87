/*
 * Declares lookups of UserProfile plans by superType or by type, plus single-plan insert and
 * update.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.UserProfile;

import java.util.List;

public interface TrainingPlanDao {
    List<UserProfile> findBySuperType(String type);

    UserProfile findByType(String type);

    void insert(UserProfile plan);

    void update(UserProfile userProfile);
}
