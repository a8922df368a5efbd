// Stand-in for Kotlin's string concatenation helper.
package fragments;

public final class Preconditions {
    public static String format(Object first, Object second, Object third) {
        return "" + first + second + third;
    }
}
