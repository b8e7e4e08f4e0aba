/*
 * Shows one channel's detail page as HTML inside a WebView. initData reads an integer mode from
 * the launching intent, configures the web view with shared settings and clients, then asks the
 * presenter for the page. The presenter answers through showPage, which renders the returned HTML
 * string.
 */
package com.melreza.ding_family.ui.realtime;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.BaseActivity;
import com.melreza.ding_family.contract.ChannelWebContract;
import com.melreza.ding_family.contract.presenter.ChannelWebPresenter;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.model.http.web.AbsWebChromeClient;
import com.melreza.ding_family.model.http.web.AbsWebViewClient;
import com.melreza.ding_family.util.UiUtil;

public class ChannelWebActivity extends BaseActivity<ChannelWebPresenter> implements
		ChannelWebContract.View {

	@Bind(R.id.web_view) WebView webView;
	@Bind(R.id.my_progress) ProgressBar my_progress;

	private int mode;

	@Override protected void initInject() {
		getActivityComponent().inject(this);
	}

	@Override protected int getLayoutId() {
		return R.layout.activity_channel_web;
	}

	@Override protected void initData(Bundle savedInstanceState) {
		setToolbarTitle(getString(R.string.details));
		readModeFromIntent();
		UiUtil.initWebView(this, webView);
		UiUtil.initWebSettings(webView.getSettings());
		webView.setWebChromeClient(new AbsWebChromeClient(my_progress));
		webView.setWebViewClient(new AbsWebViewClient());
		// The web view is set up above first, so HTML arriving in showPage renders with those
		// settings.
		loadChannelData();
	}

	private void loadChannelData() {
		presenter.loadChannelPage(mode);
	}

	/**
	 * With no extras at all, mode keeps its field default of 0. With extras but no "mode" key it
	 * becomes -1. Either value is still passed to the presenter.
	 */
	private void readModeFromIntent() {
		Bundle bundle = getIntent().getExtras();
		if (bundle == null)
			return;
		mode = bundle.getInt("mode", -1);
	}

	@OnClick(R.id.iv_left)
	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_left:
				finish();
				break;
		}
	}

	@Override public void showPage(String data) {
		String mimeType = "text/html";
		String encoding = "utf-8";
		// The API base URL is used as the page origin, so relative links and resources inside the
		// HTML resolve against that server.
		webView.loadDataWithBaseURL(ApiService.BASE_URL, data, mimeType, encoding,
				null);
	}
}
