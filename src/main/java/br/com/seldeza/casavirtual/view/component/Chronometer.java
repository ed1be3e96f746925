package br.com.seldeza.casavirtual.view.component;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * A TextView that shows the time since base as minutes:seconds:hundredths. It refreshes about
 * every 100 ms, and only while it is both started and its window is visible.
 */
public class Chronometer extends TextView {
    private long base;
    private boolean visible;
    private OnChronometerTickListener listener;
    /**
     * Package-private because TickHandler reads it to decide whether to schedule the next tick.
     */
    boolean running;
    private boolean started;
    private Handler handler = new TickHandler(this);
    private long timeElapsed;

    public Chronometer(Context context) {
        this(context, null, 0);
    }

    public Chronometer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public Chronometer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Hours are dropped, so the display wraps after 59:59:99. For example, 3,725,430 ms gives
     * withinHour 125,430, minutes 2, seconds 5 and hundredths 43, shown as "02:05:43".
     */
    synchronized final void updateText(long now) {
        timeElapsed = now - base;
        DecimalFormat f = new DecimalFormat("00");
        int withinHour = (int) (timeElapsed % 3600000L);
        int minutes = withinHour / 60000;
        int withinMinute = withinHour % 60000;
        int seconds = withinMinute / 1000;
        int hundredths = (int) timeElapsed % 1000 / 10;
        String currentTime = f.format(minutes) + ":";
        currentTime += f.format(seconds) + ":";
        currentTime += f.format(hundredths);
        setText(currentTime);
    }

    private void init() {
        // base equals the displayed time, so the view first reads 00:00:00.
        base = SystemClock.elapsedRealtime();
        updateText(base);
    }

    private void updateTicking() {
        boolean running = visible && started;
        // The handler is touched only on a state change, so repeated calls never queue a second
        // tick loop.
        if (running != this.running) {
            if (running) {
                updateText(SystemClock.elapsedRealtime());
                dispatchTick();
                // Message code 2 is the one TickHandler reposts and the one removed when ticking
                // stops.
                handler.sendMessageDelayed(Message.obtain(handler, 2), 100);
            } else {
                handler.removeMessages(2);
            }
            this.running = running;
        }
    }

    void dispatchTick() {
        if (listener != null) {
            listener.onChronometerTick(this);
        }
    }

    public void start() {
        // Resets base, so each start counts from zero. setStarted keeps the existing base instead.
        base = SystemClock.elapsedRealtime();
        started = true;
        updateTicking();
    }

    public void stop() {
        started = false;
        updateTicking();
    }

    /**
     * @return Returns the base chronometer. In milliseconds.
     */
    public long getBase() {
        return base;
    }

    /**
     * @return Returns the listener executed when the Chronometer changes.
     */
    public OnChronometerTickListener getOnChronometerTickListener() {
        return listener;
    }

    /**
     * @return Returns the Total time elapsed. In milliseconds.
     */
    public long getTimeElapsed() {
        return timeElapsed;
    }

    /**
     * Stops ticking once the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        visible = false;
        updateTicking();
    }

    /**
     * Ticks only while the window is visible.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == VISIBLE;
        updateTicking();
    }

    /**
     * Set the chronometer according to the desired time.
     *
     * @param time base time in milliseconds, on the <code>SystemClock.elapsedRealtime()</code> scale.
     */
    public void setBase(long time) {
        base = time;
        // The listener runs before the text is refreshed, so during that call getTimeElapsed still
        // returns the previous value.
        dispatchTick();
        updateText(SystemClock.elapsedRealtime());
    }

    /**
     * Set the listener to be executed.
     *
     * @param listener <code>OnChronometerTickListener</code>.
     */
    public void setOnChronometerTickListener(OnChronometerTickListener listener) {
        this.listener = listener;
    }

    /**
     * Set the Chronometer started.
     *
     * @param started You want to be initialized. True/false.
     */

    public void setStarted(boolean started) {
        this.started = started;
        updateTicking();
    }

}
