// Stand-in for androidx.core's SdkExtensionsCompat.
package compat;

import android.os.Build;

public final class SdkExtensions {
    public static int getExtensionVersion() {
        return android.os.ext.SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }
}
