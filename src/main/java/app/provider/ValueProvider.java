/*
 * Single-method contract for supplying an untyped value on request.
 */
package app.provider;

public interface ValueProvider {
    Object provide();
}
