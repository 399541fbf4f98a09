/*
 * Turns the keyboard's search key into performSearch and consumes it.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** The keyboard's search action searches the box's text. */
public class OnSearchEditorActionListener implements TextView.OnEditorActionListener {
    private final SearchTagListener listener;

    public OnSearchEditorActionListener(SearchTagListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning false for other actions lets the text view apply its default handling, such as
        // moving focus on next.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
        listener.performSearch();
        // true consumes the action, so nothing else handles it.
        return true;
    }
}
