/*
 * A checked exception that carries only a message and no cause.
 */
package com.talrirex.minenavi.mapdal;

/**
 * 模块初始化失败
 */
public class InitializationException extends Exception {
    public InitializationException(String message) {
        super(message);
    }
}
