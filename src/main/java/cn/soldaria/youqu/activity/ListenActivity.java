/*
 * Plays audio from a category screen. The songs, English and reading tabs each set a base url and
 * load a fragment. The play, next and previous buttons build a track url from that base plus a
 * name taken from the list currently stored in MyApplication. The Player, built from the seek bar
 * and play button, is registered with MyApplication at creation. currentMusicIndex moves through
 * that list with wrap-around, and songName is written to the title after every click.
 */
package cn.soldaria.youqu.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.soldaria.youqu.Base.BaseActivity;
import cn.soldaria.youqu.MyApplication;
import cn.soldaria.youqu.R;
import cn.soldaria.youqu.adapter.ListenFragmentAdapter;
import cn.soldaria.youqu.util.MsgUtil;
import cn.soldaria.youqu.util.Player;

import java.util.ArrayList;
import java.util.List;

public class ListenActivity extends BaseActivity {

	private LinearLayout llListen, llEnglish, llReading, llDown;
	private FrameLayout frameLayout;

	private ImageButton ibPlay;
	private View viewDown, viewListen, viewEnglish, viewReading;

	private Object lastFragment;

	private int lastPosition;

	private ListenFragmentAdapter adapter;

	private int type; // 取类型
	private String url;

	private SeekBar seekBar;
	private TextView tvName;
	private Player player;
	private String songName = "";
	/**
	 * Index into the shared list of the chosen track. It is kept between clicks, and next and
	 * previous bring it back into range when the list has changed.
	 */
	private int currentMusicIndex = 0;

	private List<String> list;

	/**
	 * True for three seconds after a first back key press; mHandler resets it.
	 */
	private boolean isExit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listen);

		adapter = new ListenFragmentAdapter(getSupportFragmentManager());

		bindView();
		loadFragment(0);

		// Same base as the songs tab, which is the tab shown first.
		url = "http://media.example/uploads/%E5%B9%BC%E8%B6%A3/%E5%B9%BC%E5%90%AC/%E5%84%BF%E6%AD%8C/";
		setSelected(llListen);
		setBar(viewListen);

		player = new Player(seekBar, ibPlay);
		// Registered so other code can reach this player through MyApplication.getNowPlayer.
		MyApplication.getInstance().setNowPlayer(player);
		list = new ArrayList<>();

	}

	private void bindView() {
		seekBar = findViewById(R.id.sb_progress);
		ibPlay = findViewById(R.id.ib_play_or_pause);
		tvName = findViewById(R.id.song_name);
		frameLayout = findViewById(R.id.listen_fl);
		llListen = findViewById(R.id.listen_song);
		llEnglish = findViewById(R.id.listen_english);
		llReading = findViewById(R.id.listen_reading);
		llDown = findViewById(R.id.listen_down);

		viewDown = findViewById(R.id.listen_view_down);
		viewListen = findViewById(R.id.listen_view_song);
		viewEnglish = findViewById(R.id.listen_view_english);
		viewReading = findViewById(R.id.listen_view_reading);

	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.listen_back:
			MsgUtil.alert(this, "确认", "退出后将停止播放", "确认",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface,
								int i) {
							ListenActivity.this.finish();
							player.stop();
						}
					});
			break;

		case R.id.listen_song:
			type = 1;
			url = "http://media.example/uploads/%E5%B9%BC%E8%B6%A3/%E5%B9%BC%E5%90%AC/%E5%84%BF%E6%AD%8C/";
			loadFragment(0);
			setSelected(llListen);
			setBar(viewListen);
			break;

		case R.id.listen_english:
			type = 1;
			url = "http://media.example/uploads/%E5%B9%BC%E8%B6%A3/%E5%B9%BC%E5%90%AC/%E8%8B%B1%E8%AF%AD/";
			loadFragment(1);
			setSelected(llEnglish);
			setBar(viewEnglish);
			break;

		case R.id.listen_reading:
			type = 1;
			url = "http://media.example/uploads/%E5%B9%BC%E8%B6%A3/%E5%B9%BC%E5%90%AC/%E8%AF%B5%E8%AF%BB/";
			loadFragment(2);
			setSelected(llReading);
			setBar(viewReading);
			break;

		case R.id.listen_down:
			// The download tab has no base url, so a track played from here uses the bare name.
			url = "";
			tvName.setText("");
			loadFragment(3);
			setSelected(llDown);
			setBar(viewDown);
			break;

		case R.id.ib_play_or_pause:
			// Reread on every press because MyApplication may hold a different list by now. A null
			// or empty list makes the button do nothing.
			list = MyApplication.getInstance().getNowMusics();
			if (list != null && !list.isEmpty()) {
				// Pressing while playing pauses, and pressing again goes on with the paused track.
				// With no track paused, playback starts from the first track.
				if (player.isPlaying()) {
					player.pause();
					ibPlay.setImageResource(android.R.drawable.ic_media_play);
					break;
				}
				ibPlay.setImageResource(android.R.drawable.ic_media_pause);
				if (player.resume()) {
					break;
				}
				// Starts over at index 0, so the url is the tab's base url followed by the first
				// name in the list.
				currentMusicIndex = 0;
				songName = list.get(currentMusicIndex);
				player.playUrl(url + list.get(0), 0);
			}
			break;

		case R.id.ib_next:

			list = MyApplication.getInstance().getNowMusics();
			if (list != null && !list.isEmpty()) {

				// Wraps past the end: with 3 tracks, index 2 goes to 3 and then back to 0.
				currentMusicIndex++;
				ibPlay.setImageResource(android.R.drawable.ic_media_pause);
				if (currentMusicIndex >= list.size()) {
					currentMusicIndex = 0;
				}

				songName = list.get(currentMusicIndex);
				player.playUrl(url + list.get(currentMusicIndex), 0);

			} else {
				// Only logs the null or empty list; nothing is played.
				Log.e("list", list + "");
			}
			break;

		case R.id.ib_previous:

			list = MyApplication.getInstance().getNowMusics();
			if (list != null && !list.isEmpty()) {
				ibPlay.setImageResource(android.R.drawable.ic_media_pause);
				// Wraps below the start: with 3 tracks, index 0 goes to -1 and then to 2. An index
				// past the end of a shorter list goes to its last track too.
				currentMusicIndex--;
				if (currentMusicIndex < 0 || currentMusicIndex >= list.size()) {
					currentMusicIndex = list.size() - 1;
				}

				songName = list.get(currentMusicIndex);
				player.playUrl(url + list.get(currentMusicIndex), 0);

			} else {
				Log.e("list", list + "");
			}
			break;
		}
		// Runs after every click, tab clicks included, so the title always shows the last chosen
		// track name.
		tvName.setText(songName);
	}

	/**
	 * Same manual pager-adapter swap as in the other screens: destroy the previous item,
	 * instantiate the new one, set it primary, commit with finishUpdate.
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

	private void setSelected(View view) {
		llListen.setSelected(false);
		llEnglish.setSelected(false);
		llReading.setSelected(false);
		llDown.setSelected(false);
		view.setSelected(true);
	}

	private void setBar(View view) {
		viewListen.setVisibility(View.GONE);
		viewEnglish.setVisibility(View.GONE);
		viewReading.setVisibility(View.GONE);
		viewDown.setVisibility(View.GONE);
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * 按两次返回键退出播放
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs three seconds after the first back press. After that, the next press only shows
			// the toast again.
			isExit = false;
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!isExit) {
				isExit = true;
				Toast.makeText(getApplicationContext(), "再按一次将退出播放",
						Toast.LENGTH_SHORT).show();
				// 利用handler延迟发送更改状态信息
				mHandler.sendEmptyMessageDelayed(0, 3000);
			} else {
				// A second press inside the three-second window stops playback and closes the
				// screen.
				player.stop();
				finish();

			}
		}
		// Returns false for every key, so no key event is marked as consumed here.
		return false;
	}
}
