// Stand-in for the webview_flutter plugin's request to remove a Dart strong reference.
package webview;

public final class RemoveRequest {
    public final long id;

    public RemoveRequest(long id) {
        this.id = id;
    }
}
