// Stand-in for androidx.core's font style helper: only constructed.
package styles;

public final class StyleExtractor {
    public StyleExtractor(int style) {
    }
}
