/*
 * Describes one ad request: the position id, the most ads wanted, and the callback that receives
 * the result.
 */
package app.request.model;

import app.request.AdRequestCallback;

/**
 * One ad request: the position, how many ads at most, and who hears the answer.
 */
public class AdRequest {
    public String adId;
    public int adCount;
    public AdRequestCallback callback;
}
