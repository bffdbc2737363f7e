/*
 * Runs states from the start state, each picking a transition whose target becomes the next state,
 * until the target is null.
 */
package unnamed;

public class StateMachine implements Runnable {
   private State startState;
   public final void setStart(State startState) {
      this.startState = startState;
   }
   public final void run() {
      // With no start state set, run returns at once.
      State current = startState;
      while (current != null) {
         Transition transition = current.nextEvent();
         current = current.nextState(transition);
      }
   }
}
