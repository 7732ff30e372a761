/*
 * Shows a custom playback bar over a video, with a play/pause button, seek bar, time label and
 * full-screen button, and drives a MediaController.MediaPlayerControl. show makes the bar visible,
 * starts a repeating progress refresh and, for a nonzero timeout, schedules hideTask. hide
 * collapses the bar, and both report to an optional show/hide listener. Seek bar drags set the
 * dragging flag so the refresh stands aside, and each user move converts the bar's percentage into
 * a seek position in milliseconds. The progress refresh and user seeks call the player without a
 * null check, so setMediaPlayer should come before show or user input.
 */
package com.pelranex.dongbaofb.ui.widget.media;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.utils.DateUtil;

public class PlayerController extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MediaControl {
    private Context context;
    /**
     * True while the user holds the seek thumb, which makes updateProgress return 0 without
     * touching the bar and stops updateProgressTask from rescheduling.
     */
    private boolean dragging;
    private View anchorView;
    private MediaController.MediaPlayerControl player;
    private LinearLayout controllerLayout;
    private ImageView statusButton;
    private SeekBar progressBar;
    private TextView timeText;
    private ImageView fullScreenButton;

    /**
     * Tracks visibility for isShowing and gates the refresh loop, which stops rescheduling once
     * this is false.
     */
    private boolean showing;

    private OnFullScreenClickListener fullScreenListener;
    private OnShowHideListener showHideListener;
    private OnSeekListener seekListener;

    public PlayerController(Context context) {
        this(context, null);
    }

    public PlayerController(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerController(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The layout is inflated without a parent and then added as this frame's only child, with
        // each control wired back to this class.
        View view = LayoutInflater.from(context).inflate(R.layout.anchor_media_controller, null);
        controllerLayout = view.findViewById(R.id.anchor_controller_layout);
        statusButton = view.findViewById(R.id.status_controller);
        progressBar = view.findViewById(R.id.video_progress);
        timeText = view.findViewById(R.id.time);
        fullScreenButton = view.findViewById(R.id.fullscreen);
        statusButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
        fullScreenButton.setOnClickListener(this);
        // A maximum of 100 makes progress a percentage, the scale that updateProgress, the buffer
        // value and onProgressChanged all rely on.
        progressBar.setMax(100);
        addView(view);
    }

    /**
     * Returns the current position so updateProgressTask can time its next run, or 0 when there is
     * no player or a drag is in progress.
     */
    private int updateProgress() {
        if (player == null || dragging)
            return 0;
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        if (progressBar != null) {
            if (duration > 0) {
                // For example, a position of 30000 in a duration of 120000 gives 25; a zero or
                // unknown duration leaves the bar where it was.
                long pos = 100 * position / duration;
                progressBar.setProgress((int) pos);
            }
            // The player reports buffering as a percentage, so it fits the 0 to 100 secondary
            // progress directly.
            int percent = player.getBufferPercentage();
            progressBar.setSecondaryProgress(percent);
        }

        if (timeText != null) {
            timeText.setText(String.format(context.getString(R.string.time_format), DateUtil.secTimeFormat(position), DateUtil.secTimeFormat(duration)));
        }
        return position;
    }

    @Override
    public void hide() {
        showing = false;
        controllerLayout.setVisibility(GONE);
        if (showHideListener != null)
            showHideListener.hide();
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void setAnchorView(View view) {
        this.anchorView = view;
    }

    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl mediaPlayer) {
        player = mediaPlayer;
    }

    @Override
    public void show(int timeout) {
        // Progress and button state are refreshed before the first show only when an anchor view
        // has been set; the bar is made visible either way.
        if (!showing && anchorView != null) {
            updateProgress();
            updateButtonStates();
            showing = true;
        }
        if (showHideListener != null)
            showHideListener.show();
        post(updateProgressTask);
        // A timeout of 0 keeps the controller shown until hide is called.
        if (timeout != 0) {
            // Removing the pending hide first means a repeated show restarts the countdown instead
            // of hiding at the earlier time.
            removeCallbacks(hideTask);
            postDelayed(hideTask, timeout);
        }
        showing = true;
        controllerLayout.setVisibility(VISIBLE);
    }

    private void updateButtonStates() {
        try {
            // A player that cannot pause disables the button, and one that can seek neither way
            // disables the seek bar; the error is caught so a player class without these methods
            // leaves both controls enabled.
            if (statusButton != null && !player.canPause()) {
                statusButton.setEnabled(false);
            }

            if (progressBar != null && !player.canSeekBackward() && !player.canSeekForward()) {
                progressBar.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ignored) {
        }
    }

    @Override
    public void show() {
        // The default keeps the bar up for 10000 ms before hideTask runs.
        show(10000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.status_controller:
                if (player == null)
                    return;
                if (player.isPlaying()) {
                    player.pause();
                    // The icon is switched to match the new state, so a paused player shows the
                    // start image.
                    statusButton.setImageResource(R.drawable.ic_start);
                } else {
                    player.start();
                    statusButton.setImageResource(R.drawable.ic_stop);
                }
                // The refresh is posted again because updateProgressTask stops rescheduling itself
                // while playback is stopped.
                post(updateProgressTask);
                break;
            case R.id.fullscreen:
                if (fullScreenListener != null)
                    fullScreenListener.onFllScreenClickListener();
                break;

        }
    }

    public void setOnFullScreenClickListener(OnFullScreenClickListener listener) {
        this.fullScreenListener = listener;
    }

    public void setOnShowHideListener(OnShowHideListener listener) {
        this.showHideListener = listener;
    }

    public void setOnSeekListener(OnSeekListener listener) {
        this.seekListener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            // We're not interested in programmatically generated changes to
            // the progress bar's position.
            return;
        }
        long duration = player.getDuration();
        // The percentage maps back to milliseconds, so progress 25 on a 120000 ms duration seeks
        // to 30000.
        long newPosition = (duration * progress) / 100L;
        player.seekTo((int) newPosition);
        if (timeText != null)
            timeText.setText(String.format(context.getString(R.string.time_format), DateUtil.secTimeFormat((int) newPosition), DateUtil.secTimeFormat((int) duration)));
        player.seekTo(player.getDuration() * progress / 100);
        if (seekListener != null)
            seekListener.seekTo((long) (player.getDuration() * progress / 100));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        show(10000);
        dragging = true;
        // By removing these pending progress messages we make sure
        // that a) we won't update the progress while the user adjusts
        // the seekbar and b) once the user is done dragging the thumb
        // we will post one of these messages to the queue again and
        // this ensures that there will be exactly one message queued up.
        removeCallbacks(updateProgressTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The flag must be cleared first, otherwise updateProgress would return early and skip the
        // final refresh.
        dragging = false;
        updateProgress();
        show(10000);
        post(updateProgressTask);
    }

    // Refreshes the progress once per second while visible and playing.
    private final Runnable updateProgressTask = new Runnable() {

        @Override
        public void run() {
            int pos = updateProgress();
            // The delay lands on the next whole second of playback, so a position of 12345
            // schedules the next run in 655 ms.
            if (!dragging && showing && player.isPlaying()) {
                postDelayed(updateProgressTask, 1000 - (pos % 1000));
            }
        }
    };
    /**
     * Posted by show with its timeout and cleared on each new show.
     */
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public interface OnFullScreenClickListener {
        void onFllScreenClickListener();
    }

    public interface OnShowHideListener {
        void show();

        void hide();
    }

    /**
     * Receives the seek target in milliseconds, computed from the player's duration and the bar
     * percentage.
     */
    public interface OnSeekListener {
        void seekTo(Long progress);
    }
}
