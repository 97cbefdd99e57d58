package mo.gov.dsalapp.host;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JSBundleLoaderDelegate;

import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in at the React Native boundary: the JS engine (Hermes/JSC) is an Android native library
 * that does not load on this JVM, so starting the React context only records that it was asked.
 */
@Implements(ReactInstanceManager.class)
public class ShadowReactInstanceManager {
    @RealObject
    private ReactInstanceManager manager;
    public boolean started;

    @Implementation
    protected void createReactContextInBackground() {
        started = true;
    }

    /** The bundle handed to React Native: the source its loader names, without running it. */
    public String bundleFile() {
        JSBundleLoader loader = ReflectionHelpers.getField(manager, "mBundleLoader");
        return loader.loadScript((JSBundleLoaderDelegate) Proxy.newProxyInstance(
                JSBundleLoaderDelegate.class.getClassLoader(), new Class<?>[]{JSBundleLoaderDelegate.class},
                (proxy, method, args) -> null));
    }
}
