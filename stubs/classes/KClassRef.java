// Stand-in for Kotlin's runtime: a class reference (kotlin.reflect.KClass).
package classes;

public interface KClassRef {
}
