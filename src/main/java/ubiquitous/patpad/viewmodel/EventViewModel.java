/*
 * View model for a single event. For one event id it loads LiveData of that event's scores and of
 * the event itself, plus the status row with id 1, from DataRepository. ObservableFields for the
 * event, a status and a last score are exposed for data binding. The nested Factory injects the
 * repository and the id.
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
import ubiquitous.patpad.db.entity.EventEntity;
import ubiquitous.patpad.db.entity.ScoreEntity;
import ubiquitous.patpad.db.entity.StatusEntity;

public class EventViewModel extends AndroidViewModel {

    /**
     * These fields are independent of the LiveData below; event and status change only through
     * setEvent and setStatus, and lastScore has no setter in this class.
     */
    public ObservableField<EventEntity> event = new ObservableField<>();
    public ObservableField<StatusEntity> status = new ObservableField<>();
    public ObservableField<Integer> lastScore = new ObservableField<>();

    private final int mEventId;

    private final LiveData<List<ScoreEntity>> mObservableScores;
    private final LiveData<StatusEntity> mObservableStatus;
    private final LiveData<EventEntity> mObservableEvent;

    public EventViewModel(@NonNull Application application, DataRepository repository, final int eventId)
    {
        super(application);

        mEventId = eventId;

        mObservableScores = repository.loadScores(mEventId);
        // The status is always row 1, whatever event id was given.
        mObservableStatus = repository.loadStatus(1);
        mObservableEvent = repository.loadEvent(mEventId);
    }

    /**
     * A factory used to inject the repository and the event ID into the
     * {@link EventViewModel}.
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
            // Fails with ClassCastException unless the application is App.
            mRepository = ((App) application).getRepository();
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass)
        {
            // Whatever modelClass asks for, this returns an EventViewModel, so this factory suits
            // only that class.
            return (T) new EventViewModel(mApplication, mRepository, mItemId);
        }
    }

    public LiveData<StatusEntity> getObservableStatus() {
        return mObservableStatus;
    }

    public LiveData<List<ScoreEntity>> getScores() {
        return mObservableScores;
    }

    public LiveData<EventEntity> getObservableEvent() {
        return mObservableEvent;
    }

    public void setEvent(EventEntity e){
        this.event.set(e);
    }

    public void setStatus(StatusEntity s) {
        this.status.set(s);
    }
}
