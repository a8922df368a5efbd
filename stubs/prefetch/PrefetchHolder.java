// Stand-in for the Flutter engine's font-prefetch task holder.
package prefetch;

public final class PrefetchHolder {
    public final FlutterLoader owner;

    public PrefetchHolder(FlutterLoader owner) {
        this.owner = owner;
    }
}
