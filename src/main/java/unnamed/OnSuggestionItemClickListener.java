package unnamed;

import android.view.View;
import android.widget.AdapterView;

/** The drop-down has already put the picked suggestion into the box; this searches it. */
public class OnSuggestionItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchTagListener listener;

    public OnSuggestionItemClickListener(SearchTagListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listener.performSearch();
    }
}
