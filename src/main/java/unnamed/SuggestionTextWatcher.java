/*
 * Only afterTextChanged acts: each edit hides the tag panel while there is text and shows it again
 * once the box is emptied. For example, typing "d" hides it and deleting the "d" brings it back.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.galtedor.comictoon.activities.SearchActivity;

/** The hot and history tags show while the box is empty. */
public class SuggestionTextWatcher implements TextWatcher {
    private final SearchActivity activity;

    public SuggestionTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This also runs for setText from code, so clearing the box programmatically brings the
        // tags back too.
        activity.svSuggestion.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
    }
}
