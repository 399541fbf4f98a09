// Stand-in for the androidtagview library (served by no registry here): only the listener that
// TagContainerLayout calls.
package co.lujun.androidtagview;

public class TagView {
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }
}
