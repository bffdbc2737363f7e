/*
 * Reads a password through System.console without echo. When there is no console, as when input is
 * piped, it falls back to Prompt's shared reader and the answer is echoed.
 */
package unnamed;

import java.io.Console;
import java.io.EOFException;
import java.io.IOException;

/**
 * Asks for a password without echo where there is a console.
 */
public class PasswordInput extends Prompt {
   public PasswordInput(String prompt) {
      super(prompt);
   }

   public final String readMaskedLine() throws IOException {
      Console console = System.console();
      if (console == null) {
         return readLine();
      }
      char[] password = console.readPassword(getPrompt());
      // readPassword returns null at end of input; that is turned into the same EOFException that
      // Prompt throws.
      if (password == null) {
         throw new EOFException("No more input");
      }
      return new String(password);
   }
}
