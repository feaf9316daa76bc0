/*
 * Keeps the values the config sets on one replaceable instance and forwards the game's engine
 * calls to JNIUtils unchanged. getInstance returns null until init has run, and each later init
 * replaces the instance, dropping every value set before it. The setters only store values for
 * other code to read, while getDataPath and getVersionCode read through AppManager.
 */
package framework;

import com.jaltatec.utils.JNIUtils;

import org.json.JSONArray;

import java.util.Locale;

/**
 * The game's side of the engine: keeps what the config sets and hands the game's calls to the
 * engine through JNIUtils.
 */
public class GameHelper {

	private static GameHelper m_instance = null;

	public JSONArray m_gameList = new JSONArray();
	public int m_interstitialInitStep = 0;
	public int m_interstitialStep = 0;
	public boolean m_showMoreGame = false;
	public int m_customParam = 0;
	public int m_customParam2 = 0;

	public static void init()
	{
		m_instance = new GameHelper();
	}

	public static GameHelper getInstance()
	{
		return m_instance;
	}

	public String getDataPath()
	{
		// Throws NullPointerException until AppManager holds an activity.
		return AppManager.getInstance().getActivity().getFilesDir().getAbsolutePath();
	}

	public String getCountry()
	{
		// Can be empty when the default locale names no country, e.g. a locale built from a
		// language alone.
		return Locale.getDefault().getCountry();
	}

	public String getSeparator()
	{
		return ".";
	}

	public String getLogTag()
	{
		return "GameHelper";
	}

	public int getVersionCode()
	{
		// The versionCode that AppManager.setPackageName stored, or 0 if that was never called or
		// failed.
		return AppManager.getInstance().getBuildNumber();
	}

	public void setGameList(JSONArray gameList)
	{
		// Stores the caller's array itself, so later changes to that array show here.
		m_gameList = gameList;
	}

	public void setInterstitialSteps(int initStep, int step)
	{
		m_interstitialInitStep = initStep;
		m_interstitialStep = step;
	}

	public void setShowMoreGame(boolean show)
	{
		m_showMoreGame = show;
	}

	public void setCustomParam(int value)
	{
		m_customParam = value;
	}

	public void setCustomParam2(int value)
	{
		m_customParam2 = value;
	}

	public void killSelf()
	{
		// Ends the process at once, so no further activity lifecycle callbacks run.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public void addSearchPath(String path)
	{
		JNIUtils.addSearchPath(path);
	}

	public void loadResources()
	{
		JNIUtils.loadResources();
	}

	public void loadDataFile(String fileName)
	{
		JNIUtils.loadDataFile(fileName);
	}

	public void initCustomInfo()
	{
		JNIUtils.initCustomInfo();
	}

	public void onInputDone(String text)
	{
		JNIUtils.onInputDone(text);
	}

	public void onVideoStart(String packageName)
	{
		JNIUtils.onVideoStart(packageName);
	}

	public void onVideoComplete(String packageName)
	{
		JNIUtils.onVideoComplete(packageName);
	}

	public void onBackPressed()
	{
		JNIUtils.onBackPressed();
	}

	public void resumeGame()
	{
		JNIUtils.resumeGame();
	}
}
