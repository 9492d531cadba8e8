/*
 * Command-line entry that calls Server.start(), runs StartScenario through JUnitCore, prints the
 * pass and fail counts and each failure's trace, and exits with 0 on success or 1 otherwise.
 */
package com.quadevan.host;

import com.quadevan.server.Server;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** The app's start: the server stand-in, then LogoActivity under Robolectric (StartScenario). */
public class StartApp {
    public static void main(String[] args) {
        Server.start();
        Result result = JUnitCore.runClasses(StartScenario.class);
        System.out.println(result.getRunCount() - result.getFailureCount() + " passed, " + result.getFailureCount() + " failed");
        for (org.junit.runner.notification.Failure f : result.getFailures()) System.out.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
