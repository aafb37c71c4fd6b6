/*
 * Stand-in for androidx.multidex.MultiDexApplication, which Maven Central does not serve. On a JVM
 * there is no dex limit, so it is a plain Application.
 */
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
