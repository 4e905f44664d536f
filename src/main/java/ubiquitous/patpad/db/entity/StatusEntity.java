/*
 * Room row of the status table that holds the app's running state: whether an event is active, the
 * last score, event and category seen, and the last MAC. The score service loads the row with id 1
 * and writes its fields through repository update methods, so the setters here matter mainly for
 * rows built in memory.
 */
package ubiquitous.patpad.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import ubiquitous.patpad.model.Status;

@Entity(tableName = "status")
public class StatusEntity implements Status {
    /**
     * With autoGenerate, an id of 0 lets Room assign the key; the score service expects the row it
     * loads to have id 1.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private boolean isEventActive;
    private int lastScoreResult;
    private int lastScoreCount;
    private int lastScoreId;
    private int lastEventId;
    private int lastCategoryId;
    private String lastMac;

    public StatusEntity() {

    }

    /**
     * Leaves isEventActive false and lastScoreResult and lastScoreId at 0, so set them afterwards
     * if they are needed.
     */
    public StatusEntity(int id, int lastEventId, int lastCategoryId, int lastScoreCount, String lastMac) {
        this.id = id;
        this.lastEventId = lastEventId;
        this.lastCategoryId = lastCategoryId;
        this.lastScoreCount = lastScoreCount;
        this.lastMac = lastMac;
    }

    public int getId() {
        return id;
    }

    public boolean getIsEventActive() {
        return isEventActive;
    }

    public int getLastScoreId() {
        return lastScoreId;
    }

    public int getLastScoreResult() {
        return lastScoreResult;
    }

    public int getLastScoreCount() {
        return lastScoreCount;
    }

    public int getLastEventId() {
        return lastEventId;
    }

    public int getLastCategoryId() {
        return lastCategoryId;
    }

    @Override
    public String getLastMac() {
        return lastMac;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void setIsEventActive(boolean isEventActive) {
        this.isEventActive = isEventActive;
    }


    @Override
    public void setLastScoreId(int lastScoreId) {
        this.lastScoreId = lastScoreId;
    }

    @Override
    public void setLastScoreResult(int lastScoreResult) {
        this.lastScoreResult = lastScoreResult;
    }

    @Override
    public void setLastScoreCount(int lastScoreCount) {
        this.lastScoreCount = lastScoreCount;
    }

    @Override
    public void setLastEventId(int lastEventId) {
        this.lastEventId = lastEventId;
    }

    @Override
    public void setLastCategoryId(int lastCategoryId) {
        this.lastCategoryId = lastCategoryId;
    }

    @Override
    public void setLastMac(String lastMac) {
        this.lastMac = lastMac;
    }
}
