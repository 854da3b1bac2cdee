/*
 * Callback through which AdManager.showAd resumes the caller with its original arguments.
 */
package app.shared.base.ads;

public interface AdListener {
    void onAdAction(int admResponse, String type, String id);
}
