package ubiquitous.patpad;

import android.app.Application;

import ubiquitous.patpad.db.AppDatabase;

/**
 * The manifest's application: holds the executors and hands out the database and the repository.
 */
public class App extends Application {

    private static App sInstance;

    private AppExecutors mAppExecutors;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mAppExecutors = new AppExecutors();
    }

    public static App getInstance() {
        return sInstance;
    }

    public AppDatabase getDatabase() {
        return AppDatabase.getInstance(this, mAppExecutors);
    }

    public DataRepository getRepository() {
        return DataRepository.getInstance(getDatabase());
    }
}
