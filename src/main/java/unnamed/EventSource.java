/*
 * Keeps listeners in registration order and hands each fired object, wrapped in an Event, to a
 * snapshot of them, so listeners added during dispatch only see later events.
 */
package unnamed;

import java.util.LinkedList;

public class EventSource
  implements EventSourceInterface
{
  private String defaultText = "";
  private int count = 0;

  private LinkedList listeners = new LinkedList();

  public final void addEventListener(EventListener listener)
  {
    this.listeners.add(listener);
  }

  public final void fireEvent(Object obj)
  {
    Event c = new Event(this, obj);

    Object[] arr = this.listeners.toArray();

    for (int i = 0; i < arr.length; i++)
      ((EventListener)arr[i]).handleEvent(c);
  }
}
