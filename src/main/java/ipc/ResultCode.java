/*
 * Source-only marker for int result codes, dropped at compile time.
 */
package ipc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ResultCode {
}
