/*
 * Shows the user's channels in a three-column grid. When a channel is tapped, it opens a panel
 * with the channel's name and its latest data loaded into a WebView. initData builds the empty
 * list and adapter, asks the presenter for channels using the stored uid, and configures the web
 * view; the presenter replies through showChannels or showError. The tapped channel number is kept
 * in selectedChannel, which the detail text uses to open ChannelWebActivity.
 */
package com.melreza.ding_family.ui.realtime;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.BaseActivity;
import com.melreza.ding_family.contract.RealTimeSituationContract;
import com.melreza.ding_family.contract.presenter.RealTimeSituationPresenter;
import com.melreza.ding_family.model.entity.RemoteSwitchEntity;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.model.http.web.AbsWebChromeClient;
import com.melreza.ding_family.model.http.web.AbsWebViewClient;
import com.melreza.ding_family.ui.realtime.adapter.RealTimeSituationAdapter;
import com.melreza.ding_family.util.ActUtil;
import com.melreza.ding_family.util.LogUtil;
import com.melreza.ding_family.util.SpUtil;
import com.melreza.ding_family.util.ToastUtil;
import com.melreza.ding_family.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class RealTimeSituationActivity extends BaseActivity<RealTimeSituationPresenter>
		implements RealTimeSituationContract.View {

	@Bind(R.id.iv_right)
	ImageView ivRight;
	@Bind(R.id.rv_layout)
	RecyclerView rv_layout;
	@Bind(R.id.web_view)
	WebView webView;
	@Bind(R.id.my_progress)
	ProgressBar my_progress;
	@Bind(R.id.tv_detail)
	TextView tv_detail;
	@Bind(R.id.tv_channel_name)
	TextView tv_channel_name;
	@Bind(R.id.rl_display)
	RelativeLayout rl_display;
	private RealTimeSituationAdapter adapter;
	private List<RemoteSwitchEntity.ChannelsEntity> channels;
	/**
	 * -1 means no channel has been tapped yet, and the detail-text click checks for it.
	 */
	private int selectedChannel = -1;

	@Override
	protected void initInject() {
		getActivityComponent().inject(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setToolbarTitle(UiUtil.getString(R.string.real_time_situation));
		ivRight.setVisibility(View.VISIBLE);
		ivRight.setImageResource(R.drawable.iv_situation_action);
		//初始化列表
		setupChannelList();
		//请求数据
		String uid = SpUtil.getUId();
		// The list and adapter already exist at this point, so showChannels has something to fill.
		presenter.loadSituation(uid);
		//配置webView
		setupWebView();
	}

	private void setupWebView() {
		webView.setWebChromeClient(new AbsWebChromeClient(my_progress));
		webView.setWebViewClient(new AbsWebViewClient());
		UiUtil.initWebView(this, webView);
		UiUtil.initWebSettings(webView.getSettings());
	}

	private void setupChannelList() {
		channels = new ArrayList<>();
		adapter = new RealTimeSituationAdapter(this, channels);
		// A tap on a grid cell passes that cell's entity here.
		adapter.setListener(entity -> {
			showChannelDetail(entity);
		});
		rv_layout.setAdapter(adapter);
		GridLayoutManager manager = new GridLayoutManager(this, 3);
		rv_layout.setLayoutManager(manager);
	}

	private void showChannelDetail(RemoteSwitchEntity.ChannelsEntity entity) {
		rl_display.setVisibility(View.VISIBLE);
		tv_channel_name.setText(entity.name);
		// Storing the number here is what lets the detail text open ChannelWebActivity instead of
		// showing the select-channel toast.
		selectedChannel = entity.channel_number;
		//加载webView
		StringBuilder sb = new StringBuilder();
		// For channel 3 the URL is BASE_URL + "channel-last-data?u_id=<uid>&channel_number=3". The
		// uid is read from preferences again rather than reused from initData.
		sb.append(ApiService.BASE_URL).append("channel-last-data").append("?u_id=")
				.append(SpUtil.getUId()).append("&channel_number=").append(entity.channel_number);
		LogUtil.debugText(sb.toString());
		webView.loadUrl(sb.toString());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_real_time_situation;
	}

	@OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_detail})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_left:
				finish();
				break;
			case R.id.iv_right:
				ActUtil.startActivity(this, RealTimeOperationActivity.class);
				break;
			case R.id.tv_detail:
				if (selectedChannel == -1) {
					ToastUtil.showToast(getString(R.string.pleas_select_channel));
					return;
				}
				// The selected channel number is passed as the mode argument of
				// startActivityWithMode.
				ActUtil.startActivityWithMode(this, ChannelWebActivity.class, selectedChannel);
				break;
		}
	}

	@Override
	public void showChannels(List<RemoteSwitchEntity.ChannelsEntity> data) {
		// The same list object given to the adapter's constructor is refilled rather than
		// replaced, and removeHiddenChannels is then called on the adapter.
		channels.clear();
		channels.addAll(data);
		adapter.removeHiddenChannels();
	}

	@Override
	public void showError(String msg) {
		ToastUtil.showToast(msg);
	}
}
