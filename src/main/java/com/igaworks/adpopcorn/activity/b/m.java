/*
 * Builds a LinearLayout row holding two buttons, labelled Offers and Rewards, each with its own
 * click listener. The static selectTab restyles the pair by index through the shared buttons
 * array.
 */
package com.igaworks.adpopcorn.activity.b;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;

/** The offerwall's two tab buttons; a click on one shows it as the selected tab. */
public class m extends LinearLayout
{

	public m(Context context)
	{
		super(context);
		buttons[0] = new Button(context);
		buttons[0].setText("Offers");
		buttons[0].setOnClickListener(new v(this));
		buttons[1] = new Button(context);
		buttons[1].setText("Rewards");
		buttons[1].setOnClickListener(new w(this));
		addView(buttons[0]);
		addView(buttons[1]);
	}

	/**
	 * Marks the button at index tab as selected with a cyan background, and marks every other
	 * button unselected in light gray. For example, tab 1 turns button 0 gray and button 1 cyan,
	 * and a tab outside 0 to 1 leaves both gray.
	 */
	static void selectTab(m owner, int tab)
	{
		for (int i = 0; i < owner.buttons.length; i++)
		{
			owner.buttons[i].setSelected(i == tab);
			owner.buttons[i].setBackgroundColor(i == tab ? Color.CYAN : Color.LTGRAY);
		}
	}

	/**
	 * Initialized at its declaration, so it exists before the constructor body runs after super()
	 * and is never null when the buttons are stored.
	 */
	final Button[] buttons = new Button[2];
}
