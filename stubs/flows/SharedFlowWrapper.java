// Stand-in for kotlinx.coroutines' buffered flow: keeps the flow it wraps.
package flows;

import kotlinx.coroutines.flow.Flow;

public final class SharedFlowWrapper {
    public final Flow<?> source;

    public SharedFlowWrapper(Flow<?> source) {
        this.source = source;
    }
}
