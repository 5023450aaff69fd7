/*
 * Plays an animated GIF by decoding it into an android.graphics.Movie and drawing one frame per
 * onDraw. A setGifResource overload decodes the source, resets the clock and requests layout, and
 * onMeasure then sizes the view from the movie's dimensions. onDraw advances the time, draws the
 * frame scaled by scale and, while the view is visible, posts the next invalidate, so drawing
 * repeats once per animation frame. pause and play toggle the paused flag, and the visibility
 * callbacks restart the loop. A listener gets onPlayStart from the overloads that take one, and
 * onPlayEnd each time playback wraps.
 */
package com.lc.lib.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Point;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;

public class GifImageView extends AppCompatImageView {
    public Movie movie;
    public int resId;
    /**
     * Uptime in ms at which the current timeline began. A value of 0 means not started, and
     * updateTime then sets it on the next draw.
     */
    public long startTime;
    /**
     * Position in ms within the movie, from 0 to one less than the duration after each updateTime.
     */
    public int time;
    /**
     * Computed in onMeasure and applied to the canvas by drawFrame.
     */
    public float scale;
    public int scaledWidth;
    public int scaledHeight;
    public float offsetX;
    public float offsetY;
    public volatile boolean paused;
    /**
     * Gates scheduleFrame, so no new frames are posted while the view, its window or the screen is
     * not visible.
     */
    public boolean visible = true;
    public OnPlayListener listener;

    public interface OnPlayListener {
        void onPlayStart();

        void onPlayEnd();
    }

    public GifImageView(Context context) {
        this(context, null);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @SuppressLint("WrongConstant")
    public final void drawFrame(Canvas canvas) {
        // The movie is positioned at time before drawing; save and restore keep the scale from
        // affecting later drawing on the same canvas.
        movie.setTime(this.time);
        canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, 0f, 0f);
        canvas.restore();
    }

    public final void scheduleFrame() {
        if (visible) {
            // Posts an invalidate for the next animation frame, which runs onDraw again; this is
            // what keeps the animation running.
            this.postInvalidateOnAnimation();
        }
    }

    public final void init(Context context, AttributeSet attrs, int defStyle) {
        // Movie 需要软件绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        resId = -1;
        paused = false;
    }

    public final void updateTime() {

        long curTime = SystemClock.uptimeMillis();
        if (startTime == 0) {
            this.startTime = curTime;
        }

        int duration = movie.duration();
        // A movie that reports no duration is treated as one second long, which also keeps the
        // modulo below from dividing by zero.
        duration = duration == 0 ? 1000 : duration;
        int lastTime = this.time;
        // For example, a duration of 800 and 1700ms elapsed give time 100. If the last time was
        // 700, the check below sees the wrap.
        this.time = (int) ((curTime - startTime) % duration);
        // Once the first loop completes, this fires on the frame where playback wraps to a new loop.
        if (curTime - startTime >= duration && this.time < lastTime) {
            if (listener != null) {
                listener.onPlayEnd();
            }
        }
    }

    public int getDuration() {
        return movie != null ? movie.duration() : 0;
    }

    public boolean isPaused() {
        return this.paused;
    }

    public boolean isPlaying() {
        return !paused;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (movie != null) {
            if (!paused) {
                updateTime();
                drawFrame(canvas);
                scheduleFrame();
            } else {
                this.drawFrame(canvas);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Half the spare width and height: the offsets that would center the scaled movie in the
        // view.
        offsetX = (getWidth() - this.scaledWidth) / 2f;
        offsetY = (getHeight() - this.scaledHeight) / 2f;
        visible = getVisibility() == VISIBLE;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            Point point = new Point();
            getDisplay().getSize(point);
            // Scales the movie by the display width divided by 750; a 1080px-wide display gives
            // 1.44.
            float baseScaled = point.x / 750f;
            int movieWidth = movie.width();
            int movieHeight = movie.height();
            float widthScaled = 1;
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            // A nonzero mode means the spec is not UNSPECIFIED, so the movie is shrunk to fit its
            // limit. A 600px movie at 1.44 is 864px, and in a 400px spec gives 2.16. The scale is then
            // 1/2.16*1.44, about 0.67, so about 400px.
            if (widthMode != 0) {
                int specSize = MeasureSpec.getSize(widthMeasureSpec);
                if (movieWidth * baseScaled > specSize) {
                    widthScaled = movieWidth * baseScaled / specSize;
                }
            }
            float heightScaled = 1;
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            if (heightMode != 0) {
                int specSize = MeasureSpec.getSize(heightMeasureSpec);
                if (movieHeight * baseScaled > specSize) {
                    heightScaled = movieHeight * baseScaled / specSize;
                }
            }
            // Dividing by the larger overflow factor makes both dimensions fit. When neither
            // overflows, both factors are 1 and scale equals baseScaled. The measured size is the
            // scaled movie size, not the spec size.
            this.scale = 1f / Math.max(widthScaled, heightScaled) * baseScaled;
            scaledWidth = (int) (movieWidth * scale);
            scaledHeight = (int) (movieHeight * scale);
            setMeasuredDimension(scaledWidth, scaledHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        visible = screenState == SCREEN_STATE_ON;
        // Restarts the frame loop if the screen is on again; otherwise scheduleFrame does nothing.
        scheduleFrame();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == VISIBLE;
        scheduleFrame();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == VISIBLE;
        scheduleFrame();
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (!paused) {
            paused = true;
            // invalidate runs onDraw once more through the paused branch, which draws without
            // scheduling a next frame.
            invalidate();
        }
    }

    /**
     * 继续播放
     */
    public void play() {
        if (paused) {
            paused = false;
            // Moves the start back by the paused position so playback resumes where it stopped.
            // Paused at 300ms and resumed at uptime 10000, startTime becomes 9700, and updateTime
            // yields 300 again.
            startTime = SystemClock.uptimeMillis() - time;
            invalidate();
        }
    }


    /**
     * 播放gif
     */
    public void setGifResource(int resId) {
        this.resId = resId;
        try (InputStream is = getResources().openRawResource(this.resId)) {
            movie = Movie.decodeStream(is);
        } catch (IOException ignored) {
            // Closing the stream does not affect the decoded movie.
        }
        // Resetting startTime to 0 makes the next updateTime restart from frame 0, and
        // requestLayout lets onMeasure size the view for the new movie. A paused view stays
        // paused.
        startTime = 0;
        time = 0;
        requestLayout();
    }

    /**
     * 播放gif
     */
    public void setGifResource(int resId, OnPlayListener listener) {
        this.resId = resId;
        this.listener = listener;
        try (InputStream is = getResources().openRawResource(this.resId)) {
            movie = Movie.decodeStream(is);
        } catch (IOException ignored) {
            // Closing the stream does not affect the decoded movie.
        }
        startTime = 0;
        time = 0;
        requestLayout();
        if (this.listener != null) {
            this.listener.onPlayStart();
        }
    }

    /**
     * 播放gif
     */
    public void setGifResource(String filePath, OnPlayListener listener) {

        movie = Movie.decodeFile(filePath);
        startTime = 0;
        time = 0;
        this.listener = listener;
        // If Movie cannot decode the file, it is shown as a still bitmap and movie stays null, so
        // onDraw and onMeasure fall back to ImageView behavior; onPlayStart is still sent.
        if (movie == null) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            if (bitmap != null) {
                this.setImageBitmap(bitmap);
            }
        } else {
            play();
        }
        requestLayout();

        if (this.listener != null) {
            this.listener.onPlayStart();
        }
    }

    /**
     * 播放gif
     */
    public void setGifResource(byte[] datas) {
        // Decodes the whole array; play only changes anything if the view was paused.
        movie = Movie.decodeByteArray(datas, 0, datas.length);
        startTime = 0;
        time = 0;
        requestLayout();
        play();
    }
}
