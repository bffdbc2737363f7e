/*
 * Ties a transition of its owner state to the state that follows it; the next state can be set
 * after construction.
 */
package unnamed;

public class StateLink {
   private State owner;
   private Transition transition;
   private State next;

   public StateLink(State owner, Transition transition, State next) {
      this.owner = owner;
      this.transition = transition;
      this.next = next;
   }

   /**
    * Returns the transition this link follows.
    */
   public final Transition getTransition() {
      return transition;
   }

   public final State getNext() {
      return next;
   }

   public final void setNext(State next) {
      this.next = next;
   }
}
