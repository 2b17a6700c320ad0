/*
 * Reports the launcher run's outcome: each failure's header and stack trace go to standard error
 * and a one-line verdict to standard output. The exit status is 0 only when everything passed and
 * 1 otherwise.
 */
package com.fenvaro.dalledor1;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric outside `mvn test` (README): mvn -q test-compile exec:exec@run [-Dtaps=start_button,...]
 * Runs AppLauncher through JUnitCore; system properties app.taps and app.shot steer it.
 */
public class RunApp {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(AppLauncher.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader());
            System.err.println(f.getTrace());
        }
        System.out.println(r.wasSuccessful() ? "app ran OK" : "app FAILED");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
