/*
 * Reads events, by category or by id, as LiveData and writes them by insert, id-matched update and
 * delete.
 */
package ubiquitous.patpad.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import ubiquitous.patpad.db.entity.EventEntity;

@Dao
public interface EventDao {
    /**
     * Returns an empty list, not null, when the category has no events.
     */
    @Query("SELECT * FROM events WHERE categoryId = :categoryId")
    LiveData<List<EventEntity>> loadEvents(int categoryId);

    @Query("SELECT * FROM events WHERE id = :eventId")
    LiveData<EventEntity> loadEvent(int eventId);

    /**
     * An event whose id already exists replaces the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<EventEntity> events);

    /**
     * Its scores go with it (foreign key, cascade).
     */
    @Query("DELETE FROM events WHERE id = :eventId")
    int deleteEvent(int eventId);

    @Update
    void updateEvent(EventEntity event);
}
