// Stand-in for the Flutter engine's io.flutter.plugin.common.MethodCall.
package plugin;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        // Flutter's MethodCall also reads a JSONObject argument here, while this cast throws
        // ClassCastException for one.
        return arguments == null ? null : (T) ((Map<?, ?>) arguments).get(key);
    }
}
