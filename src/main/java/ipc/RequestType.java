/*
 * Source-only marker for ints passed as Binder transaction codes.
 */
package ipc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RequestType {
}
