// Stand-in for the webview_flutter plugin's instance manager: the Android objects Dart refers to by id.
package webview;

import android.os.Handler;
import android.os.Looper;

import app.tasks.TaskRunnable;

import pigeon.PigeonHolder;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class InstanceManager {
    public boolean released;
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final Map<WeakReference<Object>, Long> referenceIds = new HashMap<>();
    public final Map<Long, Object> strongInstances = new HashMap<>();
    public final Map<Long, WeakReference<Object>> weakInstances = new HashMap<>();
    public final PigeonHolder api;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable cleanupRunnable = new TaskRunnable(9, this);
    public final long delayMillis = 3000;

    public InstanceManager(PigeonHolder api) {
        this.api = api;
        handler.postDelayed(cleanupRunnable, delayMillis);
    }
}
