/*
 * Contract for the app's running state: whether an event is active, the last score's id, result
 * and count, and the last event, category and MAC, each with a setter.
 */
package ubiquitous.patpad.model;

public interface Status {
    int getId();
    boolean getIsEventActive();
    int getLastScoreId();
    int getLastScoreResult();
    int getLastScoreCount();
    int getLastEventId();
    int getLastCategoryId();
    String getLastMac();

    void setId(int id);
    void setIsEventActive(boolean isEventActive);
    void setLastScoreId(int id);
    void setLastScoreResult(int scoreResult);
    void setLastScoreCount(int scoreCount);
    void setLastEventId(int eventId);
    void setLastCategoryId(int categoryId);
    void setLastMac(String mac);
}
