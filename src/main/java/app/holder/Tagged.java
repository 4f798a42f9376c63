/*
 * Holds a kind code, a counter starting at 0 and optional text. The text constructor always sets
 * kind 1.
 */
package app.holder;

public final class Tagged {
    
    public final int kind;
    
    public int count = 0;
    
    public String text;
    
    public Tagged(int kind) {
        this.kind = kind;
    }
    
    public Tagged( String text ) {
        this.text = text;
        this.kind = 1;
    }
}
