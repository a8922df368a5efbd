// Stand-in for WorkManager's androidx.work.Data: its values by key.
package androidx.work;

import java.util.Map;

public final class Data {
    public final Map<String, Object> mValues;

    public Data(Map<String, Object> mValues) {
        this.mValues = mValues;
    }
}
