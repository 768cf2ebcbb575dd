package app.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局线程池
 */
public class ThreadPoolHolder {

    public static ThreadPoolHolder instance;

    public ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized ThreadPoolHolder getInstance() {
        if (instance == null) {
            instance = new ThreadPoolHolder();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
