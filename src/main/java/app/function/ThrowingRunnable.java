package app.function;

/**
 * Functional marker with no type parameters; its body declares no members.
 */
@FunctionalInterface
public interface ThrowingRunnable
{
}
