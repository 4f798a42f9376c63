package com.talrirex.minenavi.mapdal;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标记SDK内部使用的成员, 不属于公开接口。
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface Internal {
}
