/*
 * Holds the single ResourceDownloader, so that downloads started in one place and listeners added
 * in another share the same listener list.
 */
package app.request.download;

/**
 * Gives the one downloader the ad library shares.
 */
public class ResourceDownloaderFactory {
    private static final ResourceDownloader INSTANCE = new ResourceDownloader();

    public static ResourceDownloader getInstance() {
        return INSTANCE;
    }
}
