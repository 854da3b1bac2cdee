package com.cyvivik.infinenumbercallhistory;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

// Not a test: the README's start. Launches the app as a phone would and prints each screen it reaches.
public class LaunchApp extends AppTest {
    @Test
    public void launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            Intent next = nextStarted();
            System.out.println(screen.getLocalClassName() + ": " + texts(screen));
            intent = next;
        }
    }
}
