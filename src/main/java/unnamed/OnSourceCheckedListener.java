/*
 * Records each tick in the source dialog in the activity's sourceChecked array; nothing is
 * searched until OK.
 */
package unnamed;

import android.content.DialogInterface;

import com.galtedor.comictoon.activities.SearchActivity;

public class OnSourceCheckedListener implements DialogInterface.OnMultiChoiceClickListener {
    private final SearchActivity activity;

    public OnSourceCheckedListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which is the row index, so the dialog's rows must follow SourceType order to match the
        // ordinal OnSearchOkClickListener reads.
        activity.sourceChecked[which] = isChecked;
    }
}
