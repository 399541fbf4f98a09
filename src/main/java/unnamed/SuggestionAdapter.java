/*
 * Shows what OnHandlerCallback put in without filtering it again. The text view asks this filter
 * on each edit; performFiltering returns empty results and publishResults only sets the count, so
 * the items stay as they are.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

/** The drop-down's items; SearchTextTask has already matched them, so its filter keeps them all. */
public class SuggestionAdapter extends ArrayAdapter<String> {
    public SuggestionAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                return new FilterResults();
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter passes this count to the text view after publishResults returns, and the
                // drop-down shows only when it is above zero, so an empty adapter keeps it hidden.
                results.count = getCount();
            }
        };
    }
}
