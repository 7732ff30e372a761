/*
 * A Robolectric lifecycle hook whose only action switches SoLoader to test mode each time an
 * application state is set up.
 */
package com.pelranex.dongbaofb;

import com.facebook.soloader.SoLoader;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The JVM has no Android native libraries: SoLoader (which Fresco starts) is put in its test mode
 * before Robolectric creates the application.
 */
public class NativeLibrariesOff implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        SoLoader.setInTestMode();
    }
}
