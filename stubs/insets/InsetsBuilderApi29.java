// Stand-in for androidx.core's WindowInsetsCompat builder for Android Q.
package insets;

public class InsetsBuilderApi29 extends InsetsBuilderLegacy {
}
