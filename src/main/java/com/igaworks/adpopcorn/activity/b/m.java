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
		a[0] = new Button(context);
		a[0].setText("Offers");
		a[0].setOnClickListener(new v(this));
		a[1] = new Button(context);
		a[1].setText("Rewards");
		a[1].setOnClickListener(new w(this));
		addView(a[0]);
		addView(a[1]);
	}

	static void access$1600(m owner, int tab)
	{
		owner.a(tab);
	}

	private void a(int tab)
	{
		for (int i = 0; i < a.length; i++)
		{
			a[i].setSelected(i == tab);
			a[i].setBackgroundColor(i == tab ? Color.CYAN : Color.LTGRAY);
		}
	}

	final Button[] a = new Button[2];
}
