/*
 * Exposes the handler and looper of two dedicated background threads, each kept in its own nested
 * holder class.
 */
package telescope.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadUtils2 {

    public static Handler getReportHandler() {
        return ReportThread.handler;
    }

    public static Looper getReportLooper() {
        return ReportThread.looper;
    }

    public static Handler getMainHandler() {
        return MainThread.handler;
    }

    public static Looper getMainLooper() {
        return MainThread.looper;
    }

    /**
     * The static block runs on the first use of this class, so the thread starts lazily, and
     * getLooper blocks until the started thread has prepared its looper.
     */
    public static class ReportThread {
        public static Looper looper;
        public static Handler handler;

        static {
            HandlerThread thread = new HandlerThread("Telescope_Report_Thread");
            thread.start();
            looper = thread.getLooper();
            handler = new Handler(looper);
        }
    }

    /**
     * Despite its name, this is a separate HandlerThread and not the app's UI looper.
     */
    public static class MainThread {
        public static Looper looper;
        public static Handler handler;

        static {
            HandlerThread thread = new HandlerThread("Telescope_Main_Thread");
            thread.start();
            looper = thread.getLooper();
            handler = new Handler(looper);
        }
    }
}
