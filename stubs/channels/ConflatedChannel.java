// Stand-in for kotlinx.coroutines' ConflatedBufferedChannel: keeps its capacity and overflow
// (1 suspend, 2 drop oldest, 3 drop latest).
package channels;

public class ConflatedChannel extends BufferedChannel {
    public final int overflow;

    public ConflatedChannel(int capacity, int overflow, Object onUndelivered) {
        super(capacity, onUndelivered);
        this.overflow = overflow;
    }
}
