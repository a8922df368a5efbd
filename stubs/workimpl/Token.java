// Stand-in for WorkManager's StartStopToken: names one run of a work spec.
package workimpl;

public final class Token {
    public final String workSpecId;

    public Token(String workSpecId) {
        this.workSpecId = workSpecId;
    }
}
