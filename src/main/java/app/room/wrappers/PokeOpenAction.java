/*
 * A Function that ignores its input and always returns null; one shared instance is exposed for
 * reuse.
 */
package app.room.wrappers;

import androidx.arch.core.util.Function;

public final class PokeOpenAction implements Function {
   public static final PokeOpenAction instance = new PokeOpenAction();

   @Override
   public final Object apply(Object db) {
      return null;
   }
}
