/*
 * Room row of the scores table that also serves as the app's Score model. Each row points at an
 * event and a participant through foreign keys with cascade delete, so removing either parent also
 * deletes its scores, and eventId is indexed for lookups by event. Rows are built with the
 * six-argument constructor, as the score service does, or copied from another Score, then read
 * back through the getters.
 */
package ubiquitous.patpad.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

import ubiquitous.patpad.model.Score;
import ubiquitous.patpad.utils.TimeHelper;

@Entity(   foreignKeys = {
        @ForeignKey(entity = EventEntity.class, parentColumns = "id", childColumns = "eventId", onDelete = ForeignKey.CASCADE),
        @ForeignKey(entity = ParticipantEntity.class, parentColumns = "id", childColumns = "participantId", onDelete = ForeignKey.CASCADE)},
        tableName = "scores", indices = @Index(value = "eventId"))
public class ScoreEntity implements Score {
    // With autoGenerate on an int key, an id of 0 counts as unset, so Room assigns a fresh key on
    // insert; the score service relies on this by passing 0.
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int scoreCount;
    private int participantId;
    private int eventId;
    private int result;
    private long timestamp;
    private String macAddress;
    private int uncertainty;
    private int windSpeed;
    private int windDirection;

    public ScoreEntity() {

    }

    // Leaves macAddress null and uncertainty, windSpeed and windDirection at 0; those are filled
    // only through their setters.
    public ScoreEntity(int id, int result, int scoreCount, int eventId, int participantId, long timestamp) {
        this.id = id;
        this.result = result;
        this.scoreCount = scoreCount;
        this.eventId = eventId;
        this.participantId = participantId;
        this.timestamp = timestamp;
    }

    // Copies only id, count, result, event, participant and timestamp from s; the MAC address and
    // the uncertainty and wind values are not carried over and keep their defaults.
    public ScoreEntity(Score s) {
        this.id = s.getId();
        this.scoreCount = s.getScoreCount();
        this.result = s.getResult();
        this.eventId = s.getEventId();
        this.participantId = s.getParticipantId();
        this.timestamp = s.getTimestamp();
    }


    public int getId() {
        return id;
    }

    public int getScoreCount() {
        return scoreCount;
    }

    public int getResult() {
        return result;
    }

    public int getEventId() {
        return eventId;
    }

    public int getParticipantId() {
        return participantId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getTime() {
        // Returns only the clock time of the stored timestamp in the pattern HH:mm:ss, with no
        // date part.
        return TimeHelper.getDateFromUnixTimestamp(timestamp, "HH:mm:ss");
    }

    @Override
    public String getMacAddress() {
        return macAddress;
    }

    @Override
    public int getUncertainty() {
        return uncertainty;
    }

    @Override
    public int getWindSpeed() {
        return windSpeed;
    }

    @Override
    public int getWindDirection() {
        return windDirection;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setScoreCount(int scoreCount) {
        this.scoreCount = scoreCount;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setParticipantId(int participantId) {
        this.participantId = participantId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public void setUncertainty(int uncertainty) {
        this.uncertainty = uncertainty;
    }

    @Override
    public void setWindSpeed(int windSpeed) {
        this.windSpeed = windSpeed;
    }

    @Override
    public void setWindDirection(int windDirection) {
        this.windDirection = windDirection;
    }
}
