/*
 * Adds no members to TaskListener; PlaybackListener.setListener takes this type.
 */
package listener;

import app.concurrent.TaskListener;

public interface ExtendedPlaybackListener extends TaskListener {

}
