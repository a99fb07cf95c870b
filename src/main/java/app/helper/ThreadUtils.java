package app.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background executor, for short jobs that must not run on the main thread (clearing
 * caches, reading files). The jobs run one after another on one thread.
 */
public final class ThreadUtils {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "app-background");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadUtils() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
