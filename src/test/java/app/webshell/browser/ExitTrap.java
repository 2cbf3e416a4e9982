/*
 * Installs a SecurityManager whose checkExit records the call and throws, runs the code, then
 * restores the previous manager in a finally block. The static flag carries the result out of the
 * anonymous manager, and the thrown exception ends the code at the exit point.
 */
package app.webshell.browser;

import java.security.Permission;

/** Runs code that may call System.exit and tells whether it did, without ending the test JVM. */
public class ExitTrap {
    static boolean called;

    public static boolean exits(Runnable code) {
        called = false;
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allowing every other permission keeps the code running normally and lets the finally
            // block reinstall the previous manager.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                called = true;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            code.run();
        } catch (SecurityException e) {
            // the exit it asked for
        } finally {
            System.setSecurityManager(previous);
        }
        return called;
    }
}
