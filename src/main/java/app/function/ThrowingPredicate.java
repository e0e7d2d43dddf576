package app.function;

/**
 * Functional marker over one type parameter; its body declares no members.
 */
@FunctionalInterface
public interface ThrowingPredicate<T>
{
}
