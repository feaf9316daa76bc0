/*
 * Concrete game activity. onCreate sets the activity_main layout and runs the base initGame;
 * initGameData records the package name before the base data load; onPostInit sets up ads and then
 * loads the game config. playVideo lays a full-screen, muted VideoView over the game, plays a raw
 * resource named "video" plus the given name, and reports start and completion to GameHelper. abc
 * parses a JSON config string into the game list, interstitial steps, ad orders, custom parameters
 * and an ads switch, and back presses go to GameHelper.
 */
package com.jaltatec.vector;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import framework.AdManager;
import framework.AppManager;
import framework.AudioEngine;
import framework.GameHelper;
import framework.GameUtils;
import framework.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyGame extends GameActivity {


	public boolean m_loginCalled = false;
	/**
	 * True from playVideo until the completion listener clears it.
	 */
	public boolean m_videoPlaying = false;

	/**
	 * Built on the first playVideo call and reused for later videos.
	 */
	public VideoView m_videoView = null;
	public MediaController m_mediaController = null;    //Android为我们提供了一个控制器MediaController
	// ---------------------------------------------------------------------

	public MyGame() {
		super();
	}

	@Override
	public void playVideo(String videoName)
	{

		// For example, "3" becomes "video3".
		String vnName = "video" + videoName;
		Logger.debug("VideoPlayer", "playvideo:" + vnName);

		try
		{

			// Setup, including the listeners, happens once; later calls skip straight to playback.
			if (m_videoView == null)
			{
				m_videoView = new VideoView(this);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

				DisplayMetrics dm = new DisplayMetrics();     //获取屏幕宽高值
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				// The display's pixel size overrides the MATCH_PARENT values set above.
				lp.width = dm.widthPixels;
				lp.height = dm.heightPixels;

				m_videoView.setLayoutParams(lp);

				m_mediaController = new MediaController(this);    //创建控制器实例
				m_mediaController.setAnchorView(m_videoView);
				m_videoView.setMediaController(m_mediaController);
				AppManager.getInstance().getActivity().getGameLayout().addView(m_videoView);
				// Places the video surface above other surfaces in the window, so it shows over
				// the game view.
				m_videoView.setZOrderOnTop(true);
				m_videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						// Every video plays muted.
						mp.setVolume(0F,0F);
					}
				});

				m_videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						Logger.debug("Video", "onVideoComplete");

						// On completion the view is hidden, the flag cleared and GameHelper
						// notified.
						m_videoView.stopPlayback();
						m_videoView.setVisibility(View.INVISIBLE);

						m_videoPlaying = false;
						GameHelper.getInstance().onVideoComplete(getApplicationContext().getPackageName());

					}
				});

				m_videoView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						Logger.debug("Video", "YPos:"+event.getY());

						// Touches above y = 100 px are consumed and never reach the VideoView's
						// own handling; for example y = 50 is consumed and y = 300 passes through.
						return event.getY() < 100.0f;
					}
				});
			}

			m_videoPlaying = true;
			m_videoView.setVisibility(View.VISIBLE);

			// getIdentifier returns 0 when no raw resource has that name, and the URI is then
			// built with 0.
			int resId = getResources().getIdentifier(vnName, "raw", getPackageName());
			//调用setVideoURI()指定要播放的视频
			String uriPath = "android.resource://" + getPackageName() + "/" + resId;
			m_videoView.setVideoURI(Uri.parse(uriPath));    //解析地址，并且把地址赋给VideoView
			m_videoView.start();   //开始播放
			// Reported right after start is called, not when frames actually appear.
			GameHelper.getInstance().onVideoStart(getApplicationContext().getPackageName());
		}
		catch(Exception e)
		{
			// Any exception during setup or playback start is logged and not rethrown.
			Logger.error("VideoPlayer",e.toString());
		}

	}
	@Override
	public void initGameData()
	{
		// Set before the base data load runs.
		AppManager.getInstance().setPackageName(getAppPackage());
		super.initGameData();
	}

	@Override
	public void onPostInit()
	{
		super.onPostInit();
		// Ads are initialized before the config is loaded.
		AdManager.getInstance().init(this);

		loadGameConfig();
	}

	public void loadGameConfig()
	{
		Logger.debug("Lift","initGameCustomInfo:"+getString(R$string.AppShortName));
		GameHelper helper = GameHelper.getInstance();
		// The data file is loaded before the custom info is set up.
		helper.loadDataFile("data1.bin");

		helper.initCustomInfo();

	}

	/**
	 * A config with an InterstitialADStep of 5 or less returns early and applies nothing; 6 or
	 * more continues. The ad orders are set only when their arrays are non-empty. Any JSON error
	 * is logged, and settings applied before the error stay applied.
	 */
	public void abc(String info)
	{
		Logger.info(GameHelper.getInstance().getLogTag(),info);

		try
		{
			JSONObject obCfg = new JSONObject(info);
			JSONArray gameList = obCfg.getJSONArray(AppManager.getInstance().getGameListKey());
			JSONObject obAdConfig = obCfg.getJSONObject(AudioEngine.getInstance().getConfigKey());

			Logger.debug("AD","list len "+gameList.length());

			if(GameUtils.getInstance().getJsonInt(obAdConfig, "InterstitialADStep")<=5){
				Logger.debug("AD","InterstitialADStep error");
				return;
			}

			GameHelper.getInstance().setGameList(gameList);

			int initStep = GameUtils.getInstance().getJsonInt(obAdConfig, "InterstitialADInitStep");
			int step = GameUtils.getInstance().getJsonInt(obAdConfig,"InterstitialADStep");
			GameHelper.getInstance().setInterstitialSteps(initStep,step);
			GameHelper.getInstance().setShowMoreGame(GameUtils.getInstance().getJsonBoolean(obAdConfig, "ShowMoreGame"));
			JSONArray iAdsList = GameUtils.getInstance().getJsonArray(obAdConfig, "OrderI");
			JSONArray rAdsList = GameUtils.getInstance().getJsonArray(obAdConfig, "OrderR");
			if(iAdsList.length()>0)
			{
				int[] iAds = new int[iAdsList.length()];
				for(int i = 0; i<iAdsList.length(); i++)
				{
					iAds[i] = iAdsList.getInt(i);
				}
				AdManager.getInstance().setInterstitialOrder(iAds);
			}

			if(rAdsList.length()>0)
			{
				int[] rAds = new int[rAdsList.length()];
				for(int i = 0; i<rAdsList.length(); i++)
				{
					rAds[i] = rAdsList.getInt(i);
				}
				AdManager.getInstance().setRewardedOrder(rAds);
			}

			boolean isEnableAds = GameUtils.getInstance().getJsonBoolean(obAdConfig, "EnableADS");
			int cpi1 = GameUtils.getInstance().getJsonInt(obAdConfig, "CustomParamInt");
			int cpi2 = GameUtils.getInstance().getJsonInt(obAdConfig, "CPI2");
			// Ads turn off only when EnableADS is false and ActiveVersionCode equals the app's
			// version code; with both at 12 ads are disabled, while version 13 keeps them.
			if(!isEnableAds&&GameUtils.getInstance().getJsonInt(obAdConfig, "ActiveVersionCode")==GameHelper.getInstance().getVersionCode())
			{
				disableAds();
			}

			GameHelper.getInstance().setCustomParam2(cpi2);
			GameHelper.getInstance().setCustomParam(cpi1);



		}
		catch (Exception e)
		{
			Logger.debug("Login", "login callback error" + e.toString());
		}

	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only logs; super is not called.
		Logger.debug("TFF", "onActivityResult("+requestCode+","+resultCode+","+data);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the activity does not finish on back; GameHelper decides what
		// happens.
		GameHelper.getInstance().onBackPressed();
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
		Logger.debug("LIFE", "CustomMainActivity.onCreate");

    	super.onCreate(savedInstanceState);
    	// The layout must be set before initGame so getGameLayout can find gameLayout.
    	setContentView(R$layout.activity_main);
        super.initGame();

 	}

	@Override
	public boolean isCalledLogin()
	{
		return m_loginCalled;
	}

	@Override
	public boolean isAdmobInitialized()
	{
		// Always reports initialized, without the base class log line.
		return true;
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

	@Override
	public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
		Logger.debug("CustomActivity", "onResume");
		super.onResume();
    }

	@Override
	public void onStart() {
        super.onStart();
	}

	@Override
	public void onStop() {
        super.onStop();
	}

	@Override
	public boolean shouldShowSplash()
	{
		// Always true, overriding the base false.
		return true;
	}

}
