// Stand-in for androidx.core's ActivityRecreator: reflective handles into the framework for
// recreating an activity below Android P, each null where absent.
package recreate;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public final class ActivityRecreator {
    public static final Class<?> activityThreadClass = activityThread();
    /**
     * This stub looks the method up on every API level, whereas androidx looks it up only on API
     * 26 and 27 and leaves it null on others.
     */
    public static final Method recreateMethod = method("requestRelaunchActivity", IBinder.class, List.class,
            List.class, int.class, boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class);
    public static final Method performStopMethod = method("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method performStopFallbackMethod = method("performStopActivity", IBinder.class, boolean.class);
    public static final Field tokenField = field("mToken");
    public static final Field mainThreadField = field("mMainThread");
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static Class<?> activityThread() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable e) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... types) {
        try {
            Method method = activityThreadClass.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Field field(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            return null;
        }
    }
}
