/*
 * Task that sends one HTTP/2 window update for streamId, granting increment more bytes, through
 * the connection's writer. On IOException the whole connection is failed, not just the stream, and
 * the exception goes no further.
 */
package app.net;

import java.io.IOException;

import app.task.NamedRunnable;

public final class WindowUpdateTask extends NamedRunnable {
  public final Http2Connection connection;
  public final int streamId;
  public final long increment;

  public WindowUpdateTask(String name, Http2Connection connection, int streamId, long increment) {
    super(name, true);
    this.connection = connection;
    this.streamId = streamId;
    this.increment = increment;
  }

  @Override
  public final long runOnce() {
    try {
      connection.writer.windowUpdate(streamId, increment);
    } catch (IOException e) {
      this.connection.failConnection(e);
    }
    return -1L;
  }
}
