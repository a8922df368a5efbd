// Stand-in for the host's holder of a toast to show.
package model;

import android.widget.Toast;

public final class ToastHolder {
    public final Toast toast;

    public ToastHolder(Toast toast) {
        this.toast = toast;
    }
}
