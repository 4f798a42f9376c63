package launch;

import com.telnodor.offroadearth.basic.utils.KeyValueStore;

/**
 * Key-value store bound to the fixed name "launch"; takes no arguments.
 */
public final class LaunchTask extends KeyValueStore {

    public LaunchTask() {
        super("launch");
    }

}
