// Stand-in for the webview_flutter plugin's generated API holder.
package pigeon;

public final class PigeonHolder {
    public final Object pigeonApi;

    public PigeonHolder(Object pigeonApi) {
        this.pigeonApi = pigeonApi;
    }
}
