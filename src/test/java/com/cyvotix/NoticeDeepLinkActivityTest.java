/*
 * Checks that a VIEW intent with a custom-scheme notice URI, delivered to an already set-up
 * NoticeDeepLinkActivity, yields exactly one log line under the activity's tag.
 */
package com.cyvotix;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NoticeDeepLinkActivityTest {
	@Test
	public void aNewIntentIsLogged() {
		Robolectric.buildActivity(NoticeDeepLinkActivity.class).setup()
				.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("jackpot777://notice/1")));
		assertEquals(1, ShadowLog.getLogsForTag("NoticeDeepLinkActivity").size());
	}
}
