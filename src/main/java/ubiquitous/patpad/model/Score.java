/*
 * Contract for one recorded score: counter, result, owning participant and event, timestamp,
 * sender MAC, uncertainty and wind values. getTime is the only getter without a setter, and
 * ScoreEntity derives it from the timestamp.
 */
package ubiquitous.patpad.model;

public interface Score {
    int getId();
    int getScoreCount();
    int getParticipantId();
    int getEventId();
    int getResult();
    long getTimestamp();
    String getTime();
    String getMacAddress();
    int getUncertainty();
    int getWindSpeed();
    int getWindDirection();

    void setId(int scoreId);
    void setScoreCount(int scoreCount);
    void setParticipantId(int participantId);
    void setEventId(int eventId);
    void setResult(int result);
    void setTimestamp(long timestamp);
    void setMacAddress(String macAddress);
    void setUncertainty(int uncertainty);
    void setWindSpeed(int windSpeed);
    void setWindDirection(int windDirection);
}
