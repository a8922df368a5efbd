// Stand-in for kotlinx.coroutines' Channel constants.
package channels;

public final class ChannelConstants {
    /**
     * Fixed here; kotlinx.coroutines reads it from a system property, defaulting to 64.
     */
    public static final int defaultCapacity = 64;
}
