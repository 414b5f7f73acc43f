/*
 * Shares one background pool for requests and downloads.
 */
package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The ad library's background threads, for requests and downloads.
 */
public class ThreadPool {
    /**
     * A cached pool starts new threads as tasks arrive and reuses idle ones, so a slow download
     * does not hold up an ad request.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
}
