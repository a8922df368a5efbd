package app.tasks;

/** A request for a downloadable font: the font provider's authority and the query it is asked. */
public final class FontRequest {
    public final String providerAuthority;
    public final String query;

    public FontRequest(String providerAuthority, String query) {
        this.providerAuthority = providerAuthority;
        this.query = query;
    }
}
