/*
 * Builds the backup console flow as a state machine: the constructor creates one instance of each
 * state, sharing one AppContext, makes the welcome state the start, and maps each outcome
 * transition to the next state. A null target ends the run. Nothing runs until run() is called.
 */
package unnamed;

public class BackupWorkflow extends StateMachine {
   private AppContext context;

   public BackupWorkflow(AppContext context) {
      this.context = context;

      //Add all states
      WelcomeState welcome = new WelcomeState(context);
      LoginSetup loginSetup = new LoginSetup(context);
      LoginState login = new LoginState(context);
      ServerState server = new ServerState(context);
      MainMenu menu = new MainMenu();
      ChangePassword changePassword = new ChangePassword(context);
      ServerUrlSetup serverUrlSetup = new ServerUrlSetup(context);
      ScheduleUpdateState scheduleUpdateState = new ScheduleUpdateState(context);
      SettingsPrinter printer = new SettingsPrinter(context);

      //Add initial state of the StateMachine
      setStart(welcome);

      //Add transition and next state for every state
      welcome.addTransition(welcome.successState, login);
      // The welcome state's fail outcome leads to first-time login setup instead of the login
      // prompt.
      welcome.addTransition(welcome.failState, loginSetup);

      login.addTransition(login.successEvent, server);
      // A failed login or setup stops the machine rather than returning to a prompt.
      login.addTransition(login.failureEvent, null);

      loginSetup.addTransition(loginSetup.successState, server);
      loginSetup.addTransition(loginSetup.failState, null);

      // The server state repeats while it reports success, and only its fail outcome reaches the
      // menu.
      server.addTransition(server.successState, server);
      server.addTransition(server.failState, menu);

      menu.addTransition(menu.listState, printer);
      menu.addTransition(menu.changePasswordState, changePassword);
      menu.addTransition(menu.networkState, serverUrlSetup);
      menu.addTransition(menu.scheduleState, scheduleUpdateState);
      // Every menu action except quit returns to the menu on either outcome, so quit is the only
      // way out of the menu.
      menu.addTransition(menu.quitState, null);

      changePassword.addTransition(changePassword.failState, menu);
      changePassword.addTransition(changePassword.successState, menu);

      serverUrlSetup.addTransition(serverUrlSetup.failState, menu);
      serverUrlSetup.addTransition(serverUrlSetup.successState, menu);

      scheduleUpdateState.addTransition(scheduleUpdateState.failureEvent, menu);
      scheduleUpdateState.addTransition(scheduleUpdateState.successEvent, menu);

      printer.addTransition(printer.successState, menu);
      printer.addTransition(printer.failState, menu);
   }
}
