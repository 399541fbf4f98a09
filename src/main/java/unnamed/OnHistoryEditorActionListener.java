/*
 * The same keyboard search as its parent; it adds nothing.
 */
package unnamed;

public class OnHistoryEditorActionListener extends OnSearchEditorActionListener {
    public OnHistoryEditorActionListener(SearchTagListener listener) {
        super(listener);
    }
}
