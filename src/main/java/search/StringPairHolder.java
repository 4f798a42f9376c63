package search;

/**
 * Holder of two strings and a rank.
 */
public final class StringPairHolder {
    public final String first;
    public final String second;
    public final int rank;

    /**
     * Rank comes first here but is stored last, and all three values are fixed once constructed.
     */
    public StringPairHolder(int rank, String first, String second) {
        this.first = first;
        this.second = second;
        this.rank = rank;
    }
}
