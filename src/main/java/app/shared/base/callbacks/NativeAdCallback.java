package app.shared.base.callbacks;

import android.content.Context;
import android.util.Log;

import d.f.b.a.a.k;

// The video callbacks of a Google native ad.
public class NativeAdCallback extends k.a {

    public NativeAdCallback(Context context) {
    }

    @Override
    public void a() {
        Log.d("NativeAdCallback", "Video playback has ended.");
    }
}
