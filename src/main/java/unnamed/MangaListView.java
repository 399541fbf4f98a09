/*
 * Receives taps on a manga grid item, with its position, Manga and view.
 */
package unnamed;

import android.view.View;

public interface MangaListView {
    void onItemClick(int position, Manga manga, View view);
}
