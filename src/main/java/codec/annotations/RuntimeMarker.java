package codec.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 运行期保留的标记注解
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMarker { }
