// Stand-in for Kotlin's runtime: the class reference that wraps a Java class.
package reflection;

import classes.KClassRef;

public final class KClassImpl implements KClassRef {
    public final Class<?> jClass;

    public KClassImpl(Class<?> jClass) {
        this.jClass = jClass;
    }
}
