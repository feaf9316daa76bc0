/*
 * Base activity that hosts a native game engine loaded from the "Cocos" library and connects
 * Android lifecycle, text input and consent handling to it. onCreate stores the activity in the
 * static m_instance and registers it with AppManager. A subclass then calls initGame, which sets
 * up JNI, audio and GameHelper, enables hardware acceleration and starts GameUtils. initGameData
 * hands the asset manager, data path, language code and package name to native code, loads
 * resources and then starts the consent request. onPause and onStart act only while m_glView is
 * set, and onDestroy clears the shared instance before asking GameHelper to end the process.
 */
package com.jaltatec.vector;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import framework.AdManager;
import framework.AppManager;
import framework.AudioEngine;
import framework.GameHelper;
import framework.GameUtils;
import framework.Logger;

import com.jaltatec.utils.JNIUtils;

import java.lang.reflect.Field;
import java.util.Locale;

import consent.ConsentError;
import consent.ConsentInfo;
import consent.ConsentParams;
import consent.ConsentPlatform;

public class GameActivity extends Activity {

	public boolean m_started = false;
	/**
	 * Starts true and only disableAds clears it; while it is false, resumeAudio skips the ad
	 * manager resume.
	 */
	public boolean m_adsEnabled = true;
	public int m_requestCode = -1;
	// ---------------------------------------------------------------------
	public GL2JNIView m_glView = null;
	/**
	 * Only markViewReady sets this, and nothing here resets it.
	 */
	public boolean m_viewReady = false;
	public String m_text = "";
	/**
	 * Created on the first showInputBox call and reused after that; hiding makes it invisible but
	 * leaves it in the layout.
	 */
	public EditText m_inputBox = null;

	/**
	 * Set in onCreate and cleared in releaseResources, so getInstance returns null before onCreate
	 * and after onDestroy.
	 */
	public static GameActivity m_instance = null;
	public AssetManager m_assetManager;

	/**
	 * Replaced on each requestConsent call.
	 */
	public ConsentInfo m_consentInfo;

	static {
		// Loads the native library once, when the class is first initialized, before any instance
		// exists.
		System.loadLibrary("Cocos");
	}

	// ---------------------------------------------------------------------
	public static GameActivity getInstance() {
		return m_instance;
	}

	/**
	 * A null error means the request succeeded, and nothing is logged; otherwise the code and
	 * message are logged together.
	 */
	public static void logGdprResult(ConsentError err) {
		if (null != err) {
			Logger.debug("GDPR", String.format("%s: %s", err.getCode(), err.getMessage()));
		}
	}

	/**
	 * Used as the failure callback of requestUpdate in requestConsent; only the message is logged.
	 */
	public static void logGdprMessage(ConsentError err) {
		Logger.debug("GDPR", err.getMessage());
	}

	public boolean shouldShowAds() {
		return false;
	}
	
	/**
	 * Returns true for every key, the back key included.
	 */
	public boolean canHandleKey(int key)
	{
		if(key == KeyEvent.KEYCODE_BACK)
		{
			return true;
		}
		return true;
	}

	/**
	 * Runs after a successful consent update; the platform shows the form only when it judges it
	 * required, and any error goes to logGdprResult.
	 */
	public final void checkGdpr() { ConsentPlatform.showFormIfRequired(this, GameActivity::logGdprResult); }
	public boolean isViewReady() {
		return m_viewReady;
	}

	/**
	 * The default logs an error and still returns true; MyGame overrides it.
	 */
	public boolean isAdmobInitialized()
	{
		Logger.error("IAB","MainActivity.isAdmobInitialized, should override in CustomMainActivity");
		return true;
	}

	public boolean isCalledLogin()
	{
		Logger.error("LIFE","MainActivity.isCalledLogin, should override in CustomMainActivity");
		return false;
	}

	public boolean shouldShowSplash()
	{
		return false;
	}


	/**
	 * The base class plays nothing; MyGame overrides this with a VideoView player.
	 */
	public void playVideo(String videoName)
	{
		Logger.error("Video", "should not come here");

	}

	/**
	 * initEngine must finish before GameUtils.start, so JNI, audio and GameHelper are ready when
	 * the game starts.
	 */
	public void initGame()
	{
		initEngine();
		GameUtils utils = GameUtils.getInstance();

		utils.start();

	}

	/**
	 * A failing purge is logged and swallowed so the references below are still cleared; System.gc
	 * is only a request to the runtime.
	 */
	public final void releaseResources()
	{
		try
		{
			AudioEngine.getInstance().purge();
		}
		catch(Exception e)
		{
			Logger.error("MainActivity", "AudioEngine.purge exception");
		}
		m_instance = null;
		m_glView = null;
		
		System.gc();
	}

	// ---------------------------------------------------------------------
	public void requestConsent()
	{
		// Consent is requested with the user marked as not under the age of consent.
		ConsentParams params = new ConsentParams.Builder().setUnderAgeOfConsent(false).build();
		m_consentInfo = ConsentPlatform.getConsentInfo(this);
		// On success the update triggers checkGdpr, and failures go to logGdprMessage.
		m_consentInfo.requestUpdate(
				this,
				params,
				() -> checkGdpr(),
				GameActivity::logGdprMessage);
	}

	public void initGameData()
	{
		m_assetManager = getAssetManager();

		GameHelper helper = GameHelper.getInstance();
		String path = helper.getDataPath();
		// Native code gets the data path and language before the search path is added and
		// resources are loaded; consent is requested last.
		JNIUtils.OldESticksam(m_assetManager,path, getLanguageCode(), getApplicationContext().getPackageName());

		helper.addSearchPath("icons");
		helper.loadResources();

		requestConsent();

	}
	
	public void onPostInit()
	{
		
	}
	
	// ---------------------------------------------------------------------
	public void markViewReady() {
		m_viewReady = true;
	}

	public void onVolumeChanged(int volume){

	}

	/**
	 * The first call builds the box and adds it to the game layout; later calls only make it
	 * visible again.
	 */
	public void showInputBox(String content)
	{
		Logger.debug("Input","showInputBox "+content);
		if(m_inputBox == null)
		{
			m_inputBox = new EditText(this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);//将该EditText对象放到父控件的上边
			m_inputBox.setLayoutParams(params);
			// Fixes the width at 3000 pixels, whatever the wrap-content params say.
			m_inputBox.setWidth(3000);
			m_inputBox.setMaxLines(1);
			// Adds the box to the layout of the static instance, which is this activity between
			// onCreate and releaseResources.
			getInstance().getGameLayout().addView(m_inputBox);
		}
		else
		{
			m_inputBox.setVisibility(View.VISIBLE);
		}
		m_inputBox.setCursorVisible(true);
		m_inputBox.bringToFront();
		// Replaces any text left over from an earlier use.
		m_inputBox.setText(content);
		
		// Focus and caret placement run 50 ms later on the UI thread; the caret goes to the end,
		// for example after 5 characters for "Hello".
		m_inputBox.postDelayed(new Runnable() {

			@Override
			public void run() {
				m_inputBox.requestFocus();
				m_inputBox.setSelection(m_inputBox.getText().length());
			}
		}, 50);

		// Registered again on each call, replacing the old listener. Only the Done action sends
		// the text to GameHelper.onInputDone and hides the box; returning false leaves the event
		// unconsumed.
		m_inputBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_DONE)
				{
					Logger.debug("Input","OnKeyboardDone:"+m_inputBox.getText().toString());

					GameHelper.getInstance().onInputDone(m_inputBox.getText().toString());
					m_inputBox.setVisibility(View.INVISIBLE);
				}
				return false;
			}
		});

	}

	public void resumeAudio(){
		// Resumes the ad manager only while ads are enabled; stopAudio stops it either way.
		if(!isAdsEnabled())return;
		AdManager.getInstance().resume();
	}

	public void onAudioReady(){
	}
	public void stopAudio(){
		AdManager.getInstance().stop();
	}

	// ---------------------------------------------------------------------
	public void onWindowChanged(boolean hasFocus, int layoutInfo) {
	}

	// ---------------------------------------------------------------------
	public void onProgress(int progress) {
		// override this in subclasses
	}

	// ---------------------------------------------------------------------
	public int hasPermission(String permission, String packageName) {
		// Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
		return getPackageManager().checkPermission(permission,packageName);
	}

	// ---------------------------------------------------------------------
	public AssetManager getAssetManager() {
		return getAssets();
	}

	// ---------------------------------------------------------------------
	public void onMessage(String packageName) {
		// override this in subclasses
	}

	// ---------------------------------------------------------------------
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * MyGame.abc calls this when the remote config turns ads off for the current version code.
	 */
	public void disableAds() {
		m_adsEnabled = false;
	}

	public boolean isAdsEnabled()
	{
		return m_adsEnabled;
	}
	
	// ---------------------------------------------------------------------
	public final void refreshGlView() {
		// Does nothing while m_glView is null; onResume calls this, and so does
		// onWindowFocusChanged when focus is gained.
		if (m_glView != null) {
			m_glView.onResume();
		}
	}

	public  boolean isLandscape()
	{
		return  false;
	}
	public void handleBackPressed()
	{
		// Calls Activity's own back handling directly, so an onBackPressed override such as
		// MyGame's is bypassed.
		super.onBackPressed();
	}
	
	public boolean isKeyAllowed(int key){
		return true;
	}
	// ---------------------------------------------------------------------

    public String getBrowserTitle()
    {
    	return("select broswer");
	}

	// The flag is read by reflection; a failed lookup leaves hardware acceleration untouched
	public final void enableHardwareAcceleration(){
		// -1 marks a failed lookup, which leaves the window flags unchanged.
		int flag_hardware_accelerated = -1;

		try{
			Field field = WindowManager.LayoutParams.class.getField("FLAG_HARDWARE_ACCELERATED");
			//再利用直接取值
			flag_hardware_accelerated = field.getInt(null);
		}catch(Exception e){
			Logger.error("MainActivity", "enableHardwareAcceleration exception");
		}

		if(flag_hardware_accelerated!=-1){
			// Passing the flag as both value and mask sets that one bit and leaves the other
			// window flags alone.
			getWindow().setFlags(flag_hardware_accelerated, flag_hardware_accelerated);
		}
	}

	public final void initEngine()
	{
		// JNI setup comes first, then audio and GameHelper; the music stream makes the hardware
		// volume keys control game audio.
		JNIUtils.init();

		AudioEngine.getInstance().init();
		GameHelper.init();
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		enableHardwareAcceleration();

	}

    public String getAppPackage()
    {
		return getApplicationContext().getPackageName();
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// No content view is set here; the subclass sets it after this call.
    	m_instance = this;

        AppManager.getInstance().setActivity(this);
 	}

	public String getLanguageCode()
	{
		// For example, "zh" with a country containing "TW" becomes "tw", "zh" elsewhere stays
		// "zh", and "en" stays "en"; the result is lowercased.
		String lan = Locale.getDefault().getLanguage();

		if(lan.equals("zh"))
		{
			if(GameHelper.getInstance().getCountry().contains("TW"))
			{
				lan= "tw";
			}
		}

		Logger.error("FUCK","fuck lang "+lan);

		return lan.toLowerCase();
	}
    
    public GL2JNIView getGlView()
    {
    	return m_glView;
    }
    
    public String getVersionInfo()
    {
    	return Integer.toString(AppManager.getInstance().getMajorVersion())+GameHelper.getInstance().getSeparator()+Integer.toString(AppManager.getInstance().getMinorVersion())+GameHelper.getInstance().getSeparator()+
    	Integer.toString(AppManager.getInstance().getPatchVersion())+GameHelper.getInstance().getSeparator()+Integer.toString(AppManager.getInstance().getBuildNumber());
	}
    
    public RelativeLayout getGameLayout()
    {
		// Returns null if the current content view has no gameLayout, for example before
		// setContentView.
		return findViewById(R$id.gameLayout);

    }
    


    @Override
    public void onDestroy() {
		Logger.debug("TFF", "onDestroy");

		// Resources are released before super.onDestroy, and the process kill comes after it; a
		// kill failure is only logged.
		releaseResources();
        super.onDestroy();

		try
		{
			GameHelper.getInstance().killSelf();
		}
		catch(Exception e)
		{
			Logger.error("MainActivity","killSelf exception");
		}
    }

	@Override
	public void onPause() {
		Logger.debug("TFF", "onPause");
		// Audio and the GL view pause only while m_glView exists. Each call has its own try, so a
		// failure in one does not skip the other, and super.onPause always runs last.
		if (m_glView != null) {

			try
			{
				AudioEngine.getInstance().pause();
			}
			catch (Exception e)
			{
				Logger.error("MainActivity", "pause exception");
			}
			try
			{
				m_glView.onPause();
			}
			catch (Exception e)
			{
				Logger.error("MainActivity", "m_glView.onPause exception");
			}
		}

        super.onPause();

    }

	@Override
	public void onRestart() {
        super.onRestart();
	}

    @Override
    public void onResume() {
		Logger.debug("TFF", "onResume");

		super.onResume();
		refreshGlView();

        // Unlike onPause, audio resume does not depend on m_glView.
        AudioEngine.getInstance().resume();
    }

	@Override
	public void onStart() {
		// The game resumes before super.onStart, and only when a GL view exists.
		if (m_glView != null) {
			GameHelper.getInstance().resumeGame();
		}
        super.onStart();
	}

	@Override
	public void onStop() {
		Logger.debug("TFF", "onStop");
        super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Refreshes only on gaining focus; losing focus does nothing here.
        if (m_glView != null && hasFocus) {
            refreshGlView();
        }
    }

	public int getServerPort() {
		return 9092;
	}

	public void onSoundLevel(int soundLevel) {

	}

	/**
	 * No-op if the box was never shown; it stays in the layout for reuse.
	 */
	public void hideInputBox()
	{
		if(m_inputBox != null)
		{
			m_inputBox.setVisibility(View.INVISIBLE);
		}
	}

}
