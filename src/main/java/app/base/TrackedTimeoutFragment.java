package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braveria.braveria.App;

/**
 * Inflates its layout once and keeps the view; it logs the screen view in E0.
 */
public abstract class TrackedTimeoutFragment extends TimeoutFragment {
    public TrackedTimeoutFragment(int layoutRes) {
        super(layoutRes);
    }

    public abstract String getScreenName();

    @Override
    public void E0(Bundle bundle) {
        super.E0(bundle);
        // Logged in E0, once per creation, not on every Z0.
        App.getApp().getLocalStore().logScreenViewWithClass(getScreenName(), getClass().getSimpleName());
    }

    @Override
    public final View I0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 如果 rootView 为空（即第一次创建），才执行真正的布局填充
        if (rootView == null) {
            rootView = inflater.inflate(layoutRes, container, false);
            initViews();
            bindViews(rootView);
            setupListeners();
            //开始计数
            handler.sendEmptyMessage(timeoutWhat);
        }
        // 如果已有 rootView，直接返回缓存的 View
        return rootView;
    }

    @Override
    public void Z0() {
        super.Z0();
        // If the message is still queued the clear is cancelled; otherwise the screen counts as
        // idle and onIdle runs.
        if (handler.hasMessages(timeoutWhat)) {
            //取消定时任务
            handler.removeCallbacks(timeoutRunnable);
        } else {
            onIdle();
        }
    }
}
