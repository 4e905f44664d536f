/*
 * Room data access for the scores table: a batch insert that replaces on an id clash, delete and
 * update matched by primary key, and reads by event or by id. Each read exists as LiveData, which
 * Room refreshes whenever the table changes, and as a blocking Sync call.
 */
package ubiquitous.patpad.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import ubiquitous.patpad.db.entity.ScoreEntity;

@Dao
public interface ScoreDao {
    /**
     * A score with id 0 gets a new id; any other id replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ScoreEntity> scores);

    @Delete
    void deleteScore(ScoreEntity score);

    @Update
    void updateScore(ScoreEntity score);

    @Query("SELECT * FROM scores where eventId = :eventId")
    LiveData<List<ScoreEntity>> loadScores(int eventId);

    @Query("SELECT * FROM scores where eventId = :eventId")
    List<ScoreEntity> loadScoresSync(int eventId);

    @Query("SELECT * FROM scores where id = :scoreId")
    LiveData<ScoreEntity> loadScore(int scoreId);

    /**
     * Returns null when no score has that id.
     */
    @Query("SELECT * FROM scores where id = :scoreId")
    ScoreEntity loadScoreSync(int scoreId);
}
