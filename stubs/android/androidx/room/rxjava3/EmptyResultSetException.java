package androidx.room.rxjava3;

/**
 * Stands in for room-rxjava3's error of a query that gave no row where one value was expected.
 */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
