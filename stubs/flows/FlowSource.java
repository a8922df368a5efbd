// Stand-in for kotlinx.coroutines' Flow type.
package flows;

public interface FlowSource {
}
