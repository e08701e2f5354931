package com.igaworks.adpopcorn.activity.b;

import android.view.View;

class v
	implements View.OnClickListener
{

	v(m owner)
	{
		a = owner;
	}

	public void onClick(View view)
	{
		m.access$1600(a, 0);
	}

	final m a;
}
