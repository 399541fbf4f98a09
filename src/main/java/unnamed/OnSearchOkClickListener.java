/*
 * On the dialog's OK, rebuilds the activity's selectedSources from its sourceChecked flags, then
 * starts a search.
 */
package unnamed;

import android.content.DialogInterface;

import com.galtedor.comictoon.activities.SearchActivity;

/** Takes the checked sources, in SourceType's order, and searches them. */
public class OnSearchOkClickListener implements DialogInterface.OnClickListener {
    private final SearchActivity activity;

    public OnSearchOkClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clearing first makes sources that were unticked drop out.
        activity.selectedSources.clear();
        // The loop walks SourceType in its declared order, using each ordinal as the flag index.
        // With INN and MSU ticked the list is therefore [INN, MSU], whatever order they were
        // ticked in.
        for (SourceType type : SourceType.values())
            if (activity.sourceChecked[type.ordinal()]) activity.selectedSources.add(type);
        activity.performSearch();
    }
}
