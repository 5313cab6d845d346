/*
 * Shows a web page in a WebView with an optional colored title bar, a back button and an optional
 * reload button, all set from the launching Intent's extras. onCreate builds the views, then
 * loadUrl appends the user's id, token, app id and language to the "url" extra before loading it.
 * The shared wbClient opens certain flag links as native screens and opens homepage links in a
 * fragment host. It reloads every other link with the language appended, and shows the progress
 * bar from page start to page finish. Back steps through web history before closing the screen.
 */
package com.solralix.exo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solralix.exo.fragments.HomepageFragment;
import com.solralix.exo.fragments.TaskFragment;
import com.solralix.exo.fragments.VerifyFragment;
import com.solralix.exo.http.Constants;
import com.solralix.exo.utils.NetUtil;
import com.solralix.exo.utils.Utils;
import com.solralix.widget.TitleStyleView;

public class RecommendActivity extends Activity {

	ProgressBar progress;
	WebView wb;
	TitleStyleView titleLayout;
	TextView title;
	ImageView backButton,updataButton;
	
	private boolean noTitle = false;
	/**
	 * Minutes per bucket used by getUrlFix; it must not be 0, since the long division there would
	 * throw.
	 */
	public static long refreshIntval = 5l;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.recommend);
		noTitle = getIntent().getBooleanExtra("no_title", false);
		titleLayout = (TitleStyleView) findViewById(R.id.title_layout);
		if(noTitle){
			titleLayout.setVisibility(View.GONE);
		}
		String titleColor = getIntent().getStringExtra("titlecolor");
		if(!TextUtils.isEmpty(titleColor)){
			titleLayout.setColor(Color.parseColor(titleColor));
		}
		
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		title = (TextView) findViewById(R.id.url_title);
		// The "title" extra may be a string resource id or a plain string. When it is a String,
		// getIntExtra falls back to R.string.apps, and the branch below then shows the string
		// itself.
		int titleRes = getIntent().getIntExtra("title", R.string.apps);
		title.setText(titleRes);
		if(titleRes == R.string.apps){
			title.setText(getIntent().getStringExtra("title"));
		}

		progress = (ProgressBar) findViewById(R.id.progress);

		wb = (WebView) findViewById(R.id.applist);
		wb.setTag(progress);
		wb.setWebViewClient(wbClient);
		// Hands a download link to whatever app handles ACTION_VIEW for it, instead of downloading
		// inside the WebView.
		wb.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
		        Uri uri = Uri.parse(url);  
	            Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
	            startActivity(intent);
			}
		});
		Utils.initWebView(wb);
		// Runs after the client is set, so the first page's navigation and progress already go
		// through wbClient.
		loadUrl(wb,getIntent().getStringExtra("url"));
		updataButton = (ImageView) findViewById(R.id.updata);
		if(getIntent().getBooleanExtra("updata", false)){
			updataButton.setVisibility(View.VISIBLE);
		}else{
			updataButton.setVisibility(View.GONE);
		}
		updataButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				wb.reload();
			}
		});
		// Set after the first download listener, so this one replaces it; it likewise passes the
		// link to an ACTION_VIEW handler.
		wb.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);  
				i.setData(Uri.parse(url));  
				startActivity(i); 
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Child views are cleared and the WebView is destroyed after the activity's own teardown,
		// so wb must not be used after this point.
		wb.removeAllViews();
		wb.destroy();
	}

	WebViewClient wbClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Each flag link is matched by substring and opened as a native screen; returning true
			// stops the WebView from loading it.
			if(url.contains("http://www.flaghost.example/common/flag.html?ft=23")){
				Intent intent = new Intent(RecommendActivity.this, UserListAcitvity.class);
				intent.putExtra("from", "app_admins");
				startActivity(intent);
				return true;
			}
			if(url.contains("http://www.flaghost.example/common/flag.html?ft=24")){
				Intent intent = new Intent(RecommendActivity.this, PublishNewsActivity.class);
				startActivity(intent);
				return true;
			}
			if(url.contains("http://www.flaghost.example/common/flag.html?ft=25")){
				Intent intent = new Intent(RecommendActivity.this,StubActivity.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("title", true);
				intent.putExtra("bundle", bundle);
				// StubActivity receives the fragment class and its argument bundle; here the
				// bundle only sets "title" to true.
				intent.putExtra("fragmentclass", VerifyFragment.class);
				startActivity(intent);
				return true;
			}
			if(url.contains("http://www.flaghost.example/common/flag.html?ft=26")){
				Intent intent = new Intent(RecommendActivity.this,StubActivity.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("title", true);
				intent.putExtra("bundle", bundle);
				intent.putExtra("fragmentclass", TaskFragment.class);
				// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing StubActivity in
				// the task instead of stacking another one.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				return true;
			}
			
			if (url.contains(Constants.URL_HOMEPAGE)) {
				try {
					// Takes everything from "params" on and splits it on "=": "...?params=abc"
					// gives ["params","abc"], so the guid is "abc". A link without "params" makes
					// indexOf return -1, substring throws, and the catch lets the WebView load the
					// link normally. A split with other than two parts falls through to the reload
					// below.
					String[] its = url.substring(url.indexOf("params")).split("=");
					if(its != null && its.length == 2){
						Intent intent = new Intent(RecommendActivity.this, StubActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("guid", its[1]);
						intent.putExtra("bundle", bundle);
						intent.putExtra("fragmentclass", HomepageFragment.class);
						startActivity(intent);
						return true;
					}
				} catch (Exception e) {
					return super.shouldOverrideUrlLoading(view, url);
				}
			}
			// Any other link is reloaded here with the language added, using "&" when the URL
			// already has a query and "?" otherwise. With no language set it is reloaded
			// unchanged. Returning true stops the WebView from also loading the original.
			StringBuffer params = new StringBuffer();
			if (url.contains("?")) {
				if(Constants.LANGUAGE != null)
					params.append("&lgg=").append(Constants.LANGUAGE);
			} else {
				if(Constants.LANGUAGE != null)
					params.append("?lgg=").append(Constants.LANGUAGE);
			}
			view.loadUrl(url+params.toString());
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			progress.setVisibility(View.GONE);
		};

		@Override
		public void onPageStarted(WebView view, String url,
				Bitmap favicon) {
			System.out.println("page start:" + url);
			progress.setVisibility(View.VISIBLE);
		};
	};

	private void loadUrl(WebView view, String url) {
		if (!NetUtil.getInstance(getApplicationContext()).checkNetwork()) {
			Toast.makeText(RecommendActivity.this,
					SolraLixDragonApp.app.getString(R.string.no_network),
					Toast.LENGTH_LONG).show();
			return;
		}
		StringBuffer params = new StringBuffer();
		if (url.contains("?")) {
			params.append("&uid=")
			.append(SolraLixDragonApp.user.getId())
			.append("&token=")
			.append(SolraLixDragonApp.token)
			.append("&appid=")
			.append(Constants.PID)
			;
		} else {
			params.append("?uid=")
			.append(SolraLixDragonApp.user.getId())
			.append("&token=")
			.append(SolraLixDragonApp.token)
			.append("&appid=")
			.append(Constants.PID)
			;
		}
		if(Constants.LANGUAGE != null)
			params.append("&lgg=").append(Constants.LANGUAGE);
		wb.loadUrl(NetUtil.urlPattern(url+params.toString(), SolraLixDragonApp.user.getId(), SolraLixDragonApp.token));
	}
	
	
	/**
	 * Returns a value that stays the same within each refreshIntval-minute bucket. At 600000 ms
	 * with the default 5, that is 10 minutes / 5, giving "&rand=2".
	 */
	public static String getUrlFix(){
		
		long time = System.currentTimeMillis()/(60*1000)/refreshIntval;
		return "&rand="+time;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back goes one page back in web history when possible and closes the screen only when
		// there is none; the key is consumed either way.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			
			if(wb.canGoBack()){
				wb.goBack();
			}else{
				finish();
			}
			
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
