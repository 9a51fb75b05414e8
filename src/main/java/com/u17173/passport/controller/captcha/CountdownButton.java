/*
 * Turns a TextView into a send-code button with a per-second countdown. Clicks go to a
 * CaptchaClickListener, and start() begins a countdown of countdownSeconds. Each start, tick,
 * finish or error goes through CountdownObserver to the optional stateListener first, and to the
 * default CountdownListener when that returns false. cancel saves the remaining seconds to
 * Passport, and a newly built button resumes from them.
 */
package com.u17173.passport.controller.captcha;

import android.widget.TextView;

import com.u17173.passport.controller.Passport;
import com.u17173.passport.controller.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CountdownButton implements CaptchaListener {

    /**
     * A method returns true when it has handled the event itself, which skips the default UI
     * update.
     */
    public interface CountdownStateListener {

        boolean onCountdownFinished(TextView tv);

        boolean onCountdownTick(TextView tv, int second);

        boolean onCountdownError(TextView tv, Throwable e);

        boolean onCountdownStarted(TextView tv);
    }

    public interface CaptchaClickListener {

        boolean onClick();
    }

    private CaptchaClickListener clickListener; // 点击事件

    /**
     * Package-private so CountdownListener and CountdownObserver can reach it.
     */
    TextView textView;
    private int countdownSeconds;

    CountdownStateListener stateListener; // 状态变化事件（倒计时、完成）
    CountdownStateListener defaultStateListener; // 用于更新UI

    /**
     * Set on each tick and saved by cancel; it stays 0 until the first tick.
     */
    private int remaining;
    /**
     * Set by CountdownObserver.onSubscribe and disposed by cancel.
     */
    Disposable disposable;

    public CountdownButton(TextView tv, int countdownSeconds, CaptchaClickListener clickListener) {
        this.textView = tv;
        this.countdownSeconds = countdownSeconds;
        this.clickListener = clickListener;

        this.textView.setTextColor(this.textView.getResources()
                .getColor(R.color.passport_fetch_captcha_enable_text_color));
        // 默认的状态事件，用于显示
        defaultStateListener = new CountdownListener(this);
        setupView();
    }

    private void setupView() {
        textView.setOnClickListener((v) -> {
            if (clickListener != null) {
                // The boolean returned by onClick is ignored.
                clickListener.onClick();
            }
        });

        // 保存的剩余秒数 - 保存之后经过的秒数，得到当前剩余的时间
        // 倒计时状态保存在Passport中
        long countdownLeft = Passport.getInstance().getCountdownLeft()
                - (System.currentTimeMillis() - Passport.getInstance().getCountdownStartTime()) / 1000;
        // 如果剩余时间大于0，则继续倒计时
        if (countdownLeft > 0) {
            // 100 seconds saved 40,500 ms ago gives 100 - 40 = 60 after integer division, so the
            // countdown resumes at 60. A fresh Passport holds 0 and 0, which gives a negative
            // value and no countdown.
            startCountdown((int) countdownLeft);
        }
    }

    /**
     * Saves the last emitted tick value together with the current time, for setupView in a later
     * button.
     */
    public void cancel() {
        // 保存当前的倒计时
        Passport.getInstance().setCountdownLeft(remaining);
        Passport.getInstance().setCountdownStartTime(System.currentTimeMillis());
        // 取消当前倒计时
        if (disposable != null) {
            // Disposing stops further ticks and does not call onComplete.
            disposable.dispose();
        }
    }

    public static CountdownButton create(TextView tv, int countdownSeconds, CaptchaClickListener clickListener) {
        return new CountdownButton(tv, countdownSeconds, clickListener);
    }

    /**
     * 倒计时定时器.
     */
    private void startCountdown(int seconds) {
        // interval emits 0, 1, 2… on the computation scheduler, starting at once; take keeps that
        // many values. For 3 seconds the map shows 3, 2, 1 and then the stream completes.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds)
                .map(aLong -> {
                    remaining = (int) (seconds - aLong);
                    return remaining;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountdownObserver(this));
    }

    public void setStateListener(CountdownStateListener countdownStateListener) {
        stateListener = countdownStateListener;
    }

    @Override
    public void start() {
        startCountdown(countdownSeconds);
    }

    /**
     * Does nothing, so a failed code request leaves the button as it is.
     */
    @Override
    public void stop() {
    }
}
