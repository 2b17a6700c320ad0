/*
 * Single-method callback that receives an Event through dispatch.
 */
package events;

public interface EventListener {
    void dispatch(Event event);
}
