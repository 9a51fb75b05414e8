/*
 * Default UI for CountdownButton: on start it disables the TextView and greys its text, each tick
 * shows the seconds left, and finish or error restores the enabled colour and the refetch text.
 * Each method returns false and works on button.textView rather than the tv argument.
 */
package com.u17173.passport.controller.captcha;

import android.widget.TextView;

import com.u17173.passport.controller.R;
import com.u17173.passport.controller.log.Logger;

class CountdownListener implements CountdownButton.CountdownStateListener {

    final CountdownButton button;

    CountdownListener(CountdownButton button) {
        this.button = button;
    }

    @Override
    public boolean onCountdownTick(TextView tv, int second) {
        // The passport_countdown_time string is formatted with the seconds as its only argument.
        String text = button.textView.getContext().getResources()
                .getString(R.string.passport_countdown_time, second);

        button.textView.setText(text);

        return false;
    }

    @Override
    public boolean onCountdownStarted(TextView tv) {
        button.textView.setEnabled(false);
        button.textView.setTextColor(button.textView.getResources()
                .getColor(R.color.passport_fetch_captcha_disable_text_color));
        return false;
    }

    @Override
    public boolean onCountdownFinished(TextView tv) {
        button.textView.setText(R.string.passport_captcha_refetch);
        button.textView.setTextColor(button.textView.getResources()
                .getColor(R.color.passport_fetch_captcha_enable_text_color));
        button.textView.setEnabled(true);
        return false;
    }

    @Override
    public boolean onCountdownError(TextView tv, Throwable e) {
        // An error restores the button as a normal finish would, then logs the error.
        onCountdownFinished(tv);
        Logger.getInstance().error(e);
        return false;
    }
}
