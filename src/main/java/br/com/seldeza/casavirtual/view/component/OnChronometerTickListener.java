/*
 * Callback that Chronometer calls on each tick when a listener is set.
 */
package br.com.seldeza.casavirtual.view.component;

public interface OnChronometerTickListener {

    void onChronometerTick(Chronometer chronometer);

}
