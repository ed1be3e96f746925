/*
 * Drives the Chronometer's repeating refresh: each message updates the text, notifies the
 * listener, then reposts itself 100 ms later.
 */
package br.com.seldeza.casavirtual.view.component;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class TickHandler extends Handler {

    final Chronometer chronometer;

    TickHandler(Chronometer sender) {
        super();
        chronometer = sender;
    }

    @Override
    public void handleMessage(Message m) {
        // A message delivered after ticking stops finds running false and does not repost, ending
        // the loop.
        if (chronometer.running) {
            chronometer.updateText(SystemClock.elapsedRealtime());
            chronometer.dispatchTick();
            sendMessageDelayed(Message.obtain(this, 2), 100);
        }
    }
}
