package unnamed;

/** The manga sources a search can ask; the order matches SearchActivity.sourceChecked. */
public enum SourceType {
    INN, BULU, MSU
}
