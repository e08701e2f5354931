/*
 * Overlays WebViews on a Unity activity. initialize adds a full-screen FrameLayout over the
 * activity content and works out a scale factor from the real screen size against a base design
 * size; create sizes each WebView by that factor, records it in a list and adds it to the layout;
 * remove detaches and destroys one view. initialize does its work asynchronously on the UI thread,
 * so create must run on the UI thread after that work is done, or _frameLayout is still null and
 * _screenAspect is still 0.
 */
package com.zentelio.unity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.util.LinkedList;

public class DFWebViewManager {
	/**
	 * Every WebView made by create, in creation order; remove takes entries out.
	 */
	private LinkedList<WebView> _lstWebView = new LinkedList<WebView>();
	/**
	 * Found by findUnityPlayerView during initialize; stays null if the view tree has no
	 * UnityPlayer.
	 */
	private UnityPlayer _unityPlayer	= null;
	private FrameLayout _frameLayout = null;
	
	/**
	 * Design resolution the caller lays out against; together with the real size it gives
	 * _screenAspect.
	 */
	private int _baseScreenWidth;
	private int _baseScreenHeight;
	
	private int _screenWidth;
	private int _screenHeight;
	
	/**
	 * Ratio from design pixels to screen pixels; 0 until the UI task in initialize has run.
	 */
	private float _screenAspect;

	
	public void initialize(int baseScreenWidth, int baseScreenHeight)
	{
		// Once setup has run, later calls are ignored, including any new base sizes they pass.
		if (_frameLayout == null)
		{
			_baseScreenWidth = baseScreenWidth;
			_baseScreenHeight = baseScreenHeight;

			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					// Looks up the platform content view id at runtime; the search for the Unity
					// view starts from that root.
					int rootViewID = Resources.getSystem().getIdentifier("content", "id", "android");
					View rootView = UnityPlayer.currentActivity.findViewById(rootViewID);

					_unityPlayer = findUnityPlayerView(rootView);

					_frameLayout = new FrameLayout(UnityPlayer.currentActivity);
					_frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					// Added on top of the existing content, so WebViews placed in it draw above
					// the Unity view.
					UnityPlayer.currentActivity.addContentView(_frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

					Display display = UnityPlayer.currentActivity.getWindowManager().getDefaultDisplay();  

						_screenWidth = display.getWidth();  // deprecated
						_screenHeight = display.getHeight();  // deprecated

						// The smaller ratio lets scaled content fit both dimensions: base 1280x720
						// on a 2400x1080 screen gives min(1.5, 1.875) = 1.5.
						_screenAspect = Math.min( (float)_screenHeight / _baseScreenHeight, (float)_screenWidth / _baseScreenWidth);

					Log.d("DFWebViewManager", "init end " + _screenWidth + ", " + _screenHeight + " : " + _screenAspect);
				}
			});
		}
	}
	
	/**
	 * Only width and height are scaled; x and y are used as given as margins in screen pixels.
	 * With _screenAspect 1.5, a width of 401 becomes (int)601.5 = 601.
	 */
	@SuppressLint("SetJavaScriptEnabled") public WebView create(int x, int y, int width, int height, String url)
	{
				WebView webView = new WebView(UnityPlayer.currentActivity);
				webView.setWebViewClient(new InnerWebViewClient());
				webView.setWebChromeClient(new InnerWebViewChromeClient());
				
				WebSettings settings = webView.getSettings();
				
				settings.setDefaultTextEncodingName("UTF-8");
				settings.setJavaScriptEnabled(true);
				settings.setDatabaseEnabled(true);
				// Database files go to the app-private directory "database", which getDir creates
				// if it does not exist.
				settings.setDatabasePath(UnityPlayer.currentActivity.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
				settings.setGeolocationEnabled(true);
				settings.setDomStorageEnabled(true);
				
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)(width * _screenAspect), (int)(height * _screenAspect));
				params.leftMargin = x;
				params.topMargin = y;
				// With only TOP gravity, the horizontal default applies, so both margins are
				// measured from the layout's top-left corner.
				params.gravity = Gravity.TOP;

				webView.setLayoutParams(params);
				
				webView.loadUrl(url);
				// Added to the list before it is attached, so remove can find it.
				_lstWebView.add(webView);
				
				_frameLayout.addView(webView);
				
		return webView;
	}
		
		
	/**
	 * Passes every callback to WebViewClient's defaults; only onReceivedError adds behavior.
	 */
	private class InnerWebViewClient extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{			
			// The default returns false, so the WebView itself loads every link.
			return super.shouldOverrideUrlLoading(view, url);
		}
		
		@Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
			
	        super.onPageStarted(view, url, favicon);
	    }

	    @Override
	    public void onPageFinished(WebView view, String url) {
	        super.onPageFinished(view, url); 
	    }

	    @Override
	    public void onReceivedError(WebView view, int errorCode, String description,
	    	String failingUrl) {
	        super.onReceivedError(view, errorCode, description, failingUrl);
	        // The toast is shown only while a current activity exists, with the error description
	        // after a fixed prefix.
	        if(UnityPlayer.currentActivity != null)
	        	Toast.makeText(UnityPlayer.currentActivity, "오류 : " + description, Toast.LENGTH_LONG).show();
	    }
	    
	}	
	
    /**
     * Pure pass-through to WebChromeClient, so geolocation prompts get the default handling even
     * though create enables geolocation.
     */
    private class InnerWebViewChromeClient extends WebChromeClient {
		
    	@Override
        public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}
        
		@Override
        public void onGeolocationPermissionsShowPrompt(String origin,GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }	    
        
	}
    
    /**
     * Runs on the UI thread. It drops the view from the list, and if the view still has a parent,
     * hides it, detaches it and destroys it; a view with no parent is only logged and is not
     * destroyed.
     */
    public void remove(final WebView webView) {

    	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d("DFWebViewManager", "remove call!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");

		    		// This loop only logs whether the view is tracked; the removal below does not
		    		// depend on it.
		    		for(WebView wv : _lstWebView)
		    		{
		    			if(wv == webView)
		    			{
		    				Log.d("DFWebViewManager","find webView");
		    			}
		    		}
		    		// Removes the first matching entry; a view that is not in the list leaves the
		    		// list unchanged.
		    		_lstWebView.remove(webView);

		    		ViewGroup parent =  (ViewGroup) webView.getParent();
		    		if(parent != null)
		    		{
						webView.setVisibility(View.GONE);
						parent.removeView(webView);
		    			// Destroyed only after it has been detached from its parent.
		    			webView.destroy();
		    		}
		    		else
		    			Log.e("DFWebViewManager", "remove parent null");
			}
		});

    }
    
    // Depth-first search of the view tree for the UnityPlayer view
    private UnityPlayer findUnityPlayerView(View view)
    {
    	// Returns the first UnityPlayer found in child order, or null when none exists under view.
    	if(view instanceof UnityPlayer)
    	{
    		return (UnityPlayer)view;
    	}
    	if(view instanceof ViewGroup)
    	{
    		ViewGroup childrenViews = (ViewGroup)view;
    		for(int i = 0; i < childrenViews.getChildCount(); ++i)
    		{
    			UnityPlayer result = findUnityPlayerView(childrenViews.getChildAt(i));
    			
    			if(result != null)
    				return result;
    		}
    	}
    	return null;
    }

}
