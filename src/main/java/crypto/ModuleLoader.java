/*
 * Declares two version lookups on a Context; selection also takes a prefetch flag.
 */
package crypto;

import android.content.Context;

public interface ModuleLoader {
  int selectVersion(Context context, boolean isPrefetch);
  
  int getLocalVersion(Context context);
}
