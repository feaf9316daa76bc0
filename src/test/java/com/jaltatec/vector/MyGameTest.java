package com.jaltatec.vector;

import static org.junit.Assert.*;

import framework.AppManager;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyGameTest {

	private static MyGame launch() {
		return Robolectric.buildActivity(MyGame.class).setup().get();
	}

	/** What the engine reported, in order. */
	private static List<String> engine() {
		return ShadowLog.getLogsForTag("Cocos").stream().map(l -> l.msg).collect(Collectors.toList());
	}

	@Test
	public void start() {
		MyGame game = launch();
		assertSame(game, AppManager.getInstance().getActivity());
		assertSame(game.getGameLayout(), game.m_glView.getParent());
		assertTrue(game.isViewReady());
		assertTrue(engine().contains("OldESticksam(assets, " + game.getFilesDir().getAbsolutePath() + ", en, com.jaltatec.vector)"));
		assertNotNull(game.m_googleMobileAdsConsentManager);
	}
}
