// Stand-in for androidx.core's WindowInsetsCompat builder for Android R and later.
package insets;

public class InsetsBuilderApi30 extends InsetsBuilderApi29 {
}
