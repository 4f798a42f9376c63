/*
 * Task that writes one PING frame carrying two int payloads through the connection's writer; an
 * IOException fails the whole connection instead of escaping the task.
 */
package app.net;

import java.io.IOException;

import app.task.NamedRunnable;

public final class PingTask extends NamedRunnable {
  public final Http2Connection connection;
  public final int payload1;
  public final int payload2;

  public PingTask(String name, Http2Connection connection, int payload1, int payload2) {
    super(name, true);
    this.connection = connection;
    this.payload1 = payload1;
    this.payload2 = payload2;
  }

  @Override
  public final long runOnce() {
    try {
      connection.writer.ping(true, payload1, payload2);
    } catch (IOException e) {
      connection.failConnection(e);
    }
    return -1L;
  }
}
