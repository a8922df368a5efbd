// A consumer, handed in by the caller.
package fragments;

public interface Consumer {
    void accept(Object value);
}
