/*
 * Supplies one lazily built, process-wide executor for background tasks, sized to the processor
 * count, with an unbounded queue and numbered worker threads. getExecutor builds it on first use
 * under a lock, from coreSize and the shared thread factory. The setters replace these static
 * values: setCoreSize and setThreadFactory only shape the pool if called before that first build,
 * while setExecutor replaces the pool outright.
 */
package app.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolUtil {

    public static int coreSize = Runtime.getRuntime().availableProcessors();
    public static ExecutorService executor;
    public static ThreadFactory threadFactory;

    public static synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = createExecutor();
        }
        return executor;
    }

    public static ExecutorService createExecutor() {
        int maximumPoolSize = coreSize;
        long keepAliveTime = 60L;
        // Core and maximum sizes are equal. With 4 processors, 4 tasks run and the rest wait in
        // the queue.
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(coreSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue, getThreadFactory());
        // Core threads also end after 60 idle seconds, so an idle pool holds no threads; new ones
        // are started on demand.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static ThreadFactory getThreadFactory() {
        if (threadFactory == null) {
            threadFactory = createThreadFactory();
        }
        return threadFactory;
    }

    public static ThreadFactory createThreadFactory() {
        return new ThreadFactory() {
            public final AtomicInteger threadNumber = new AtomicInteger(1);
            @Override
            public Thread newThread(Runnable r) {
                // Names run ThreadPoolUtil Thread #1, #2 and onward for the life of this factory,
                // including threads that replace timed-out ones.
                return new Thread(r, "ThreadPoolUtil Thread #" + threadNumber.getAndIncrement());
            }
        };
    }

    public static void setCoreSize(int coreSize) {
        ThreadPoolUtil.coreSize = coreSize;
    }

    public static void setExecutor(ExecutorService executor) {
        ThreadPoolUtil.executor = executor;
    }

    public static void setThreadFactory(ThreadFactory threadFactory) {
        ThreadPoolUtil.threadFactory = threadFactory;
    }
}
