package ubiquitous.patpad;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One background thread for the database work, so writes run in order.
 */
public class AppExecutors {

    private final Executor mDiskIO;

    public AppExecutors() {
        mDiskIO = Executors.newSingleThreadExecutor();
    }

    public Executor diskIO() {
        return mDiskIO;
    }
}
