// Stand-in for the host's registry of entries.
package fragments;

import java.util.ArrayList;
import java.util.List;

public final class Registry {
    public final List<Object> entries = new ArrayList<>();
}
