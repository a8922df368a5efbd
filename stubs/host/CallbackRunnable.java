// Stand-in for the host's runnable that gives a holder to a callback.
package host;

import fragments.RunnableHolder;

public final class CallbackRunnable implements Runnable {
    public final Callback callback;
    public final RunnableHolder holder;

    public CallbackRunnable(Callback callback, RunnableHolder holder) {
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public void run() {
        callback.run(holder);
    }
}
