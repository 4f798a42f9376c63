/*
 * Node of a byte-indexed trie: inner nodes have 256 child slots and bits 0, while terminal nodes
 * have no children and hold a value with 1 to 8 valid bits.
 */
package app.net;

public final class TrieNode{
    // 子节点映射
    public final TrieNode[] children;
    // 对应的字节值（当bits>0时有效）
    public final int value;
    // 有效位数（0表示非终止节点）
    public final int bits;

    public TrieNode() {
        this.children = new TrieNode[256];
        this.value = 0;
        this.bits = 0;
    }

    // 创建终止节点
    public TrieNode(int value, int bits) {
        this.children = null;
        this.value = value;
        // Keeps the low three bits and maps 0 to 8: bits 5 stays 5, 8 becomes 8, 13 becomes 5.
        int masked = bits & 0x7;
        this.bits = masked == 0 ? 8 : masked;
    }

}
