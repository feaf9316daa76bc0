package framework;

import com.jaltatec.vector.GL2JNIView;
import com.jaltatec.vector.GameActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sets the game going, and reads the config's values with defaults for missing keys.
 */
public class GameUtils {

	private static final GameUtils m_instance = new GameUtils();

	public static GameUtils getInstance()
	{
		return m_instance;
	}

	/**
	 * The GL view goes into the game layout before the game data is loaded; the view is marked
	 * ready last.
	 */
	public void start()
	{
		GameActivity activity = AppManager.getInstance().getActivity();
		activity.m_glView = new GL2JNIView(activity);
		activity.getGameLayout().addView(activity.m_glView);
		activity.initGameData();
		activity.onPostInit();
		activity.markViewReady();
	}

	public int getJsonInt(JSONObject obj, String key)
	{
		return obj.optInt(key, 0);
	}

	public boolean getJsonBoolean(JSONObject obj, String key)
	{
		return obj.optBoolean(key, false);
	}

	public JSONArray getJsonArray(JSONObject obj, String key)
	{
		JSONArray array = obj.optJSONArray(key);
		return array == null ? new JSONArray() : array;
	}
}
