/*
 * Empty generic class with a type parameter T and no fields or methods.
 */
package app.types;

public final class GenericHolder<T> {
}
