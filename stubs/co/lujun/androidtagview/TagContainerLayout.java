// Stand-in for the androidtagview library (served by no registry here): one clickable chip per tag,
// wrapping onto new rows.
package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

public class TagContainerLayout extends ChipGroup {
    private TagView.OnTagClickListener listener;

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.listener = listener;
    }

    /**
     * No chip here ever calls onTagCrossClick, unlike the library, whose tags can show a cross
     * that does.
     */
    public void setTags(List<String> tags) {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            int position = i;
            String text = tags.get(i);
            Chip chip = new Chip(getContext());
            chip.setText(text);
            chip.setOnClickListener(v -> listener.onTagClick(position, text));
            chip.setOnLongClickListener(v -> {
                listener.onTagLongClick(position, text);
                return true;
            });
            addView(chip);
        }
    }
}
