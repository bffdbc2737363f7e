/*
 * Main menu state that prints five numbered choices and returns the matching transition, leaving
 * the caller to decide what each one leads to. It keeps reading until an answer is valid, and end
 * of input or any other read error selects quit.
 */
package unnamed;

import java.io.IOException;

class MainMenu extends State {
   public final Transition listState = new Transition(this);
   public final Transition changePasswordState = new Transition(this);
   public final Transition networkState = new Transition(this);
   public final Transition scheduleState = new Transition(this);
   public final Transition quitState = new Transition(this);

   public final Transition nextEvent() {
      Transition[] choices = {listState, changePasswordState, networkState, scheduleState, quitState};
      System.out.println("");
      System.out.println("\t(1) List Backup Sets");
      System.out.println("\t(2) Change Password");
      System.out.println("\t(3) Change Network Settings");
      System.out.println("\t(4) Update Scheduled Backup");
      System.out.println("\t(5) Quit");
      System.out.println("");
      try {
         while (true) {
            String answer = new Prompt("Your choice: ").readLine().trim();
            for (int i = 0; i < choices.length; i++) {
               // Matches the trimmed answer exactly against "1" to "5". So " 2 " picks
               // changePasswordState, while "02" or "two" prints Invalid input and the question is
               // asked again.
               if (Integer.toString(i + 1).equals(answer)) {
                  return choices[i];
               }
            }
            System.out.println("Invalid input");
         }
      }
      catch (IOException e) {
         return quitState;
      }
   }
}
