/*
 * View model for a single category. For one category id it loads LiveData for the category's
 * events, the category itself and its creator from DataRepository, once, at construction. Two
 * ObservableFields hold a category and a participant, set through the setters, for data binding to
 * read. The nested Factory supplies the repository and the id, since the default factories cannot
 * call this three-argument constructor.
 */
package ubiquitous.patpad.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import java.util.List;

import ubiquitous.patpad.App;
import ubiquitous.patpad.DataRepository;
import ubiquitous.patpad.db.entity.CategoryEntity;
import ubiquitous.patpad.db.entity.EventEntity;
import ubiquitous.patpad.db.entity.ParticipantEntity;

public class CategoryViewModel extends AndroidViewModel
{
    /**
     * These fields are not tied to the LiveData below; a value appears only when setCategory or
     * setParticipant is called.
     */
    public ObservableField<CategoryEntity> category = new ObservableField<>();
    public ObservableField<ParticipantEntity> participant = new ObservableField<>();

    private final int mCategoryId;
    private final LiveData<List<EventEntity>> mObservableEvents;
    private final LiveData<CategoryEntity> mObservableCategory;
    private final LiveData<ParticipantEntity> mObservableCreator;
    private final DataRepository mRepository;

    public CategoryViewModel(@NonNull Application application,
                             DataRepository repository,
                             final int categoryId)
    {
        super(application);

        mCategoryId = categoryId;
        mRepository = repository;

        // Each LiveData is fetched once here, so the id is fixed for the life of this instance.
        mObservableEvents = mRepository.loadEvents(mCategoryId);
        mObservableCategory = mRepository.loadCategory(mCategoryId);
        mObservableCreator = mRepository.loadCategoryCreator(categoryId);
    }

    public LiveData<List<EventEntity>> getEvents()
    {
        return mObservableEvents;
    }

    public LiveData<CategoryEntity> getObservableCategory() {
        return mObservableCategory;
    }

    public LiveData<ParticipantEntity> getObservableCreator() {
        return mObservableCreator;
    }

    public void setCategory(CategoryEntity c){
        this.category.set(c);
    }

    public void setParticipant(ParticipantEntity p){
        this.participant.set(p);
    }

    /**
     * A factory used to inject the repository and the category ID into the
     * {@link CategoryViewModel}.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory
    {
        @NonNull
        private final Application mApplication;

        private final int mItemId;

        private final DataRepository mRepository;

        public Factory(@NonNull Application application, int itemId)
        {
            mApplication = application;
            mItemId = itemId;
            // Requires the application to be App; the repository is resolved when the factory is
            // built, not on each create call.
            mRepository = ((App) application).getRepository();
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass)
        {
            // Ignores modelClass and always builds a CategoryViewModel, so the unchecked cast
            // holds only when that class is requested.
            return (T) new CategoryViewModel(mApplication, mRepository, mItemId);
        }
    }
}
