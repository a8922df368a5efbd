// Stand-in for the webview_flutter plugin's result callback: keeps the answer.
package webview;

public final class MessageReply {
    public final int kind;
    public Object answer;

    public MessageReply(int kind) {
        this.kind = kind;
    }
}
