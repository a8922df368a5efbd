// Stand-in for kotlinx.coroutines' buffered flow: keeps the flow it wraps.
package flows;

public final class SharedFlowWrapper {
    public final FlowSource source;

    public SharedFlowWrapper(FlowSource source) {
        this.source = source;
    }
}
