// Stand-in for WorkManager's wrapper of a request future.
package workimpl;

import futures.SettableFuture;

public final class RequestWrapper {
    public final SettableFuture request;

    public RequestWrapper(SettableFuture request) {
        this.request = request;
    }
}
