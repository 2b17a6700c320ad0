/*
 * Contract for objects that free held resources when release is called.
 */
package app.lifecycle;

public interface Releasable {
    void release();
}
