// Stand-in for the Flutter engine's window metrics listener type.
package views;

public interface WindowMetricsListener {
}
