/*
 * A page's callbacks from MangaSearchTask: loading starts, then results are in.
 */
package unnamed;

public interface SearchView {
    void showLoading();

    void showResults();
}
