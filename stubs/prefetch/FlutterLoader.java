// Stand-in for the Flutter engine's loader: holds the engine's JNI side.
package prefetch;

import embedding.FlutterJni;

public final class FlutterLoader {
    public final FlutterJni fontManager;

    public FlutterLoader(FlutterJni fontManager) {
        this.fontManager = fontManager;
    }
}
