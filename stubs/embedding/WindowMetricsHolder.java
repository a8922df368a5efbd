// Stand-in for the Flutter engine's view that listens for window metrics and hands them to the engine.
package embedding;

import views.WindowMetricsListener;

public final class WindowMetricsHolder implements WindowMetricsListener {
    public final FlutterJni flutterJni;

    public WindowMetricsHolder(FlutterJni flutterJni) {
        this.flutterJni = flutterJni;
    }
}
