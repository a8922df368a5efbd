// Stand-in for WorkManager's WorkLauncher: stops work through its processor.
package tokens;

public final class TokenController {
    public final Processor processor;

    public TokenController(Processor processor) {
        this.processor = processor;
    }
}
