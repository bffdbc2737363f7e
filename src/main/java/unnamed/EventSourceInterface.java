/*
 * Contract for objects that register listeners and fire an object to them.
 */
package unnamed;

public interface EventSourceInterface {
   public void addEventListener(EventListener listener);

   public void fireEvent(Object obj);
}
