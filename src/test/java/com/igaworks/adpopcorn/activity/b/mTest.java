/*
 * Clicks the second tab and then the first through the layout's child views, checking after each
 * click that the clicked button alone is selected, so selection is shown to move in both
 * directions.
 */
package com.igaworks.adpopcorn.activity.b;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class mTest {
	@Test
	public void aClickSelectsThatTabOnly() {
		m tabs = new m(RuntimeEnvironment.getApplication());
		tabs.getChildAt(1).performClick();
		assertFalse(tabs.buttons[0].isSelected());
		assertTrue(tabs.buttons[1].isSelected());
		tabs.getChildAt(0).performClick();
		assertTrue(tabs.buttons[0].isSelected());
		assertFalse(tabs.buttons[1].isSelected());
	}
}
