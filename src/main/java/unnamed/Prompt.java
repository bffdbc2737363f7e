package unnamed;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Asks a question on the console. All prompts read one reader, so piped answers are not lost.
 */
public class Prompt {
   private static InputStream source;
   private static BufferedReader reader;
   private String prompt;

   public Prompt(String prompt) {
      this.prompt = prompt;
   }

   protected final String getPrompt() {
      return prompt;
   }

   public final String readLine() throws IOException {
      System.out.print(prompt);
      // Flushes so the question shows before the read blocks.
      System.out.flush();
      String line = nextLine();
      // Null means end of input. It becomes an EOFException, which callers such as MainMenu treat
      // as quit.
      if (line == null) {
         throw new EOFException("No more input");
      }
      return line;
   }

   /**
    * Static and synchronized so that all prompts share one reader. The reader is rebuilt only when
    * System.in has been replaced, for example by System.setIn.
    */
   private final static synchronized String nextLine() throws IOException {
      if (source != System.in) {
         source = System.in;
         reader = new BufferedReader(new InputStreamReader(source));
      }
      return reader.readLine();
   }
}
