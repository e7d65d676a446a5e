/*
 * Marker interface with a type parameter and no methods, which ReflectiveFactory implements.
 */
package app.scalable.decoder;

public interface Factory<T> {
}
