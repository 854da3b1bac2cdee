package d.c.b.a;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

import java.util.Arrays;
import java.util.List;

public class a_2 {

    public static String b(String text, int number) {
        return text + number;
    }

    public static List<View> a(NativeAd nativeAd, TextView sponsoredLabel, TextView title, Button callToAction) {
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        return Arrays.<View>asList(title, callToAction);
    }
}
