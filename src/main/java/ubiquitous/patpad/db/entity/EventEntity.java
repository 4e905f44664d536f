/*
 * Room entity for one row of the events table, which also serves as the Event model that screens
 * bind to. Each event belongs to a category through categoryId. The index on that column lets the
 * cascade from categories find child rows without scanning the whole table. getTime turns the
 * stored timestamp into display text, and Room reads and writes each column through its getter and
 * setter pair.
 */
package ubiquitous.patpad.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

import ubiquitous.patpad.model.Event;
import ubiquitous.patpad.utils.TimeHelper;

/**
 * Deleting a category cascades and deletes its events, and through them their scores.
 */
@Entity(foreignKeys = @ForeignKey(entity = CategoryEntity.class, parentColumns = "id", childColumns = "categoryId", onDelete = ForeignKey.CASCADE),
        tableName = "events", indices = @Index(value = "categoryId"))
public class EventEntity implements Event {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    private String description;
    private double latitude;
    private double longitude;
    /**
     * Must name an existing category row; while the foreign key is enforced, an insert or update
     * that points anywhere else fails.
     */
    private int categoryId;
    // Seconds since the Unix epoch.
    private long timestamp;
    private boolean isArchived;

    public EventEntity() {
    }

    /**
     * Leaves latitude and longitude at 0.0 and isArchived false.
     */
    public EventEntity(int id, String name, String description, int categoryId, long timestamp) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.categoryId = categoryId;
        this.timestamp = timestamp;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Formats in the device's default locale and time zone, so the same timestamp can read
     * differently on other devices; timestamp 0 gives "01.01.1970 00:00" in UTC.
     */
    @Override
    public String getTime() {
        return TimeHelper.getDateFromUnixTimestamp(timestamp, "dd.MM.yyyy HH:mm");
    }

    public boolean getIsArchived() {
        return isArchived;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setIsArchived(boolean isArchived) {
        this.isArchived = isArchived;
    }
}
