package app.shared.base.callbacks;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.VideoController;

// The video callbacks of a Google native ad.
public class NativeAdCallback extends VideoController.VideoLifecycleCallbacks {

    public NativeAdCallback(Context context) {
    }

    @Override
    public void onVideoEnd() {
        Log.d("NativeAdCallback", "Video playback has ended.");
    }
}
