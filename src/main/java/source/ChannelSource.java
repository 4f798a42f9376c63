package source;

import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Something a file channel can be read from (com.lxj.xpopup.core.ValueHolder over a file
 * descriptor).
 */
public interface ChannelSource {
    FileChannel getChannel() throws IOException;
}
