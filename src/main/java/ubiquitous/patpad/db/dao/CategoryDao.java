package ubiquitous.patpad.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import ubiquitous.patpad.db.entity.CategoryEntity;
import ubiquitous.patpad.db.entity.ParticipantEntity;

@Dao
public interface CategoryDao {
    @Query("SELECT * FROM categories")
    LiveData<List<CategoryEntity>> loadCategories();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CategoryEntity> categories);

    /**
     * Its events, and through them their scores, go with it (foreign keys, cascade).
     */
    @Query("DELETE FROM categories WHERE id = :categoryId")
    int deleteCategory(int categoryId);

    @Update
    void updateCategory(CategoryEntity category);

    @Query("SELECT * FROM categories WHERE id = :categoryId")
    LiveData<CategoryEntity> loadCategory(int categoryId);

    /**
     * The participant named by the creatorId of the category with this id.
     */
    @Query("SELECT participants.* FROM participants INNER JOIN categories ON categories.creatorId = participants.id WHERE categories.id = :categoryId")
    LiveData<ParticipantEntity> loadCreator(int categoryId);
}
