// Stand-in for the host's message type.
package messages;

public final class Message {
}
