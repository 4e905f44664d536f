/*
 * Declares the reads and writes on the status table for the Room persistence library: whole-entity
 * insert, update and delete, single-column updates by status id, and lookups by id or by
 * lastEventId in both observable and blocking forms.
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

import ubiquitous.patpad.db.entity.StatusEntity;

@Dao
public interface StatusDao {
    /**
     * A status whose key already exists is replaced instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<StatusEntity> statuses);

    @Update
    void updateStatus(StatusEntity status);

    /**
     * Each single-column setter changes only its column and returns the number of rows updated,
     * which is 0 when no status has statusId.
     */
    @Query("UPDATE status SET lastEventId= :eventId WHERE id = :statusId")
    int setEventId(int statusId, int eventId);

    @Query("UPDATE status SET lastScoreCount= :lastScoreCount WHERE id = :statusId")
    int setLastScoreCount(int statusId, int lastScoreCount);

    @Query("UPDATE status SET isEventActive= :isEventActive WHERE id = :statusId")
    int setEventActive(int statusId, boolean isEventActive);

    @Query("UPDATE status SET lastScoreId= :scoreId WHERE id = :statusId")
    int setScoreId(int statusId, int scoreId);

    @Query("UPDATE status SET lastScoreResult= :lastScoreResult WHERE id = :statusId")
    int setLastScoreResult(int statusId, int lastScoreResult);

    @Query("UPDATE status SET lastMac= :mac WHERE id = :statusId")
    int setMac(int statusId, String mac);

    @Delete
    void deleteStatus(StatusEntity status);

    /**
     * The LiveData lookups requery when status changes. The Sync lookups block the caller and give
     * null or an empty list when nothing matches.
     */
    @Query("SELECT * FROM status where id = :statusId")
    LiveData<StatusEntity> loadStatus(int statusId);

    @Query("SELECT * FROM status where lastEventId = :eventId")
    LiveData<List<StatusEntity>> loadStatuses(int eventId);

    @Query("SELECT * FROM status where id = :statusId")
    StatusEntity loadStatusSync(int statusId);

    @Query("SELECT * FROM status where lastEventId = :eventId")
    List<StatusEntity> loadStatusesSync(int eventId);
}
