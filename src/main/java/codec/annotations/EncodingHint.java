/*
 * Runtime-retained annotation naming an encoding, which is "binary" when not given.
 */
package codec.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodingHint {
    String encoding() default "binary";
}
