/*
 * Node of a state machine: each state maps Transition objects to next states. Subclasses report
 * the transition that occurred through nextEvent, and nextState looks up where that transition
 * leads.
 */
package unnamed;

import java.util.Vector;

public abstract class State {
   /**
    * Holds at most one StateLink per transition object, because addTransition replaces an existing
    * link instead of adding a second.
    */
   private Vector transitions = new Vector(10);

   public abstract Transition nextEvent();

   public final void addTransition(Transition transition,State nextState) {
      if (transition == null || nextState == null) {
         return;
      }

      for (int i = 0; i < transitions.size(); i++) {
         StateLink one = (StateLink)transitions.elementAt(i);
         // Matching is by identity (==), not equals. Adding the same transition object again just
         // retargets the existing link.
         if (one.getTransition() == transition) {
            one.setNext(nextState);
            return;
         }
      }

      StateLink link = new StateLink(this,transition,nextState);
      transitions.addElement(link);
   }

   public final State nextState(Transition transition) {
      if (transition == null) {
         return null;
      }

      for (int i = 0; i < transitions.size(); i++) {
         StateLink one = (StateLink)transitions.elementAt(i);
         if (one.getTransition() == transition) {
            return one.getNext();
         }
      }

      // Null means there is no link for this transition, and null is also returned for a null
      // transition.
      return null;
   }
}
