package com.melreza.ding_family.ui.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.BaseActivity;
import com.melreza.ding_family.contract.WebContract;
import com.melreza.ding_family.contract.presenter.WebPresenter;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.model.http.web.AbsWebChromeClient;
import com.melreza.ding_family.model.http.web.AbsWebViewClient;
import com.melreza.ding_family.util.UiUtil;

/**
 * 网页界面: the terms of service (opened from the login screen without a mode) or the how-to page
 * (mode 1, from the personal screen), both served by the API server.
 */
public class WebActivity extends BaseActivity<WebPresenter> implements WebContract.View {

    /**
     * The "mode" extra that opens the how-to page; any other value (or none) opens the terms.
     */
    public static final int MODE_FUNCTIONALITY = 1;

    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.my_progress)
    ProgressBar my_progress;

    private int mode;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mode = getIntent().getIntExtra("mode", 0);
        setToolbarTitle(mode == MODE_FUNCTIONALITY ? "使用功能" : "服务条款");
        //配置webView
        UiUtil.initWebView(this, webView);
        UiUtil.initWebSettings(webView.getSettings());
        webView.setWebChromeClient(new AbsWebChromeClient(my_progress));
        webView.setWebViewClient(new AbsWebViewClient());
        // Both pages live on the API server, so they follow the configured server URL.
        webView.loadUrl(ApiService.BASE_URL + (mode == MODE_FUNCTIONALITY ? "instructions" : "terms"));
    }

    @OnClick(R.id.iv_left)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left://返回
                // A link followed inside the page is left first; the screen closes from the first page.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }
}
