/*
 * Stores participants and reads one by id, either as LiveData or once on the calling thread.
 */
package ubiquitous.patpad.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import ubiquitous.patpad.db.entity.ParticipantEntity;

@Dao
public interface ParticipantDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ParticipantEntity> participants);

    @Query("SELECT * FROM participants WHERE id = :participantId")
    LiveData<ParticipantEntity> loadParticipant(int participantId);

    /**
     * Runs on the caller and returns the row or null at once, with no updates afterwards.
     */
    @Query("SELECT * FROM participants WHERE id = :participantId")
    ParticipantEntity loadParticipantSync(int participantId);
}
