package unnamed;

/**
 * Holds a source object and a data object; only the data has a getter.
 */
public class Event {
   private Object source;
   private Object data;

   public Event(Object source, Object data) {
      this.source = source;
      this.data = data;
   }

   public final Object getData() {
      return data;
   }
}
