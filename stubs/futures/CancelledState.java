// Stand-in for Guava's AbstractFuture.Cancellation: the value of a cancelled future.
package futures;

public final class CancelledState {
}
