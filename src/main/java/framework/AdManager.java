package framework;

import android.app.Activity;

/**
 * Keeps the ad orders that the config sets and whether ads run. No ad network is wired here.
 */
public class AdManager {

	private static final AdManager m_instance = new AdManager();

	public Activity m_activity = null;
	public int[] m_interstitialOrder = new int[0];
	public int[] m_rewardedOrder = new int[0];
	public boolean m_running = false;

	public static AdManager getInstance()
	{
		return m_instance;
	}

	public void init(Activity activity)
	{
		m_activity = activity;
	}

	public void setInterstitialOrder(int[] order)
	{
		m_interstitialOrder = order;
	}

	public void setRewardedOrder(int[] order)
	{
		m_rewardedOrder = order;
	}

	public void resume()
	{
		m_running = true;
	}

	public void stop()
	{
		m_running = false;
	}
}
