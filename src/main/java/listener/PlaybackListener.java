/*
 * Contract for a showable component whose lifecycle ends in release and which reports to an
 * ExtendedPlaybackListener.
 */
package listener;

public interface PlaybackListener {

  void show();

  void hide();

  boolean isVisible();

  void release();

  void setListener(ExtendedPlaybackListener listener);
}
