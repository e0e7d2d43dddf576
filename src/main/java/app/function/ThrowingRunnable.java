/*
 * Empty interface with no type parameters; it declares no methods at all.
 */
package app.function;

public interface ThrowingRunnable
{
}
