/*
 * Holds the repository's category list in a MediatorLiveData that outlives configuration changes,
 * so screens observe one stream through getCategories.
 */
package ubiquitous.patpad.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import java.util.List;

import ubiquitous.patpad.App;
import ubiquitous.patpad.db.entity.CategoryEntity;

/**
 * View Model exposing the list of categories from the repository.
 */
public class CategoryListViewModel extends AndroidViewModel
{
    private final MediatorLiveData<List<CategoryEntity>> mObservableCategories;

    public CategoryListViewModel(Application application)
    {
        super(application);

        mObservableCategories = new MediatorLiveData<>();

        // set by default null, until we get data from the database
        mObservableCategories.setValue(null);

        // The application must be the App class, or this cast throws.
        LiveData<List<CategoryEntity>> categories = ((App) application).getRepository()
                                                                       .getCategories();

        // Each list the repository emits is copied into the mediator, replacing the initial null;
        // sources deliver only while the mediator has active observers.
        mObservableCategories.addSource(categories, mObservableCategories::setValue);
    }

    public LiveData<List<CategoryEntity>> getCategories()
    {
        return mObservableCategories;
    }
}
