/*
 * Pairs a payload with a RequestCallback, links messages through next, and keeps a shared pool.
 * obtain takes the most recently pooled instance under the pool lock and resets all three fields,
 * creating a new message when the pool is empty.
 */
package app.callback;

import java.util.ArrayList;

public final class PooledMessage {

    /** 池化的消息 */
    public Object data;

    /** 回调接口 */
    public RequestCallback callback;

    /** 消息池中的下一条消息 */
    public PooledMessage next;

    public PooledMessage(Object message, RequestCallback callback) {
        this.data = message;
        this.callback = callback;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 消息池相关
    ///////////////////////////////////////////////////////////////////////////

    /** 可复用消息的池 */
    public static final ArrayList pool = new ArrayList ();

    /** 从消息池中取出一个可用的消息，池为空时新建 */
    public static PooledMessage obtain(Object message, RequestCallback callback) {
        // Locking on the pool stops two threads from removing the same instance; allocation
        // happens outside the lock.
        synchronized(pool) {
            int size = pool.size();
            if (size > 0) {
                PooledMessage reused = (PooledMessage) pool.remove(size - 1);
                reused.data = message;
                reused.callback = callback;
                reused.next = null;
                return reused;
            }
        }
        return new PooledMessage(message, callback);
    }
}
