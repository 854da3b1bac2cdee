/*
 * Opens the private preferences file named after the package, with one editor whose writes need
 * commit or apply.
 */
package app.shared.base.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public SharedPrefs(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
