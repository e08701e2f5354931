/*
 * Shows a web page in its own activity and reports its outcome to a Unity GameObject.
 * StartAdultWebViewActivity records the GameObject name in a static field and launches the
 * activity, and onCreate loads the page with the device line number in its query when it can be
 * read. When a finished page URL contains adult_result=, the text after that marker is sent to
 * Unity as OnAdultWebViewResult and the activity closes. Backing out past the first page sends
 * OnAdultWebViewUserCancle instead.
 */
package com.zentelio.unityadultwebview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

@SuppressLint("NewApi")
public class AdultWebViewActivity extends Activity{

	private WebView webView;
	/**
	 * Static, so the most recent StartAdultWebViewActivity call decides which object receives
	 * every message.
	 */
	public static String s_unityGameObjectName;

	public static void StartAdultWebViewActivity(String gameObjectName)
	{
		s_unityGameObjectName = gameObjectName;

		final Activity activity = UnityPlayer.currentActivity;
		Intent adultWebViewActivityIntent = new Intent(UnityPlayer.currentActivity, AdultWebViewActivity.class);
		activity.startActivity(adultWebViewActivityIntent);

	}

	public static void UnitySendMessage(String functionName, String param)
	{
		UnityPlayer.UnitySendMessage(s_unityGameObjectName, functionName, param);
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

		// Layout and view ids are looked up by name; a missing resource gives id 0, which fails
		// here or at the first use of webView.
		int layoutID = getResources().getIdentifier("adultwebview", "layout", getPackageName());

        setContentView(layoutID);

		int webViewID = getResources().getIdentifier("adult_webview", "id", getPackageName());

		webView = findViewById(webViewID);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        // The %s is filled with the URI-encoded line number, or with an empty string when none is
        // available.
        String strUrl = "https://p.adultcheck.example/adult_confirm_new2/mm_cnfrm_embed1.php?mdn=%s";
        String mdn = null;
        try {
        	// Without phone permission this throws SecurityException, which is swallowed, so mdn
        	// stays null.
        	mdn = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getLine1Number();
        } catch (SecurityException e) {
        }
        
        webView.loadUrl(String.format(strUrl, mdn == null ? "" : Uri.encode(mdn)));
        
        final Activity activity = this;

        webView.setWebChromeClient(new WebChromeClient() {
        public void onProgressChanged(WebView view, int progress) {
        	// Activity.setProgress expects 0 to 10000, so the WebView's 0 to 100 progress is
        	// multiplied by 100.
        	activity.setProgress(progress * 100);
        }
        
        // Shows the page's alert as a dialog that cannot be cancelled and confirms the JsResult
        // only from OK, so the script waits for the tap; returning true tells the WebView the
        // alert is handled.
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
        {
               new AlertDialog.Builder(AdultWebViewActivity.this)
               .setMessage(message)
               .setPositiveButton(android.R.string.ok,
                       new AlertDialog.OnClickListener()
                       {
                           public void onClick(DialogInterface dialog, int which)
                           {
                               result.confirm();
                           }
                       })
               .setCancelable(false)
               .create()
               .show();
            return true;
        };
        });

        webView.setWebViewClient(new WebViewClient() {
          public void onPageFinished(WebView view, String url)
          {
        	  // For "…?adult_result=Y", parts[1] is "Y". A URL without the marker splits into one
        	  // part and nothing happens. If the marker appears twice, only the text between the
        	  // first and second occurrence is sent.
        	  String[] parts = url.split("adult_result=");
        	  if(parts.length > 1)
        	  {
        		  UnitySendMessage("OnAdultWebViewResult", parts[1]);  
        		  
        		  onSuccess();
        		  
        		  for (int i =0; i < parts.length; i++)
        		  {
        			  System.out.println(parts[i]);
        		  }
        		  
        	      return;
        	  }
          }

          public boolean shouldOverrideUrlLoading(WebView view, String url) {

        	  if(url.startsWith("market://")|| url.contains("more=true") || url.startsWith("app://") || url.startsWith("s3e://")){
        	  return true;
              }
            return false;
         
            }
	      // Every load error shows a short toast with the description; the page is not changed.
	      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	      
	    	  Toast.makeText(activity, "Oh no! " + description, Toast.LENGTH_SHORT).show();
	      }
        });

        webView.setFocusable(true);
    
    }


	@Override
	public void onBackPressed()
	{
		// Back first walks the page history; only when no history is left is the cancel sent to
		// Unity and the activity closed.
		if(webView.canGoBack())
			webView.goBack();
		else
		{
			UnitySendMessage("OnAdultWebViewUserCancle", "");
			super.onBackPressed();
		}

	}

	/**
	 * Called after the result has been sent, so the activity closes without sending the cancel
	 * message.
	 */
	public void onSuccess()
	{		
		finish();
	}
}
