/*
 * Fragment base that keeps a Handler created in onAttach and uses messages with the code
 * timeoutWhat. onPause sends such a message and schedules timeoutRunnable, which removes pending
 * messages with that code. Subclasses supply the views and data hooks, and initData runs from
 * onActivityCreated.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import java.util.concurrent.TimeUnit;

/**
 * Runs a 30-minute timer from onPause; onDestroy cancels the pending clear.
 */
public abstract class TimeoutFragment extends BaseFragment {
    protected View rootView;
    // 到时后清除计数消息
    protected Runnable timeoutRunnable = () -> {
        clearTimeoutMessages();
    };
    /**
     * Null until onAttach, so onPause and onDestroy depend on attach having run.
     */
    protected Handler handler;
    /**
     * Used both when sending and when removing, so the two must match.
     */
    protected int timeoutWhat = 0;
    protected int layoutRes;

    public TimeoutFragment(int layoutRes) {
        super();
        this.layoutRes = layoutRes;
    }

    private void clearTimeoutMessages() {
        // Removes only messages with this code that are still queued.
        handler.removeMessages(timeoutWhat);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.handler = new Handler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the pending clear from firing after onDestroy.
        handler.removeCallbacks(timeoutRunnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        //开始计数
        handler.sendEmptyMessage(timeoutWhat);
        //30分钟后清除计数消息
        handler.postDelayed(timeoutRunnable, TimeUnit.MINUTES.toMillis(30));
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 计数消息已被清除时由 onResume 调用
     */
    protected void onIdle() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super, once the host activity is created.
        initData();
    }

    /* --- 受控的 Hook 方法 --- */

    protected abstract void initViews();

    protected abstract void initData();


    protected abstract void bindViews(View root);

    protected abstract void setupListeners();
}
