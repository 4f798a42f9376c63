/*
 * Lets a test run code that calls System.exit. install puts the trap in place, and a call to exit
 * then throws Exit carrying the status. remove restores whatever security manager was there
 * before, so callers remove it in a finally block.
 */
package com.telnodor.offroadearth.start;

import java.security.Permission;

/**
 * Turns System.exit of the app's code into an exception the test can catch, so the test JVM goes on.
 */
@SuppressWarnings("removal")
final class ExitTrap extends SecurityManager {

    static final class Exit extends SecurityException {
        final int status;

        Exit(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    private final SecurityManager previous;

    private ExitTrap(SecurityManager previous) {
        this.previous = previous;
    }

    static ExitTrap install() {
        ExitTrap trap = new ExitTrap(System.getSecurityManager());
        System.setSecurityManager(trap);
        return trap;
    }

    void remove() {
        System.setSecurityManager(previous);
    }

    @Override
    public void checkExit(int status) {
        throw new Exit(status);
    }

    /**
     * Empty, so every other permission check passes and the trap blocks nothing but exit.
     */
    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkPermission(Permission perm, Object context) {
    }
}
