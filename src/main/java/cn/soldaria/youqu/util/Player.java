/*
 * Keeps at most one MediaPlayer at a time. playUrl releases the old player and prepares a new one
 * asynchronously. onPrepared then seeks, starts and begins a once-a-second seek bar update. stop
 * ends both the updates and the player. pause and resume act on the same player, and the paused
 * flag records whether resume may restart it.
 */
package cn.soldaria.youqu.util;

import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.SeekBar;

import java.io.IOException;

/**
 * Streams one url at a time. The seek bar follows the track, and dragging it seeks.
 */
public class Player implements MediaPlayer.OnPreparedListener, SeekBar.OnSeekBarChangeListener {

    private MediaPlayer mediaPlayer;
    private SeekBar seekBar;
    private ImageButton ibPlay;
    /**
     * Start offset in milliseconds for the track being prepared; onPrepared reads it.
     */
    private int msec;
    private boolean paused;
    private Handler handler = new Handler();

    /**
     * Re-posts itself every second while a player exists. stop removes the pending post and nulls
     * the player, so the loop ends either way. For example, two seconds after start the bar reads
     * 2000.
     */
    private Runnable update = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                handler.postDelayed(this, 1000);
            }
        }
    };

    public Player(SeekBar seekBar, ImageButton ibPlay) {
        this.seekBar = seekBar;
        this.ibPlay = ibPlay;
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Stops what plays, then plays url from msec once it is prepared.
     */
    public void playUrl(String url, int msec) {
        // Releasing first keeps only one MediaPlayer alive and stops the old track's update loop.
        stop();
        this.msec = msec;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e("player", url, e);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.seekTo(msec);
        mp.start();
        seekBar.setMax(mp.getDuration());
        handler.post(update);
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        }
    }

    /**
     * Goes on with the paused track. Returns false when no track is paused.
     */
    public boolean resume() {
        // Only pause sets paused, and stop and resume clear it, so a track that was never paused,
        // or was stopped, is not restarted here.
        if (!paused) {
            return false;
        }
        paused = false;
        mediaPlayer.start();
        return true;
    }

    public void stop() {
        handler.removeCallbacks(update);
        paused = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void setIbPlay(boolean playing) {
        ibPlay.setImageResource(playing ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek; the update loop's setProgress calls arrive with fromUser false and
        // are ignored.
        if (fromUser && mediaPlayer != null) {
            mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
