/*
 * Downloads ad resources into a cache folder on the background pool, then reports each result on
 * the main thread to every registered listener. The cache file name comes from the URL alone, so
 * getLocalPath can find a finished download without being told. Listeners hear about every URL and
 * must pick out the ones they asked for.
 */
package app.request.download;

import app.util.AdLog;
import app.util.AppContext;
import app.util.MainThread;
import app.util.ThreadPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fetches ad resources into the app's cache and tells every listener, on the main thread, how
 * each download ended.
 */
public class ResourceDownloader {

    public interface DownloadListener {
        void onDownloadSuccess(String url);

        void onDownloadFailed(String url);
    }

    /**
     * Copy-on-write, so listeners can add or remove themselves while a result is being delivered,
     * and the loop on the main thread never sees a concurrent change.
     */
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    public void download(final String url) {
        ThreadPool.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread. Only the boolean result crosses over to the main thread.
                final boolean success = fetch(url);
                MainThread.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        for (DownloadListener listener : listeners) {
                            if (success) {
                                listener.onDownloadSuccess(url);
                            } else {
                                listener.onDownloadFailed(url);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * The file is written under another name first, so a broken download never counts as cached.
     */
    private boolean fetch(String url) {
        File file = cacheFile(url);
        File part = new File(file.getPath() + ".part");
        // Any IOException from opening, reading or writing ends in failure, and the partial file
        // is deleted so no leftover bytes stay in the cache.
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            AdLog.e("ResourceDownloader", "download failed: " + url, e);
            part.delete();
            return false;
        }
        // A failed rename also counts as a failed download, because the cached name never appears.
        return part.renameTo(file);
    }

    /**
     * The cached file's path, or empty when the url is not cached.
     */
    public String getLocalPath(String url) {
        File file = cacheFile(url);
        // Callers test for an empty result, not null. For example, a URL whose download failed
        // gives "".
        return file.exists() ? file.getPath() : "";
    }

    private File cacheFile(String url) {
        // mkdirs runs on every call, so the folder is recreated even if the cache was cleared in
        // the meantime.
        File dir = new File(AppContext.getContext().getCacheDir(), "mimo_res");
        dir.mkdirs();
        // nameUUIDFromBytes is deterministic, so the same URL always maps to the same file, and
        // the name never contains the URL's slashes.
        return new File(dir, UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)).toString());
    }
}
