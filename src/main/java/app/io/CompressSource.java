package app.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * One image to compress: its bytes are read from the stream this opens (each call may close the
 * stream it returned before).
 */
public interface CompressSource {
    InputStream openStream() throws IOException;
}
