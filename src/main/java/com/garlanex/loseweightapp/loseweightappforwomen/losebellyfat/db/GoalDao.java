/*
 * Declares the goal-record operations GoalDaoImpl carries out: list all, match goal_date as a list
 * or as one first row, plus insert, update and delete.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.GoalRecord;

import java.util.List;

public interface GoalDao {
    List<GoalRecord> getAll();

    List<GoalRecord> getByGoalDate(String goal_date);

    void delete(GoalRecord goalRecord);

    void insert(GoalRecord goalRecord);

    void update(GoalRecord goalRecord);

    GoalRecord getFirstByGoalDate(String goal_date);
}
