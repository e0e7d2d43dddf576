/*
 * Empty generic interface with one type parameter; it declares no methods.
 */
package app.function;

public interface ThrowingPredicate<T>
{
}
