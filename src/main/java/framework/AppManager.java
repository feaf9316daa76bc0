package framework;

import android.content.pm.PackageInfo;

import com.jaltatec.vector.GameActivity;

/**
 * Holds the running activity and the version of the package that setPackageName names:
 * major.minor.patch from its versionName, the build number from its versionCode.
 */
public class AppManager {

	private static final AppManager m_instance = new AppManager();

	private GameActivity m_activity = null;
	private int[] m_version = new int[3];
	private int m_buildNumber = 0;

	public static AppManager getInstance()
	{
		return m_instance;
	}

	public void setActivity(GameActivity activity)
	{
		m_activity = activity;
	}

	public GameActivity getActivity()
	{
		return m_activity;
	}

	public void setPackageName(String packageName)
	{
		try
		{
			PackageInfo info = m_activity.getPackageManager().getPackageInfo(packageName, 0);
			String[] parts = info.versionName.split("\\.");
			for(int i = 0; i < m_version.length && i < parts.length; i++)
			{
				m_version[i] = Integer.parseInt(parts[i]);
			}
			m_buildNumber = info.versionCode;
		}
		catch(Exception e)
		{
			Logger.error("AppManager", "version of " + packageName + ": " + e);
		}
	}

	public int getMajorVersion()
	{
		return m_version[0];
	}

	public int getMinorVersion()
	{
		return m_version[1];
	}

	public int getPatchVersion()
	{
		return m_version[2];
	}

	public int getBuildNumber()
	{
		return m_buildNumber;
	}

	/** The key of the game list in the config that MyGame.abc reads. */
	public String getGameListKey()
	{
		return "GameList";
	}
}
