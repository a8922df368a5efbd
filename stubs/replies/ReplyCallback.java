// Stand-in for the webview_flutter plugin's channel reply: hands the answer to a MessageReply.
package replies;

import common.BasicMessageChannel;
import webview.MessageReply;

public final class ReplyCallback implements BasicMessageChannel.Reply<Object> {
    public final int kind;
    public final MessageReply target;

    public ReplyCallback(int kind, MessageReply target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void reply(Object answer) {
        target.answer = answer;
    }
}
