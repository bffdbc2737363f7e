/*
 * Callback interface through which implementers receive each Event in handleEvent.
 */
package unnamed;

public interface EventListener {
   public void handleEvent(Event event);
}
