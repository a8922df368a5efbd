// Stand-in for WorkManager's constraint trackers: the device state, read from the context.
package workimpl;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.PowerManager;

/**
 * Each method reads the device state anew on every call, whereas WorkManager's trackers register
 * receivers or callbacks and notify listeners when the state changes.
 */
public final class Trackers {
    public final Context context;

    public Trackers(Context context) {
        this.context = context;
    }

    public boolean charging() {
        Intent battery = sticky(Intent.ACTION_BATTERY_CHANGED);
        int status = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    public boolean batteryNotLow() {
        Intent battery = sticky(Intent.ACTION_BATTERY_CHANGED);
        if (battery == null) {
            return false;
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        float level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                / (float) battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return status == BatteryManager.BATTERY_STATUS_UNKNOWN || level > 0.15F;
    }

    public boolean storageNotLow() {
        return sticky(Intent.ACTION_DEVICE_STORAGE_LOW) == null;
    }

    public boolean deviceIdle() {
        return context.getSystemService(PowerManager.class).isDeviceIdleMode();
    }

    public NetworkInfo network() {
        return context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
    }

    public boolean metered() {
        return context.getSystemService(ConnectivityManager.class).isActiveNetworkMetered();
    }

    private Intent sticky(String action) {
        return context.registerReceiver(null, new IntentFilter(action));
    }
}
