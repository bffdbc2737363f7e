package unnamed;

class WelcomeState extends State {
   public final Transition successState = new Transition(this);
   public final Transition failState = new Transition(this);
   private AppContext context;

   public WelcomeState(AppContext context) {
      this.context = context;
   }

   /**
    * Goes to the login when config.ini holds a login name, else to the first-run setup.
    */
   public final Transition nextEvent() {
      System.out.println("Welcome to the online backup configurator");
      System.out.println("");
      if (context.getConfig().getId() != null) {
         return successState;
      }
      System.out.println("First-run setup: no login is saved in " + context.getConfig().getFile().getAbsolutePath());
      return failState;
   }
}
