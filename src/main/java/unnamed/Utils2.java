/*
 * Static helpers: null-or-empty text checks, a short toast, and opening a manga's url with
 * whichever app handles ACTION_VIEW.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class Utils2 {
    public static boolean isEmpty(String text) {
        // Whitespace-only text counts as not empty.
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void openManga(Context context, Manga manga) {
        // With no app able to view the url, startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(manga.url)));
    }
}
