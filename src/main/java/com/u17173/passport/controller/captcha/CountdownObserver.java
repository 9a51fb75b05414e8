/*
 * Receives the countdown stream for one CountdownButton. It forwards each event to the button's
 * stateListener when one is set, falling back to defaultStateListener when that is absent or
 * returns false.
 */
package com.u17173.passport.controller.captcha;

import android.annotation.SuppressLint;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CountdownObserver implements Observer<Integer> {

    final CountdownButton button;

    CountdownObserver(CountdownButton button) {
        this.button = button;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onNext(Integer second) {
        // Short-circuit: with no stateListener the default runs; otherwise the default runs only
        // if the custom listener returns false.
        if (button.stateListener == null || !button.stateListener
                .onCountdownTick(button.textView, second)) {
            button.defaultStateListener
                    .onCountdownTick(button.textView, second);
        }
    }

    @Override
    public void onComplete() {
        if (button.stateListener == null || !button.stateListener
                .onCountdownFinished(button.textView)) {
            button.defaultStateListener.onCountdownFinished(button.textView);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (button.stateListener == null || !button.stateListener
                .onCountdownError(button.textView, e)) {
            button.defaultStateListener
                    .onCountdownError(button.textView, e);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Storing the Disposable here is what lets CountdownButton.cancel stop this countdown.
        button.disposable = d;

        if (button.stateListener == null || !button.stateListener
                .onCountdownStarted(button.textView)) {
            button.defaultStateListener.onCountdownStarted(button.textView);
        }
    }
}
