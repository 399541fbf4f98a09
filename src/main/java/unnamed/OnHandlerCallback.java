/*
 * Runs on the handler's thread with the list SearchTextTask put in msg.obj and swaps it into the
 * drop-down. The what code is not checked.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.galtedor.comictoon.activities.SearchActivity;

import java.util.List;

/** Puts the suggestions that SearchTextTask matched into the drop-down. */
public class OnHandlerCallback implements Handler.Callback {
    private final SearchActivity activity;

    public OnHandlerCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        // Clearing first keeps only the latest matches instead of adding them to the previous
        // ones.
        activity.suggestionAdapter.clear();
        activity.suggestionAdapter.addAll((List<String>) msg.obj);
        // true marks the message as handled.
        return true;
    }
}
