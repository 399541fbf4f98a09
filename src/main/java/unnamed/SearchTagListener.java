/*
 * Starts a search; the keyboard and suggestion listeners call performSearch.
 */
package unnamed;

public interface SearchTagListener {
    void performSearch();
}
