/*
 * Contract for an event record: name, description, coordinates, owning category, timestamp and
 * archived flag. getTime is the one getter without a matching setter.
 */
package ubiquitous.patpad.model;

public interface Event {
    int getId();
    String getName();
    String getDescription();
    double getLatitude();
    double getLongitude();
    int getCategoryId();
    long getTimestamp();
    String getTime();
    boolean getIsArchived();

    void setId(int id);
    void setName(String name);
    void setDescription(String description);
    void setLatitude(double latitude);
    void setLongitude(double longitude);
    void setCategoryId(int categoryId);
    void setTimestamp(long timestamp);
    void setIsArchived(boolean isArchived);
}
