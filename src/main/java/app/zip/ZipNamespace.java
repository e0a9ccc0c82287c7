/*
 * An empty final class with no fields or methods.
 */
package app.zip;

public final class ZipNamespace {
}
