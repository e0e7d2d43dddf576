/*
 * No-argument supplier whose get may throw any Throwable, checked ones included.
 */
package app.function;

@FunctionalInterface
public interface ThrowingSupplier<T>
{
 T get() throws Throwable;
}
