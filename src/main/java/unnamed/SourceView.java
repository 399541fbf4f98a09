/*
 * Declares one callback, refreshMangaAdapter, taking no arguments and returning nothing.
 */
package unnamed;

public interface SourceView {
    void refreshMangaAdapter();
}
