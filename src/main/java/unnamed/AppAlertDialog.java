package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** The app's dialogs, in AppCompat's look. */
public class AppAlertDialog {
    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
