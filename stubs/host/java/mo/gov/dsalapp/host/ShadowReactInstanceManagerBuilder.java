package mo.gov.dsalapp.host;

import android.content.Context;

import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.bridge.JavaScriptExecutorFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Neither JS engine (Hermes, JSC) loads on this JVM. React Native then builds the manager without an
 * executor factory (null), but only the first time: the engines' failed static initializers make
 * every later build throw NoClassDefFoundError. This answers null every time, so each React screen
 * of a run reaches the hand-over.
 */
@Implements(ReactInstanceManagerBuilder.class)
public class ShadowReactInstanceManagerBuilder {
    @Implementation
    protected JavaScriptExecutorFactory getDefaultJSExecutorFactory(String appName, String deviceName, Context context) {
        return null;
    }
}
