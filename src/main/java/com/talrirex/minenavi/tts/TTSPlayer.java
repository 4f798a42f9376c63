/*
 * Plays navigation audio through three outputs: synthesized PCM speech written to an AudioTrack by
 * play(), short sound files on a foreground MediaPlayer whose playSound call blocks until
 * completion, error or a stop, and background sounds on a second MediaPlayer prepared
 * asynchronously. init must run first: it builds the players, the focus and playback listeners and
 * sets mInited, and cleanup tears them down. Every playback path requests audio focus and releases
 * it when it finishes or fails, through a reference count that gives up system focus only when it
 * reaches zero, optionally after a delay. The blocked playSound thread shares mSynObject and
 * mNotifyThread with the completion and error listeners, forceStop and notifyAudioThread, and any
 * of these wakes it. The native handle from the constructor is passed to every native call.
 */
package com.talrirex.minenavi.tts;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;

import com.talrirex.minenavi.mapdal.Internal;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * One shared instance comes from SingletonHolder, and each instance owns a native peer whose
 * handle is kept in mHandle.
 */
@Internal
public final class TTSPlayer {

	private static final String TAG = "[TTSPlayer]";

	// 同步锁及初始化状态
	private final Object mSynObject = new Object();
	/**
	 * Set only at the end of init and cleared first in cleanup; most public operations log and do
	 * nothing while it is false.
	 */
	private boolean mInited = false;

	// 播放器
	private AudioTrack mAudioTrack = null; // 音频播放器，用于播放合成的语音数据
	private MediaPlayer mMediaPlayer = null; // mediaPlayer 用于播放音频文件
	/**
	 * Second player for background sounds, independent of the blocking wait used by the foreground
	 * player.
	 */
	private MediaPlayer mBackgroundMediaPlayer = null;
	/**
	 * True from prepareAsync until onPrepared or the error listener clears it, so a second
	 * playSoundInBackground cannot reset a player that is still preparing.
	 */
	private boolean mBackgroundSoundPrepared = false;
	/**
	 * Set by pausePlay only when that player was actually playing, so resumePlay restarts only
	 * what it paused.
	 */
	private boolean mMediaPaused = false;
	private boolean mBackgroundPaused = false;

	// 音频播放参数
	private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_OUT_MONO;
	private static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
	/**
	 * At 16000 Hz, mono and 16-bit samples, speech data runs at 16000 × 2 = 32000 bytes per
	 * second.
	 */
	private static final int FREQUENCE = 16000;
	private static final int AUDIO_MODE = AudioTrack.MODE_STREAM;
	/**
	 * Minimum AudioTrack buffer reported at init; the track itself is built with a larger size.
	 */
	private int mBufferSize = 0;
	/**
	 * Used for the AudioTrack, both MediaPlayers, focus requests and the system volume calls.
	 */
	private int mStreamType = AudioManager.STREAM_MUSIC;
	private static boolean mAudioTrackModel = false;

	// 用于控制本地线程
	private volatile boolean mNeedPlaySound = true;
	/**
	 * False only while a playSound caller is waiting; whoever wakes it sets it true under
	 * mSynObject, and the wait loop rechecks it after each wakeup.
	 */
	private volatile boolean mNotifyThread = true;
	/**
	 * False while playSound waits for its sound; set true by the listeners, forceStop,
	 * notifyAudioThread and the normal end of playSound.
	 */
	private volatile boolean mIsTTSPlayingCompleted = true;

	// mediaPlayer completion、error listener
	private MediaPlayer.OnCompletionListener mOnCompletionListener = null;
	/**
	 * Built in init and attached again on every playSound after the player is reset.
	 */
	private MediaPlayer.OnErrorListener mOnErrorListener = null;

	// 音效资源扩展名
	private static final String SUFFIX_PNG = ".png";
	private static final String SUFFIX_OGG = ".ogg";

	// 音频焦点管理相应变量
	private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = null;
	private AudioManager mAudioManager = null;
	/**
	 * When false, requestAudioFocus reports granted without counting, so the matching abandon
	 * calls find a zero counter and do nothing.
	 */
	private boolean mEnableRequestAudioFocus = true;
	private int mAudioFocusCounter = 0;// 音频焦点引用计数，在应用放弃音频焦点时，如果此值为零，则真正地放弃音频焦点；否则不放弃

	// 播放器音量
	private float mLeftVolume = 1.0f;
	/**
	 * Kept within 0 to 1 by setPlayerVolume; focus-loss ducking halves only the player output, so
	 * these stored values can restore it.
	 */
	private float mRightVolume = 1.0f;

	/**
	 * Reset to 0 by every init.
	 */
	private int mFocusLossStrategy = 0;

	/**
	 * Duration hint passed with every focus request.
	 */
	private int mDurationHint = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;

	/**
	 * 在读当前TTS文本时，也读出mAppendTailText
	 * 
	 * 调用{@link #appendContentToTTSText} 进行设置和取消
	 */
	private String mAppendTailText = null;

	/**
	 * Starts at 1, so a first setSoundPlayingStrategy(1) changes nothing and leaves the audio mode
	 * alone.
	 */
	private int mSoundPlayingStrategy = 1;

	/**
	 * In milliseconds; zero or less gives focus up at once when the counter reaches zero.
	 */
	private long mDelayedAbandonFocusTime = 0;// 延迟放弃焦点的时间

	// native实例句柄
	private long mHandle = 0L;

	/**
	 * Holder class: the shared instance is built on first access through getInstance, with the
	 * flag true.
	 */
	public static class SingletonHolder {
		public static final TTSPlayer ttsPlayer = new TTSPlayer(true);

		private SingletonHolder() {
		}
	}

	/**
	 * Returns the holder's instance; callers that need their own native peer use a constructor
	 * instead.
	 */
	public static TTSPlayer getInstance() {
		return SingletonHolder.ttsPlayer;
	}

	/**
	 * @param externalAllocated
	 *            是否已创建native实例
	 */
	public TTSPlayer(boolean externalAllocated) {
		// Both branches call nativeAlloc with this instance and differ only in the flag passed.
		if (!externalAllocated) {
			mHandle = nativeAlloc(this, false);
		} else {
			mHandle = nativeAlloc(this, true);
		}
	}

	/**
	 * Equivalent to TTSPlayer(false).
	 */
	public TTSPlayer() {
		this(false);
	}

	/**
	 * @brief 播放音频文件
	 * @param soundFilePath
	 *            播放声音的绝对路径或asset后的相对路径
	 */
	public void playSound(String soundFilePath) {
		// Blocks the caller until the sound completes, fails, or is stopped by forceStop or
		// notifyAudioThread(false).
		if (mInited) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "[playSound] before" + soundFilePath);
			}

			// Focus is requested before the other checks, so every exit below must balance a
			// granted request.
			int result = requestAudioFocus();

			if (mMediaPlayer == null || !mNeedPlaySound || result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
				// A refused request did not raise the counter, so only a granted one is given
				// back.
				if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
					abandonAudioFocus();
				}
				if (MineNaviConfig.DEBUG) {
					Logger.d(TAG, "[playSound] -> mediaPlayer is null");
				}
				return;
			}

			try {
				if (MineNaviConfig.DEBUG) {
					Logger.d(1, TAG, "[playSound] -> before prepare");
				}

				// reset returns the player to idle, so a new data source can be set even after an
				// earlier completion or stop.
				mMediaPlayer.reset();
				mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
				mMediaPlayer.setOnErrorListener(mOnErrorListener);
				mMediaPlayer.setAudioStreamType(mStreamType);
				mMediaPlayer.setVolume(mLeftVolume, mRightVolume);

				// A leading slash marks an absolute file path; anything else is looked up in
				// assets by getAssetFile.
				if (soundFilePath.startsWith("/")) {
					FileInputStream stream = new FileInputStream(soundFilePath);
					try {
						mMediaPlayer.setDataSource(stream.getFD());
					} finally {
						// The stream is closed once setDataSource has taken the descriptor.
						stream.close();
					}
				} else {
					AssetFileDescriptor aFd = getAssetFile(soundFilePath);
					if (aFd != null) {
						try {
							mMediaPlayer.setDataSource(aFd.getFileDescriptor(),
							    aFd.getStartOffset(), aFd.getLength());
						} finally {
							aFd.close();
						}
					} else {
						// Handled by the IOException catch below, which gives back the focus taken
						// above.
						throw new FileNotFoundException(soundFilePath);
					}
				}

				// A stop requested while the source was being set skips prepare and releases
				// focus.
				if (TTSManager.isForceStop()) {
					if (MineNaviConfig.DEBUG) {
						Logger.d(1, TAG,
						    "[playSound] -> force stop prepare");
					}
					abandonAudioFocus();
					return;
				}

				// Synchronous prepare, so the force-stop check below sees any stop that arrived
				// during it.
				mMediaPlayer.prepare();

				// Rechecked after prepare so a stop that came in meanwhile never starts playback.
				if (TTSManager.isForceStop()) {
					if (MineNaviConfig.DEBUG) {
						Logger.d(1, TAG,
						    "[playSound] -> force stop start");
					}
					abandonAudioFocus();
					return;
				}

				mMediaPlayer.start();

				if (MineNaviConfig.DEBUG) {
					Logger.d(1, TAG, "[playSound] -> after prepare");
				}

				try {
					// mOnCompletionListener 中会设置mNotifyThread并唤醒等待的线程
					synchronized (mSynObject) {
						if (MineNaviConfig.DEBUG) {
							Logger.d(TAG, "[playSound] -> enter "
							    + mNeedPlaySound);
						}

						// If notifyAudioThread(false) ran after start, the caller does not wait.
						if (mNeedPlaySound) {
							mIsTTSPlayingCompleted = false;
							mNotifyThread = false;

							if (MineNaviConfig.DEBUG) {
								Logger.d(TAG, "[playSound] -> before wait");
							}

							// Loops on the flag rather than a single wait, so a wakeup that does
							// not set mNotifyThread waits again.
							while (!mNotifyThread) {
								mSynObject.wait();
							}
							if (MineNaviConfig.DEBUG) {
								Logger.d(TAG, "[playSound] -> After wait");
							}
						}
					}
				} catch (InterruptedException e) {
					if (MineNaviConfig.DEBUG) {
						e.printStackTrace();
					}
				}
			} catch (IOException e) {
				abandonAudioFocus();
				if (MineNaviConfig.DEBUG) {
					e.printStackTrace();
				}
			}
			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "[playSound] after");
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[playSound] -> Uninitialized!");
			}
		}
		// Reached by the normal and uninitialized paths; the early returns above skip this line.
		mIsTTSPlayingCompleted = true;
	}

	/**
	 * 根据文件名加载assets目录相应的资源
	 */
	private static AssetFileDescriptor getAssetFile(String fileName) {
		// Example: "ding" tries navicore/ding.png, then navicore/ding.ogg, while "a/b.ogg" is
		// opened exactly as given. Returns null when nothing opens.
		AssetFileDescriptor aFd = null;
		AssetManager manager = NativeEnv.getContext().getAssets();
		try {
			if (fileName.endsWith(SUFFIX_PNG)
			    || fileName.endsWith(SUFFIX_OGG)) {
				aFd = manager.openFd(fileName);
			} else {
				// 如果没有指定音效的扩展名，则先尝试去读png，如果没有则再去读ogg
				StringBuilder builder = new StringBuilder();
				// 没有扩展名的音频文件都放到navicore/目录下
				builder.append("navicore").append("/")
				    .append(fileName).append(".png");
				// openAssetFile returns null instead of throwing, which lets the .ogg fallback
				// run.
				aFd = openAssetFile(manager, builder.toString());
				if (aFd == null) {
					// Strips the four characters of ".png" so the same builder can take ".ogg".
					builder.setLength(builder.length() - 4); // 去掉".png"四个字符
					aFd = openAssetFile(manager, builder.append(".ogg")
					    .toString());
				}
			}
		} catch (IOException e) {
			if (MineNaviConfig.DEBUG) {
				e.printStackTrace();
			}
		}

		return aFd;
	}

	/**
	 * Opens one asset path, returning null on IOException.
	 */
	private static AssetFileDescriptor openAssetFile(AssetManager manager,
	    String path) {
		AssetFileDescriptor aFd = null;
		try {
			aFd = manager.openFd(path);
		} catch (IOException e) {
			if (MineNaviConfig.DEBUG) {
				e.printStackTrace();
			}
		}
		return aFd;
	}

	/**
	 * 将PCM数据加上WAV文件头写入welcome.wav，测试使用
	 */
	private static void writeFile(byte[] data) {
		// Builds a 44-byte WAV header and writes it and the PCM to welcome.wav in the root
		// directory, replacing any earlier file; exceptions are only printed.
		byte[] header = new byte[44];
		int dataLength = data.length;
		// Counts everything after the first 8 header bytes: 36 header bytes plus the data, e.g.
		// 32000 data bytes give 32036.
		int riffLength = dataLength + 36;

		// RIFF块
		header[0] = 'R';
		header[1] = 'I';
		header[2] = 'F';
		header[3] = 'F';
		// Multi-byte fields are stored little-endian, lowest byte first.
		header[4] = (byte) (riffLength & 0xff);
		header[5] = (byte) ((riffLength >> 8) & 0xff);
		header[6] = (byte) ((riffLength >> 16) & 0xff);
		header[7] = (byte) ((riffLength >> 24) & 0xff);
		header[8] = 'W';
		header[9] = 'A';
		header[10] = 'V';
		header[11] = 'E';

		// fmt块
		header[12] = 'f';
		header[13] = 'm';
		header[14] = 't';
		header[15] = ' ';
		header[16] = 16;
		header[17] = 0;
		header[18] = 0;
		header[19] = 0;
		header[20] = 1; // PCM格式
		header[21] = 0;
		header[22] = 1; // 单声道
		header[23] = 0;
		header[24] = (byte) 0x80; // 采样率 16000
		header[25] = (byte) 0x3e;
		header[26] = 0;
		header[27] = 0;
		header[28] = (byte) 0x00;
		header[29] = (byte) 0x7d;
		header[30] = 0;
		header[31] = 0;
		header[32] = 2;
		header[33] = 0;
		header[34] = 16; // 采样位数
		header[35] = 0;

		// data块
		header[36] = 'd';
		header[37] = 'a';
		header[38] = 't';
		header[39] = 'a';
		// Data chunk size is the raw PCM length in bytes.
		header[40] = (byte) (dataLength & 0xff);
		header[41] = (byte) ((dataLength >> 8) & 0xff);
		header[42] = (byte) ((dataLength >> 16) & 0xff);
		header[43] = (byte) ((dataLength >> 24) & 0xff);

		String path = NativeEnv.getRootDirectory() + "/welcome.wav";
		File file = new File(path);
		try {
			FileOutputStream stream = new FileOutputStream(file);
			stream.write(header);
			stream.write(data);
			stream.flush();
			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param playingStrategy
	 *            1：非通话模式 2：通话模式
	 */
	public void setSoundPlayingStrategy(int playingStrategy) {
		// Acts only on a change of value; needs mAudioManager from init. Values other than 1 and 2
		// are stored without changing the mode.
		if (mSoundPlayingStrategy != playingStrategy) {
			mSoundPlayingStrategy = playingStrategy;
			switch (playingStrategy) {
				case 1:
					mAudioManager.setMode(AudioManager.MODE_NORMAL);
					break;
				case 2:
					mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
					break;
				default:
					break;
			}
		}
	}

	public int getSoundPlayingStrategy() {
		return mSoundPlayingStrategy;
	}

	/**
	 * 停止播放mediaPlayer
	 */
	public void forceStop() {
		// Stops all three outputs, wakes any waiting playSound caller and drops all focus; mInited
		// is untouched, so playback can start again afterwards.
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[forceStop] -> before");
		}

		// 停止播放tts声音数据
		if (mAudioTrack != null
		    && mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
			try {
				mAudioTrack.flush();
				mAudioTrack.stop();
			} catch (IllegalStateException e) {
				if (MineNaviConfig.DEBUG) {
					e.printStackTrace();
				}
			}
		}

		// 停止播放导航设备声音
		if (mMediaPlayer != null) {
			try {
				if (mMediaPlayer.isPlaying()) {
					if (MineNaviConfig.DEBUG) {
						Logger.d(TAG, "[forceStop] before stop mediaplayer");
					}

					mMediaPlayer.stop();

					if (MineNaviConfig.DEBUG) {
						Logger.d(TAG, "[forceStop] after stop mediaplay");
					}
				}
			} catch (Exception e) {
				if (MineNaviConfig.DEBUG) {
					Logger.e(TAG, "Error on operating the MediaPlayer!");
					e.printStackTrace();
				}
			}

			// Wakes the caller blocked in playSound under the same lock it waits on.
			synchronized (mSynObject) {
				if (!mNotifyThread) {
					if (MineNaviConfig.DEBUG) {
						Logger.d(TAG, "[forceStop] notify before");
					}

					mSynObject.notifyAll();
					mNotifyThread = true;

					if (MineNaviConfig.DEBUG) {
						Logger.d(TAG, "[forceStop] notify after");
					}
				}
				mIsTTSPlayingCompleted = true;
			}
		}

		if (mBackgroundMediaPlayer != null) {
			try {
				if (mBackgroundMediaPlayer.isPlaying()) {
					mBackgroundMediaPlayer.stop();
				}
			} catch (Exception e) {
				if (MineNaviConfig.DEBUG) {
					Logger.e(TAG,
					    "Error on operating the background MediaPlayer!");
					e.printStackTrace();
				}
			}
		}

		// Zeroes the counter however many requests are outstanding.
		abandonAllAudioFocus(); // 放弃音频焦点

		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[forceStop] -> after");
		}
	}

	/**
	 * 释放播放器资源
	 */
	public void cleanup() {
		// After cleanup mInited is false, so init can build everything again.
		if (mInited) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "Before cleanup");
			}

			// Cleared before the players are released, so later calls into playSound, play and
			// notifyAudioThread take their uninitialized branch.
			mInited = false;

			forceStop();

			if (mAudioTrack != null) {
				if (MineNaviConfig.DEBUG) {
					Logger.d(1, TAG,
					    "[cleanup] release AudioTrack");
				}
				// Releases the AudioTrack after forceStop has stopped it.
				mAudioTrack.release();
				mAudioTrack = null;
			}

			if (mMediaPlayer != null) {
				if (MineNaviConfig.DEBUG) {
					Logger.d(1, TAG,
					    "[cleanup] release MediaPlayer");
				}

				try {
					// The field is nulled only after a successful release.
					mMediaPlayer.release();
					mMediaPlayer = null;
				} catch (Exception e) {
					if (MineNaviConfig.DEBUG) {
						Logger.e(TAG, "Error on operating the MediaPlayer!");
						e.printStackTrace();
					}
				}
			}

			if (mBackgroundMediaPlayer != null) {
				if (MineNaviConfig.DEBUG) {
					Logger.d(1, TAG,
					    "[cleanup] release BackgroundMediaPlayer");
				}

				try {
					mBackgroundMediaPlayer.release();
					mBackgroundMediaPlayer = null;
				} catch (Exception e) {
					if (MineNaviConfig.DEBUG) {
						Logger.e(TAG,
						    "Error on operating the background MediaPlayer!");
						e.printStackTrace();
					}
				}
			}

			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "After cleanup");
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[cleanup] -> Uninitialized!");
			}
		}
	}

	/**
	 * True when either player is playing. If the foreground check throws, both results are false;
	 * if the background check throws, the foreground result is kept.
	 */
	public boolean isMediaPlaying() {
		boolean mediaPlaying = false;
		boolean backgroundPlaying;
		try {
			mediaPlaying = mMediaPlayer != null && mMediaPlayer.isPlaying();
			backgroundPlaying = mBackgroundMediaPlayer != null
			    && mBackgroundMediaPlayer.isPlaying();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			backgroundPlaying = false;
		}
		return mediaPlaying || backgroundPlaying;
	}

	/**
	 * Read by callers polling whether a blocking playSound has finished.
	 */
	public boolean isTTSPlayingCompleted() {
		if (MineNaviConfig.DEBUG) {
			Logger.d(1, TAG, "[isTTSPlayingCompeleted] "
			    + mIsTTSPlayingCompleted);
		}

		return mIsTTSPlayingCompleted;
	}

	/**
	 * 
	 * @param needPlaySound
	 *            是否需要播放音效，为false时停止当前播放并唤醒等待的线程
	 * 
	 */
	public void notifyAudioThread(boolean needPlaySound) {
		// true only allows later playSound calls; false also stops the foreground sound, gives
		// back its focus and wakes a waiting playSound.
		if (mInited) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "[notifyAudioThread] -> before " + needPlaySound);
			}

			mNeedPlaySound = needPlaySound;

			if (!mNeedPlaySound) {
				synchronized (mSynObject) {
					if (mMediaPlayer.isPlaying()) {
						mMediaPlayer.stop();
						// Focus is given back here only when a sound was actually playing.
						abandonAudioFocus();
					}
					if (!mNotifyThread) {
						if (MineNaviConfig.DEBUG) {
							Logger.d(TAG,
							    "[notifyAudioThread] notify before");
						}

						mSynObject.notifyAll();
						mNotifyThread = true;

						if (MineNaviConfig.DEBUG) {
							Logger.d(TAG,
							    "[notifyAudioThread] notify after");
						}
					}
					mIsTTSPlayingCompleted = true;
				}
			}

			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "[notifyAudioThread] -> after " + needPlaySound);
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[notifyAudioThread] -> Uninitialized!");
			}
		}
	}

	/**
	 * @brief 设置播放器播放音效时输出音量
	 */
	public void setPlayerVolume(float left, float right) {
		// Clamps each channel to 0..1, e.g. (1.5, -0.2) becomes (1.0, 0.0). Does nothing before
		// init or after cleanup, when the stored values stay unchanged.
		if (mMediaPlayer != null) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "[setVolume] leftVolume = " + left
				    + ", rightVolume = " + right);
			}

			mLeftVolume = left > 0 ? left : 0;
			mRightVolume = right > 0 ? right : 0;

			mLeftVolume = mLeftVolume <= 1.0f ? mLeftVolume : 1.0f;
			mRightVolume = mRightVolume <= 1.0f ? mRightVolume : 1.0f;

			mMediaPlayer.setVolume(mLeftVolume, mRightVolume);
		}
	}

	/**
	 * Writes left then right into the caller's array, which needs at least two slots.
	 */
	public void getPlayerVolume(float[] volume) {
		volume[0] = mLeftVolume;
		volume[1] = mRightVolume;
	}

	/**
	 * 暂停播放
	 */
	public void pausePlay() {
		// Pauses only players that are playing and marks them for resumePlay.
		try {
			if ((mMediaPlayer != null)) {
				if (mMediaPlayer.isPlaying()) {
					mMediaPlayer.pause();
					mMediaPaused = true;
				}
			}

			if ((mBackgroundMediaPlayer != null)) {
				if (mBackgroundMediaPlayer.isPlaying()) {
					mBackgroundMediaPlayer.pause();
					mBackgroundPaused = true;
				}
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 恢复播放
	 */
	public void resumePlay() {
		try {
			// Clears the mark before start, so a second resumePlay does nothing.
			if ((mMediaPlayer != null) && mMediaPaused) {
				mMediaPaused = false;
				mMediaPlayer.start();
			}

			if ((mBackgroundMediaPlayer != null) && mBackgroundPaused) {
				mBackgroundPaused = false;
				mBackgroundMediaPlayer.start();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置系统音量
	 */
	public void setStreamVolume(int volume) {
		// Moves the system volume one step toward the target per call, not to it: from 5 with a
		// target of 9, one raise step leaves 6.
		int current = getStreamVolume();
		if (volume != current && mAudioManager != null) {
			int direction = AudioManager.ADJUST_SAME;
			if (current > volume) {
				direction = AudioManager.ADJUST_LOWER;
			} else if (current < volume) {
				direction = AudioManager.ADJUST_RAISE;
			}
			mAudioManager.adjustStreamVolume(mStreamType, direction,
			    AudioManager.FLAG_SHOW_UI);
		}
	}

	/**
	 * 获取系统音量
	 */
	public int getStreamVolume() {
		if (mAudioManager != null) {
			return mAudioManager.getStreamVolume(mStreamType);
		}
		// -1 means init has not supplied an AudioManager.
		return -1;
	}

	/**
	 * 设置tts输出音量相对系统音量的大小（相对百分比表示），默认值为100
	 */
	public void setTTSVolume(int percentage) {
		// Percentage of the system volume, passed straight to native code.
		if (mInited) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "[setTTSVolume] volume is " + percentage);
			}
			nativeSetTTSVolume(mHandle, percentage);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[setTTSVolume] Uninitialized!");
			}
		}
	}

	public int getTTSVolume() {
		// 100 is returned while uninitialized.
		int volume = 100;

		if (mInited) {
			volume = nativeGetTTSVolume(mHandle);

			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "[getTTSVolume] volume is " + volume);
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[getTTSVolume] Uninitialized!");
			}
		}

		return volume;
	}

	/**
	 * 请求音频焦点
	 * 
	 * 1. 使用AudioTrack播放导航播报时，需要request AudioFocus
	 * （为了中断其他播放音乐APP正在播放的音乐）; 2.
	 * 使用MediaPlayer播放出行提示音时，需要request AudioFocus（为了中断其他播放音乐APP正在播放的音乐）
	 */
	private synchronized int requestAudioFocus() {
		// Example: two overlapping sounds raise the counter to 2; the first to finish drops it to
		// 1 and focus stays; the second drops it to 0 and focus is given up.
		if (mEnableRequestAudioFocus) {
			int result = mAudioManager.requestAudioFocus(
			    mOnAudioFocusChangeListener, mStreamType, mDurationHint);
			if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
				++mAudioFocusCounter;
			}

			if (MineNaviConfig.DEBUG) {
				Logger.d(1, TAG, "[requestAudioFocus] counter = "
				    + mAudioFocusCounter);
			}

			return result;
		}

		// With requests disabled, callers are told focus was granted so playback goes ahead.
		return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
	}

	/**
	 * 放弃音频焦点（引用计数为零时才真正放弃，可延迟执行）
	 */
	private synchronized void abandonAudioFocus() {
		if (MineNaviConfig.DEBUG) {
			Logger.d(1, TAG, "[abandonAudioFocus] counter = "
			    + mAudioFocusCounter);
		}

		// A zero counter makes extra abandon calls do nothing.
		if (mAudioFocusCounter > 0) {
			--mAudioFocusCounter;
			if (mAudioFocusCounter == 0) {
				if (mDelayedAbandonFocusTime > 0) {
					// The delayed task rechecks the counter, so a request made during the delay
					// keeps focus: with a 500 ms delay, a new sound within 500 ms raises the
					// counter to 1 and the task leaves focus alone.
					NativeEnv.postDelayed(mDelayedAbandonFocusTask,
					    mDelayedAbandonFocusTime);
				} else {
					mAudioManager
					    .abandonAudioFocus(mOnAudioFocusChangeListener);
				}
			}
		}
	}

	/**
	 * 放弃所有音频焦点
	 */
	public synchronized void abandonAllAudioFocus() {
		// Used by forceStop to drop focus even with requests still outstanding.
		if (MineNaviConfig.DEBUG) {
			Logger.d(1, TAG, "[abandonAllAudioFocus] counter = "
			    + mAudioFocusCounter);
		}

		if (mAudioFocusCounter > 0) {
			mAudioFocusCounter = 0;
			mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
		}
	}

	/**
	 * 设置延迟放弃音频焦点的时间（毫秒）
	 */
	public void setDelayedAbandonAudioFocusTime(long timeInMs) {
		// Takes effect the next time the counter reaches zero.
		mDelayedAbandonFocusTime = timeInMs;
	}

	public void setDurationHint(int durationHint) {
		if (mInited) {
			// Ignored before init.
			mDurationHint = durationHint;
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[setDurationHint] -> Uninitialized");
			}
		}
	}

	public void setOnAudioFocusChangeListener(AudioManager.OnAudioFocusChangeListener l) {
		// init replaces this listener unconditionally, so one set earlier is lost; later abandon
		// calls use whichever listener is current.
		mOnAudioFocusChangeListener = l;
	}

	public void enableRequestAudioFocus(boolean yes) {
		if (mInited) {
			// Ignored before init.
			mEnableRequestAudioFocus = yes;
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[enableRequestAudioFocus] -> Uninitialized");
			}
		}
	}

	/**
	 * 失去音频焦点时的策略：0 停止播放；1 继续播放，但音量减半
	 */
	public void setFocusLossStrategy(int strategy) {
		// Values other than 0 and 1 make both focus handlers do nothing.
		mFocusLossStrategy = strategy;
	}

	/**
	 * 用于控制获得音频焦点时的操作
	 */
	private void onFocusGain() {
		// 失去焦点时只降低了音量，获得焦点时恢复音量
		if (mFocusLossStrategy == 1) {
			// Under strategy 1 this restores the stored, un-halved volumes.
			if (mMediaPlayer != null) {
				mMediaPlayer.setVolume(mLeftVolume, mRightVolume);
			}

			if (mBackgroundMediaPlayer != null) {
				mBackgroundMediaPlayer.setVolume(mLeftVolume, mRightVolume);
			}
		}
	}

	/**
	 * 用于控制失去音频焦点时的操作
	 */
	private void onFocusLoss() {
		switch (mFocusLossStrategy) {
			case 0:
				// Strategy 0 stops everything, which also drops all focus.
				forceStop();
				break;
			case 1:
				if (mMediaPlayer != null) {
					// Halves the output without changing the stored values, e.g. 0.8 plays at 0.4.
					mMediaPlayer.setVolume(mLeftVolume / 2, mRightVolume / 2);
				}

				if (mBackgroundMediaPlayer != null) {
					mBackgroundMediaPlayer.setVolume(mLeftVolume / 2,
					    mRightVolume / 2);
				}
				break;
			default:
				break;
		}
	}

	private Runnable mDelayedAbandonFocusTask = new Runnable() {
		@Override
		public void run() {
			// Runs after the delay and gives up focus only if no request came in meanwhile.
			if (mAudioFocusCounter == 0) {
				Logger.d(TAG, "abandonAudioFocus");

				mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
			}
		}
	};

	// 启动背景音乐
	public int playSoundInBackground(String soundFilePath) {
		// Returns 0 when preparation started or a stop cut it short, 1 for a missing file or bad
		// argument, 2 when busy or focus was refused, 3 when uninitialized, and 4 for other I/O
		// errors.
		if (mInited) {
			int result = requestAudioFocus();
			// Refuses while the background player is playing or still preparing.
			if (!mBackgroundMediaPlayer.isPlaying()
			    && !mBackgroundSoundPrepared
			    && result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
				try {
					mBackgroundMediaPlayer.reset();
					mBackgroundMediaPlayer.setVolume(mLeftVolume, mRightVolume);
					mBackgroundMediaPlayer.setAudioStreamType(mStreamType);

					if (soundFilePath.startsWith("/")) {
						FileInputStream stream = new FileInputStream(
						    soundFilePath);
						try {
							mBackgroundMediaPlayer.setDataSource(stream.getFD());
						} finally {
							stream.close();
						}
					} else {
						AssetFileDescriptor aFd = getAssetFile(soundFilePath);
						if (aFd != null) {
							try {
								mBackgroundMediaPlayer.setDataSource(
								    aFd.getFileDescriptor(), aFd.getStartOffset(),
								    aFd.getLength());
							} finally {
								aFd.close();
							}
						} else {
							throw new FileNotFoundException(soundFilePath);
						}
					}

					// A stop requested while the source was being set skips preparation and
					// releases focus.
					if (TTSManager.isForceStop()) {
						if (MineNaviConfig.DEBUG) {
							Logger.d(1, "[playSoundInBackground] force stop");
						}
						abandonAudioFocus();

						return 0;
					}

					// Returns at once; the onPrepared listener from init starts playback and
					// clears the flag.
					mBackgroundMediaPlayer.prepareAsync();
					mBackgroundSoundPrepared = true;
				} catch (FileNotFoundException e) {
					abandonAudioFocus();
					if (MineNaviConfig.DEBUG) {
						e.printStackTrace();
					}

					// No sound will play on this path, so the focus requested above is given back.
					return 1;
				} catch (IllegalArgumentException e) {
					abandonAudioFocus();
					if (MineNaviConfig.DEBUG) {
						e.printStackTrace();
					}

					return 1;
				} catch (IOException e) {
					abandonAudioFocus();
					if (MineNaviConfig.DEBUG) {
						e.printStackTrace();
					}

					return 4;
				}
			} else {
				if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
					abandonAudioFocus();
				}
				return 2;
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG,
				    "[playSoundInBackground] -> Uninitialized");
			}

			return 3;
		}

		// Reached after prepareAsync has started.
		return 0;
	}

	/**
	 * 播放TTS文本，若设置了mAppendTailText则一并读出
	 */
	public void playTTSText(String text) {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[playTTSText] -> before " + text);
		}

		// The tail is joined without a separator: text "A" with tail "B" is spoken as "AB".
		if (mAppendTailText == null) {
			// Sends the text to native code without checking mInited.
			nativePlayTTSText(mHandle, text);
		} else {
			nativePlayTTSText(mHandle, text + mAppendTailText);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[playTTSText] -> after");
		}
	}
  
	/**
	 * 用于接收TTS合成的数据。当TTS合成完成要播放时，会调用此函数。 <br/>
	 * 注意：不要长时间占用该线程，否则会影响TTS其他工作
	 */
	public void play(byte[] data) {
		// Requests focus for this buffer and gives it back in the finally block once writing ends.
		if (mInited) {
			int result = requestAudioFocus();
			// A failed constructor in init leaves the track null, so only the focus is balanced
			// then.
			if (mAudioTrack != null
			    && mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED
			    && result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

				try {
					// flush before play discards leftover data from an earlier buffer.
					mAudioTrack.flush();
					mAudioTrack.play();

					// write may accept fewer bytes than offered, so i advances by each accepted
					// count until the whole buffer is written.
					for (int i = 0; i < data.length;) {
						int bytesWritten = mAudioTrack.write(data, i,
						    data.length - i);
						if (bytesWritten <= 0) { // 写数据出错了
							if (result == 0) {
								try {
									Thread.sleep(1);
								} catch (InterruptedException e) {
									if (MineNaviConfig.DEBUG) {
										e.printStackTrace();
									}
								}
							} else {
								if (MineNaviConfig.DEBUG) {
									Logger.d(1, TAG,
									    "[play] Error return from write(byte[]), code: "
									        + result);
								}
								break;

							}
						} else {
							// Example: for 10000 bytes, an accepted 4096 moves i to 4096 and the
							// next write offers the remaining 5904.
							i += bytesWritten;
						}
					}
				} catch (IllegalStateException e) {
					if (MineNaviConfig.DEBUG) {
						e.printStackTrace();
					}
				} finally {
					abandonAudioFocus();
				}
			} else if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
				abandonAudioFocus();
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[play] -> Uninitialized!");
			}

		}
	}

	/**
	 * TTSPlayer初始化接口
	 * 
	 * @param manager
	 *            正在使用的AudioManager
	 * @param streamType
	 *            音频流类型
	 */
	public void init(AudioManager manager, int streamType) {
		// A second call only logs; cleanup must run before re-initializing.
		if (!mInited) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "Before initializing");
			}

			mAudioManager = manager;
			mStreamType = streamType;
			mFocusLossStrategy = 0;
			mBufferSize = AudioTrack.getMinBufferSize(FREQUENCE,
			    CHANNEL_CONFIG, AUDIO_ENCODING);

			// Example: a reported minimum of 1280 gives 3840, below the floor, so 8000 bytes (250
			// ms of speech) is used; a minimum of 4000 gives 12000.
			int minBufferSize = Math.max(3 * mBufferSize, 8 * 1000);
			try {
				mAudioTrack = new AudioTrack(mStreamType, FREQUENCE,
				    CHANNEL_CONFIG, AUDIO_ENCODING, minBufferSize, AUDIO_MODE);
			} catch (Exception e) {
				if (MineNaviConfig.DEBUG) {
					Logger.e(TAG, "Exception on initializing the TTS!");
					e.printStackTrace();
				}
			}

			mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
				@Override
				public void onAudioFocusChange(int focusChange) {
					// All three loss kinds go to onFocusLoss and all three gain kinds to
					// onFocusGain, so the strategy decides the response.
					switch (focusChange) {
						case AudioManager.AUDIOFOCUS_GAIN:
							if (MineNaviConfig.DEBUG) {
								Logger.d(1, TAG,
								    "[onAudioFocusChange] -> AUDIOFOCUS_GAIN");
							}

							onFocusGain();
							break;
						case AudioManager.AUDIOFOCUS_LOSS:
							if (MineNaviConfig.DEBUG) {
								Logger.d(1, TAG,
								    "[onAudioFocusChange] -> AUDIOFOCUS_LOSS");
							}

							onFocusLoss();
							break;
						case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
							if (MineNaviConfig.DEBUG) {
								Logger.d(
								    1,
								    TAG,
								    "[onAudioFocusChange] -> AUDIOFOCUS_LOSS_TRANSIENT");
							}

							onFocusLoss();
							break;
						case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
							if (MineNaviConfig.DEBUG) {
								Logger.d(
								    1,
								    TAG,
								    "[onAudioFocusChange] -> AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
							}

							onFocusLoss();
							break;
						case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
							if (MineNaviConfig.DEBUG) {
								Logger.d(
								    1,
								    TAG,
								    "[onAudioFocusChange] -> AUDIOFOCUS_GAIN_TRANSIENT");
							}

							onFocusGain();
							break;
						case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
							if (MineNaviConfig.DEBUG) {
								Logger.d(
								    1,
								    TAG,
								    "[onAudioFocusChange] -> AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
							}

							onFocusGain();
							break;
						default:
							break;
					}
				}
			};

			// 初始化mediaPlayer
			mMediaPlayer = new MediaPlayer();
			// The stream type is set here and again in playSound, which applies later
			// setStreamType changes.
			mMediaPlayer.setAudioStreamType(mStreamType);
			mMediaPlayer.setVolume(mLeftVolume, mRightVolume);

			mOnCompletionListener = new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					if (MineNaviConfig.DEBUG) {
						Logger.d(TAG, "[onCompletion] -> before");
					}

					// Wakes the playSound caller under the lock, then gives back the focus it
					// requested.
					synchronized (mSynObject) {
						if (!mNotifyThread) {
							if (MineNaviConfig.DEBUG) {
								Logger.d(TAG,
								    "[onCompletion] -> before notify");
							}

							mSynObject.notifyAll();
							mNotifyThread = true;
							mIsTTSPlayingCompleted = true;

							if (MineNaviConfig.DEBUG) {
								Logger.d(TAG,
								    "[onCompletion] -> after notify");
							}
						}
					}

					abandonAudioFocus();
					if (MineNaviConfig.DEBUG) {
						Logger.d(TAG, "[onCompletion] -> after");
					}
				}
			};

			mOnErrorListener = new MediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					if (MineNaviConfig.DEBUG) {
						Logger.e(TAG, "[onError] -> before what = " + what
						    + ", extra = " + extra);
					}

					// Same wakeup as completion; playSound's focus is given back below.
					synchronized (mSynObject) {
						if (!mNotifyThread) {
							if (MineNaviConfig.DEBUG) {
								Logger.d(TAG, "[onError] -> before notify");
							}

							mSynObject.notifyAll();
							mNotifyThread = true;
							mIsTTSPlayingCompleted = true;
							if (MineNaviConfig.DEBUG) {
								Logger.d(TAG, "[onError] -> after notify");
							}
						}
					}

					abandonAudioFocus();

					if (MineNaviConfig.DEBUG) {
						Logger.e(TAG, "[onError] -> after");
					}

					// 返回true时，不会回调onCompletion
					return true;
				}
			};

			mBackgroundMediaPlayer = new MediaPlayer();
			mBackgroundMediaPlayer
			    .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				    @Override
				    public void onPrepared(final MediaPlayer mp) {
					    // A stop requested during async preparation leaves the player prepared but
					    // unstarted.
					    if (TTSManager.isForceStop()) {
						    if (MineNaviConfig.DEBUG) {
							    Logger.d(1, "[onPrepared] background force stop");
						    }
						    mBackgroundSoundPrepared = false;

						    return;
					    }

					    mp.start();
					    // Cleared after start so a later playSoundInBackground may reset the
					    // player.
					    mBackgroundSoundPrepared = false;
				    }
			    });

			mBackgroundMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					// Gives back the focus playSoundInBackground held for the failed preparation.
					abandonAudioFocus();
					mBackgroundSoundPrepared = false;
					if (MineNaviConfig.DEBUG) {
						Logger.e(
						    TAG,
						    "[playSoundInBackground] -> prepareAsync error, what = "
						        + what + ", extra = " + extra);
					}

					// Returning true keeps MediaPlayer from also calling the background completion
					// listener for this error.
					return true;
				}
			});

			mBackgroundMediaPlayer
			    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				    @Override
				    public void onCompletion(MediaPlayer mp) {
					    // Gives back the focus held since playSoundInBackground.
					    abandonAudioFocus();
					    if (MineNaviConfig.DEBUG) {
						    Logger.d(TAG,
						        "[onCompletion] -> background complete");
					    }
				    }
			    });

			// Cleared flags from an earlier session do not carry into this one.
			mNeedPlaySound = true;
			mNotifyThread = true;
			mInited = true;

			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "After initializing");
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "TTS has been initialized somewhere!");
			}
		}
	}

	/**
	 * @brief 注册TTS合成流数据的监听器
	 * @param listener
	 *            流数据监听器
	 */

	public void setTTSStreamDataChangeListener(
	    TTSManager.TTSStreamDataChangeListener listener) {
		// Passes the listener to native code without an mInited check.
		nativeSetTTSStreamDataChangeListener(mHandle, listener);
	}

	/**
	 * @brief 是否开启TTS的native流数据回调方式
	 */
	public void enableCallbackTTSStream(boolean isOpen) {
		nativeEnableCallbackTTSStream(mHandle, isOpen);
	}

	/**
	 * @brief 开启native创建AudioTrack播放TTS数据方式
	 */
	public void enablePlayWithAudioTrack(boolean isEnable) {
		// Acts only between init and cleanup; the value is stored in a static field shared by all
		// instances.
		if (mMediaPlayer != null) {
			TTSPlayer.mAudioTrackModel = isEnable;
			nativeEnablePlayWithAudioTrack(mHandle, isEnable);
		}
	}

	/**
	 * @brief 是否已开启TTS的native流数据回调方式
	 */
	public boolean isCallbackTTSStreamEnabled() {
		// Asks the native side; not cached in Java.
		return nativeIsCallbackTTSStreamEnabled(mHandle);
	}

	/**
	 * 放大TTS波形幅值
	 */
	public void enlargeTTSAmplitude(float enlargeFactor) {
		// Factor is passed through unchecked.
		nativeEnlargeTTSAmplitude(mHandle, enlargeFactor);
	}

	/**
	 * @brief 设置播放声音的音频流类型
	 */
	public void setStreamType(int streamType) {
		// Applies to later focus requests and MediaPlayer sounds; the AudioTrack keeps the stream
		// type it was built with in init.
		if (mMediaPlayer != null) {
			mStreamType = streamType;
		}
	}

	/**
	 * @brief 在读当前TTS文本时，也读出mAppendTailText<br/>
	 * @param appendTailText
	 *            文本内容
	 */
	public void appendContentToTTSText(String appendTailText) {
		// Passing null stops the tail being appended.
		mAppendTailText = appendTailText;
	}

	/**
	 * @brief 设置TTS声音的音调<br/>
	 * @param relavite
	 *            为0表不改变音调<br/>
	 *            大于0表升高音调<br/>
	 *            小于0表降低音调
	 */
	public void setTTSPitchRelative(int relavite) {
		// 0 leaves the pitch unchanged; the value goes straight to native code.
		nativeSetTTSPitchRelative(mHandle, relavite);
	}

	private static native void nativeSetTTSStreamDataChangeListener(
	    long handle, TTSManager.TTSStreamDataChangeListener listener);

	private static native void nativeEnableCallbackTTSStream(long handle,
	    boolean open);

	private static native void nativeEnlargeTTSAmplitude(long handle,
	    float enlargeFactor);

	/**
	 * Returns the handle stored in mHandle and used by every later native call.
	 */
	private static native long nativeAlloc(TTSPlayer player,
	    boolean externalAllocated);

	private static native boolean nativeIsCallbackTTSStreamEnabled(long handle);

	private static native void nativeEnablePlayWithAudioTrack(long handle,
	    boolean isEnable);

	/**
	 * The only instance native method; the others are static and take the handle.
	 */
	private native void nativePlayTTSText(long handle, String text);

	private static native void nativeSetTTSPitchRelative(long handle,
	    int relavite);

	private static native void nativeSetTTSVolume(long handle, int volume);

	private static native int nativeGetTTSVolume(long handle);
}
