package com.igaworks.adpopcorn.activity.b;

import android.view.View;

class w
	implements View.OnClickListener
{

	w(m owner)
	{
		a = owner;
	}

	public void onClick(View view)
	{
		m.access$1600(a, 1);
	}

	final m a;
}
