package mo.gov.dsalapp.host;

import android.content.Context;

import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.bridge.JavaScriptExecutorFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in at the React Native boundary, with ShadowReactInstanceManager: neither JS engine (Hermes,
 * JSC) loads on this JVM, so React Native's own look-up finds no executor factory (null). It says so
 * only the first time: the failed static initializers of HermesExecutor and JSCExecutor then make
 * every later build in the same JVM throw NoClassDefFoundError. This gives that first answer each time.
 */
@Implements(ReactInstanceManagerBuilder.class)
public class ShadowReactInstanceManagerBuilder {
    @Implementation
    protected JavaScriptExecutorFactory getDefaultJSExecutorFactory(String appName, String deviceName, Context context) {
        return null;
    }
}
