/*
 * Room entity for one row of the categories table, which also serves as the Category model that
 * the views bind to; Room reads and writes its private fields through the matching getter and
 * setter pairs.
 */
package ubiquitous.patpad.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import ubiquitous.patpad.model.Category;

/**
 * Room table "categories"; inserting with id 0 lets Room assign the id.
 */
@Entity(tableName = "categories")
public class CategoryEntity implements Category {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    private String description;
    /**
     * Stays 0 until setCreatorId is called; nothing in this class checks it against another table.
     */
    private int creatorId;
    private boolean isArchived;

    public CategoryEntity() {
    }

    /**
     * Sets only id, name and description; creatorId keeps the Java default 0 and isArchived keeps
     * false.
     */
    public CategoryEntity(int id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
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

    public int getCreatorId() {
        return creatorId;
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

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public void setIsArchived(boolean isArchived) {
        this.isArchived = isArchived;
    }
}
