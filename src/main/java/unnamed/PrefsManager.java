package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings file. Android keeps one SharedPreferences per file, so each instance shares it. */
public class PrefsManager {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    private PrefsManager(Context context) {
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static PrefsManager getInstance(Context context) {
        return new PrefsManager(context);
    }
}
