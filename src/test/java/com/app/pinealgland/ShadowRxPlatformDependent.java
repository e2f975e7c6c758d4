/*
 * Robolectric shadow that replaces rx's PlatformDependent.resolveAndroidApiVersion, so rx gets its
 * API level from the sandbox's Build.VERSION.SDK_INT. isInAndroidSdk = false marks it as shadowing
 * a class outside the Android SDK.
 */
package com.app.pinealgland;

import android.os.Build;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric, rx asks the system class loader for android.os.Build, whose un-instrumented copy cannot
 * initialize there: it gets the SDK level from the sandbox's Build instead (robolectric.properties).
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowRxPlatformDependent {
  @Implementation
  protected static int resolveAndroidApiVersion() {
    return Build.VERSION.SDK_INT;
  }
}
