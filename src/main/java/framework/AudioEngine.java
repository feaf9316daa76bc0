package framework;

import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * The game's SoundPool, which the engine plays its sounds through.
 */
public class AudioEngine {

	private static final AudioEngine m_instance = new AudioEngine();

	public SoundPool m_soundPool = null;

	public static AudioEngine getInstance()
	{
		return m_instance;
	}

	public void init()
	{
		AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build();
		m_soundPool = new SoundPool.Builder().setMaxStreams(8).setAudioAttributes(attributes).build();
	}

	public void pause()
	{
		m_soundPool.autoPause();
	}

	public void resume()
	{
		m_soundPool.autoResume();
	}

	public void purge()
	{
		m_soundPool.release();
		m_soundPool = null;
	}

	/** The key of the ad config in the config that MyGame.abc reads. */
	public String getConfigKey()
	{
		return "ADConfig";
	}
}
