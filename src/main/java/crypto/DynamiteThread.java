/*
 * Names a thread in the given group, drops it to the lowest Android priority, then blocks on its
 * own monitor until interrupted, which ends it quietly.
 */
package crypto;

import android.os.Process;

public final class DynamiteThread extends Thread {
  public DynamiteThread(ThreadGroup group) {
    super(group, "GmsDynamite");
  }
  
  @Override
  public final void run() {
    Process.setThreadPriority(19);
    synchronized (this) {
      try {
        // keep the thread alive until it is interrupted
        while (true) {
          wait();
        }
      } catch (InterruptedException e) {}
    }
  }
}
