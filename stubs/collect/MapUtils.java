// Stand-in for Kotlin's collections runtime: mapCapacity.
package collect;

public final class MapUtils {
    /** The capacity a hash map needs to hold {@code size} entries at load factor 0.75. */
    public static int mapCapacity(int size) {
        // A negative size gives size + 1 here; Kotlin returns it unchanged.
        if (size < 3) {
            return size + 1;
        }
        return size < (1 << 30) ? (int) (size / 0.75F + 1.0F) : Integer.MAX_VALUE;
    }
}
