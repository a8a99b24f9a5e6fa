/*
 * Shows a splash screen with a transparent status bar for two seconds, then opens MainActivity and
 * finishes itself so Back cannot return to it. A CountDownTimer drives the delay: onCreate must
 * build it in initTimer before starting it, and onDestroy cancels it so leaving early does not
 * launch MainActivity later.
 */
package com.torvanex.jingyeunion.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.torvanex.jingyeunion.databinding.ActivityWelcomeBinding;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.StatusBarUtils;

public class WelcomeActivity extends BaseActivity<ActivityWelcomeBinding> {

    private SplashTimer splashTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTimer();
        initStatusBar();
        splashTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (splashTimer != null) {
            splashTimer.cancel();
        }
    }

    private void initTimer() {
        // 2000 ms in total with 1000 ms ticks; onTick does nothing, so only the total matters.
        splashTimer = new SplashTimer(2000, 1000);
    }

    private void initStatusBar() {
        StatusBarUtils.setStatusBar(this, false, Color.TRANSPARENT, true);
    }

    public class SplashTimer extends CountDownTimer {
        public SplashTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {}

        @Override
        public void onFinish() {
            MainActivity.startMainActivity(WelcomeActivity.this);
            WelcomeActivity.this.finish();
        }
    }
}
