/*
 * Runtime-retained annotation carrying a required string value and an encoded flag, false by
 * default.
 */
package codec.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedValue {
    boolean encoded() default false;

    String value();
}
