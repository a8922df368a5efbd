// Stand-in for kotlinx.coroutines' BufferedChannel: keeps its capacity.
package channels;

public class BufferedChannel {
    public final int capacity;
    public final Object onUndelivered;

    public BufferedChannel(int capacity, Object onUndelivered) {
        this.capacity = capacity;
        this.onUndelivered = onUndelivered;
    }
}
