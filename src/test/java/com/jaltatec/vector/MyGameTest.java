/*
 * Launches MyGame under Robolectric and checks its start-up, config handling, input box, video,
 * lifecycle, back key, language code and ad switch. The checks go through its public fields, the
 * framework singletons and the captured log. Engine calls appear as log messages under the Cocos
 * tag, so tests assert on those strings to see what reached the native side. Each test builds a
 * fresh activity, and only lifecycle clears the log partway through.
 */
package com.jaltatec.vector;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import consent.ConsentError;
import framework.AdManager;
import framework.AppManager;
import framework.AudioEngine;
import framework.GameHelper;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MyGameTest {

	private static MyGame launch() {
		// setup() runs create, start, post-create, resume and visible, so the returned activity
		// has finished start-up.
		return Robolectric.buildActivity(MyGame.class).setup().get();
	}

	private static List<String> log(String tag) {
		// Keeps only the messages, oldest first, and drops tag and level.
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
	}

	/** What the engine reported. */
	private static List<String> engine() {
		return log("Cocos");
	}

	private static String config(String adConfig) {
		// The keys match AppManager.getGameListKey and AudioEngine.getConfigKey, e.g.
		// config("\"CPI2\":8") gives {"GameList":[{"id":1},{"id":2}],"ADConfig":{"CPI2":8}}.
		return "{\"GameList\":[{\"id\":1},{\"id\":2}],\"ADConfig\":{" + adConfig + "}}";
	}

	@Test
	public void start() {
		MyGame game = launch();
		assertSame(game, AppManager.getInstance().getActivity());
		assertSame(game.getGameLayout(), game.m_glView.getParent());
		assertTrue(game.isViewReady());
		// The engine gets the asset manager, the files directory as data path, the language code
		// and the package name, in that order.
		assertTrue(engine().contains("OldESticksam(assets, " + game.getFilesDir().getAbsolutePath() + ", en, com.jaltatec.vector)"));
		assertNotNull(game.m_consentInfo);
	}

	@Test
	public void consent() {
		launch();
		// The update succeeded, the form check ran and its null result logged nothing.
		assertTrue(log("Consent").contains("showFormIfRequired: no form required"));
		assertTrue(log("GDPR").isEmpty());
		GameActivity.logGdprResult(new ConsentError(2, "form failed"));
		GameActivity.logGdprMessage(new ConsentError(3, "offline"));
		// logGdprResult writes code and message, e.g. (2, "form failed") gives "2: form failed",
		// while logGdprMessage writes the message alone.
		assertEquals(List.of("2: form failed", "offline"), log("GDPR"));
	}

	@Test
	public void config() {
		MyGame game = launch();
		GameHelper helper = GameHelper.getInstance();
		AdManager ads = AdManager.getInstance();
		// EnableADS false still leaves isAdsEnabled true below, and ActiveVersionCode 9 does not
		// turn ads off.
		game.abc(config("\"InterstitialADStep\":7,\"InterstitialADInitStep\":2,\"ShowMoreGame\":true,\"OrderI\":[3,1],"
				+ "\"OrderR\":[2],\"EnableADS\":false,\"ActiveVersionCode\":9,\"CustomParamInt\":4,\"CPI2\":8"));
		assertEquals(2, helper.m_gameList.length());
		assertEquals(2, helper.m_interstitialInitStep);
		assertEquals(7, helper.m_interstitialStep);
		assertTrue(helper.m_showMoreGame);
		assertArrayEquals(new int[] {3, 1}, ads.m_interstitialOrder);
		assertArrayEquals(new int[] {2}, ads.m_rewardedOrder);
		assertEquals(4, helper.m_customParam);
		assertEquals(8, helper.m_customParam2);
		assertTrue(game.isAdsEnabled());

		// An empty or missing order keeps the old one; this build's version code disables ads.
		game.abc(config("\"InterstitialADStep\":6,\"OrderI\":[],\"ActiveVersionCode\":1"));
		assertEquals(6, helper.m_interstitialStep);
		assertArrayEquals(new int[] {3, 1}, ads.m_interstitialOrder);
		assertArrayEquals(new int[] {2}, ads.m_rewardedOrder);
		assertFalse(game.isAdsEnabled());
	}

	@Test
	public void configRejected() {
		MyGame game = launch();
		game.abc(config("\"InterstitialADStep\":5,\"CustomParamInt\":4,\"ActiveVersionCode\":1"));
		// The first config sets param 4 and turns ads off with ActiveVersionCode 1. The truncated
		// JSON then fails, and the list is empty, param 0 and ads on again, so a rejected config
		// does not keep earlier values.
		game.abc("{\"GameList\":");
		GameHelper helper = GameHelper.getInstance();
		assertEquals(0, helper.m_gameList.length());
		assertEquals(0, helper.m_customParam);
		assertTrue(game.isAdsEnabled());
		assertTrue(log("Login").get(0).startsWith("login callback error"));
	}

	@Test
	public void inputBox() {
		MyGame game = launch();
		// Hiding before any box exists must neither create one nor fail.
		game.hideInputBox();
		assertNull(game.m_inputBox);
		game.showInputBox("a");
		EditText box = game.m_inputBox;
		// Done hides the box without removing it, so the next showInputBox reuses the same
		// EditText.
		box.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(View.INVISIBLE, box.getVisibility());
		game.showInputBox("name");
		assertSame(box, game.m_inputBox);
		assertSame(game.getGameLayout(), box.getParent());
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) box.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_TOP));
		assertEquals(View.VISIBLE, box.getVisibility());
		box.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// With no typing, each Done sends the text given to showInputBox, first "a" and then
		// "name".
		assertEquals(List.of("onInputDone(a)", "onInputDone(name)"),
				engine().stream().filter(m -> m.startsWith("onInputDone")).collect(Collectors.toList()));
	}

	@Test
	public void video() {
		MyGame game = launch();
		game.playVideo("3");
		VideoView view = game.m_videoView;
		ShadowVideoView shadow = shadowOf(view);
		assertSame(game.getGameLayout(), view.getParent());
		assertTrue(game.m_videoPlaying);
		assertEquals("android.resource://com.jaltatec.vector/" + R$raw.video3, shadow.getVideoURIString());
		assertTrue(engine().contains("onVideoStart(com.jaltatec.vector)"));
		MediaPlayer player = new MediaPlayer();
		// Robolectric plays no media, so the test fires the prepared callback itself, and the game
		// must mute the player.
		shadow.getOnPreparedListener().onPrepared(player);
		assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);

		shadow.getOnCompletionListener().onCompletion(player);
		assertFalse(game.m_videoPlaying);
		assertEquals(View.INVISIBLE, view.getVisibility());
		assertTrue(engine().contains("onVideoComplete(com.jaltatec.vector)"));
	}

	@Test
	public void lifecycle() {
		ActivityController<MyGame> controller = Robolectric.buildActivity(MyGame.class).setup();
		MyGame game = controller.get();
		controller.pause().stop();
		// Clearing here leaves only what the return to the foreground sends.
		ShadowLog.clear();
		controller.start().resume().windowFocusChanged(true);
		// Start, resume and regained focus together send exactly one resumeGame.
		assertEquals(List.of("resumeGame()"), engine());

		controller.pause().stop().destroy();
		assertNull(GameActivity.getInstance());
		assertNull(game.m_glView);
		assertNull(AudioEngine.getInstance().m_soundPool);
		assertTrue(log("MainActivity").isEmpty()); // no audio, GL or killSelf failure
	}

	@Test
	public void backKey() {
		MyGame game = launch();
		game.onBackPressed();
		assertTrue(engine().contains("onBackPressed()"));
		assertFalse(game.isFinishing());
	}

	@Test
	public void languageAndVersion() {
		MyGame game = launch();
		assertEquals("en", game.getLanguageCode());
		Locale locale = Locale.getDefault();
		try {
			Locale.setDefault(new Locale("zh", "TW"));
			// zh with TW gives tw, and zh with CN gives zh; the finally block restores the default
			// locale for later code.
			assertEquals("tw", game.getLanguageCode());
			Locale.setDefault(new Locale("zh", "CN"));
			assertEquals("zh", game.getLanguageCode());
		} finally {
			Locale.setDefault(locale);
		}
		assertEquals("1.0.0.1", game.getVersionInfo());
	}

	@Test
	public void adsSwitch() {
		MyGame game = launch();
		AdManager ads = AdManager.getInstance();
		game.resumeAudio();
		assertTrue(ads.m_running);
		game.stopAudio();
		assertFalse(ads.m_running);
		game.disableAds();
		game.resumeAudio();
		// After disableAds, resumeAudio no longer sets the ad manager running.
		assertFalse(ads.m_running);
	}
}
