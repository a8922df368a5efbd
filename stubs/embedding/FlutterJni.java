// Stand-in for the Flutter engine's JNI side (io.flutter.embedding.engine.FlutterJNI): the engine is
// not here, so it keeps what it was last given.
package embedding;

public final class FlutterJni {
    public int displayId;
    public float width;
    public float height;
    public float density;
    public boolean fontManagerPrefetched;

    public void updateDisplayMetrics(int displayId, float width, float height, float density) {
        this.displayId = displayId;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    public void prefetchDefaultFontManager() {
        fontManagerPrefetched = true;
    }
}
