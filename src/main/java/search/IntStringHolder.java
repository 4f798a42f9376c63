package search;

/**
 * Holder of a kind code, an index and a label.
 */
public final class IntStringHolder {
    public final int kind;
    public int index;
    public String label;

    /**
     * The single int argument sets kind, not index.
     */
    public IntStringHolder(int index) {
        this.kind = index;
    }

    /**
     * The label constructor always sets kind to 3.
     */
    public IntStringHolder(String label) {
        this.label = label;
        this.kind = 3;
    }
}
