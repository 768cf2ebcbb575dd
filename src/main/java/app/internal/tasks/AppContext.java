package app.internal.tasks;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * What a delayed task needs from its host: state check, worker, clock, log and context.
 */
public interface AppContext {

    void checkState();

    Executor getScheduler();

    Clock getClock();

    Logger getLogger();

    Context getContext();

    interface Clock {
        long currentTimeMillis();
    }

    interface Logger {
        ErrorLog getErrorLog();
    }

    interface ErrorLog {
        void log(String message, Object value);
    }
}
