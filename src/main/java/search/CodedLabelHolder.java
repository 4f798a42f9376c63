package search;

/**
 * Holder of a code, a label and an index.
 */
public final class CodedLabelHolder {
    public final int code;
    public String label;
    public int index;

    /**
     * The no-argument constructor always sets code to 1.
     */
    public CodedLabelHolder() {
        this.code = 1;
    }

    public CodedLabelHolder(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
