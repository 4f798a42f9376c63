/*
 * Abstract MoveListener that adds no behaviour, so subclasses still implement every callback.
 */
package gesture;

public abstract class MoveListenerAdapter implements MoveListener {
}
