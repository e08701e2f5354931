/*
 * Click listener that passes 0 to m.selectTab together with the owner it was given at
 * construction.
 */
package com.igaworks.adpopcorn.activity.b;

import android.view.View;

class v
	implements View.OnClickListener
{

	v(m owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		m.selectTab(owner, 0);
	}

	final m owner;
}
