/*
 * Contract for a category record: name, description, creator id and an archived flag, with a
 * setter for each getter.
 */
package ubiquitous.patpad.model;

public interface Category {

    int getId();
    String getName();
    String getDescription();
    int getCreatorId();
    boolean getIsArchived();


    void setId(int id);
    void setName(String name);
    void setDescription(String description);
    void setCreatorId(int creatorId);
    void setIsArchived(boolean isArchived);
}
