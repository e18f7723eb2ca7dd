/*
 * Shows a two-tab screen, music and downloading, and puts one fragment at a time into a frame from
 * a pager adapter that is driven by hand. The intent extra "action" picks the first tab: 10 opens
 * the downloading tab at adapter position 3, and any other value opens the music tab at 0. While
 * the downloading tab is shown, the back and music buttons only raise a dialog, so the user stays
 * there.
 */
package cn.soldaria.youqu.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.soldaria.youqu.Base.BaseActivity;
import cn.soldaria.youqu.R;
import cn.soldaria.youqu.adapter.DownFragmentAdapter;
import cn.soldaria.youqu.util.MsgUtil;

public class DownActivity extends BaseActivity {

	private LinearLayout llMusic, llDown;
	private FrameLayout frameLayout;

	private View viewMusic, viewDown;

	/**
	 * Fragment and adapter position shown now. loadFragment destroys this pair before it adds the
	 * next one.
	 */
	private Object lastFragment;

	private int lastPosition;

	private DownFragmentAdapter adapter;

	private int action; // 10:直接进入下载页

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_down);

		adapter = new DownFragmentAdapter(getSupportFragmentManager());

		bindView();

		// Defaults to 0 when the extra is absent, which picks the music tab.
		action = getIntent().getIntExtra("action", 0);
		Log.e("action", action + "");
		if (action == 10) {
			loadFragment(3);
			setSelected(llDown);
			setBar(viewDown);
		} else {
			loadFragment(0);
			setSelected(llMusic);
			setBar(viewMusic);
		}
	}

	private void bindView() {
		frameLayout = findViewById(R.id.down_fl);
		llMusic = findViewById(R.id.down_music);
		llDown = findViewById(R.id.down_downing);

		viewMusic = findViewById(R.id.down_view_music);
		viewDown = findViewById(R.id.down_view_downing);

	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.down_back:
			// lastPosition 3 means the downloading tab is showing. The dialog's button handler is
			// empty, so the screen stays open.
			if (lastPosition == 3) {
				MsgUtil.alert(this, "确认", "正在下载请不要离开当前界面", "确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {

					}
				});
			} else {
			finish();

			}
			break;

		case R.id.down_music:
			if (lastPosition == 3) {
				MsgUtil.alert(this, "确认", "正在下载请不要离开当前界面", "确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {

					}
				});
			} else {
			loadFragment(0);
			setSelected(llMusic);
			setBar(viewMusic);
			}
			break;

		case R.id.down_downing:
			loadFragment(3);
			setSelected(llDown);
			setBar(viewDown);
			break;
		}
	}

	/**
	 * Runs the pager adapter's steps by hand: destroy the previous item, instantiate the new one
	 * in the frame, mark it primary, then call finishUpdate so the fragment transaction is
	 * committed. Example: going from music to downloading destroys position 0 and records 3.
	 */
	private void loadFragment(int position) {
		if (lastFragment != null)
			adapter.destroyItem(frameLayout, lastPosition, lastFragment);
		Object fragment = adapter.instantiateItem(frameLayout, position);
		adapter.setPrimaryItem(frameLayout, 0, fragment);
		adapter.finishUpdate(frameLayout);
		lastFragment = fragment;
		lastPosition = position;
	}

	/**
	 * Keeps exactly one tab selected by clearing both and then setting the given one.
	 */
	private void setSelected(View view) {
		llMusic.setSelected(false);
		llDown.setSelected(false);
		view.setSelected(true);
	}

	/**
	 * Keeps exactly one underline bar visible in the same way.
	 */
	private void setBar(View view) {
		viewMusic.setVisibility(View.GONE);
		viewDown.setVisibility(View.GONE);
		view.setVisibility(View.VISIBLE);
	}
}
