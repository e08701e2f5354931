/*
 * Click listener that passes 1 to m.selectTab together with the owner it was given at
 * construction.
 */
package com.igaworks.adpopcorn.activity.b;

import android.view.View;

class w
	implements View.OnClickListener
{

	w(m owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		m.selectTab(owner, 1);
	}

	final m owner;
}
