// Stand-in for Guava's AbstractFuture internals: a type only.
package futures;

public interface Node {
}
