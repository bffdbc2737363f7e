package unnamed;

/**
 * An event a state ends with; the state's links name the state it leads to.
 */
public class Transition {
   private State owner;

   public Transition(State owner) {
      this.owner = owner;
   }
}
