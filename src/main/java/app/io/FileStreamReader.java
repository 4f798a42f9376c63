/*
 * Opens a fresh file input stream for a fixed path on each request, closing the one it opened
 * before.
 */
package app.io;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class FileStreamReader  implements CompressSource {
  public FileInputStream stream;
  public final String path;

  public final FileInputStream openStream() throws FileNotFoundException {
    InputStream stream = this.stream;
    if (stream != null) {
      try {
        stream.close();
      } catch (IOException e) {
      } finally {
        // Close failures are ignored, and the field is cleared in finally. If the new open then
        // throws FileNotFoundException, the field holds no closed stream.
        this.stream = null;
      }
    }
    this.stream = new FileInputStream(path);
    return this.stream;
  }
  public FileStreamReader(String path) {

    this.path = path;
  }
}
