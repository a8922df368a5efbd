// Stand-in for the host's holder of a message.
package channels;

import messages.Message;

public final class ChannelHolder {
    public final Message message;

    public ChannelHolder(Message message) {
        this.message = message;
    }
}
