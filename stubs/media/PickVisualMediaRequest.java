// Stand-in for androidx.activity's PickVisualMediaRequest.
package media;

public final class PickVisualMediaRequest {
    public final Long maxItems;

    public PickVisualMediaRequest(Long maxItems) {
        this.maxItems = maxItems;
    }
}
