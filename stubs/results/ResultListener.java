// A listener of constraint values, handed in by the caller.
package results;

public interface ResultListener {
    void onResult(Object value);
}
