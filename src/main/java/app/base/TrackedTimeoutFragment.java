package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braveria.braveria.App;

/**
 * Inflates its layout once and keeps the view; it logs the screen view in onCreate.
 */
public abstract class TrackedTimeoutFragment extends TimeoutFragment {
    public TrackedTimeoutFragment(int layoutRes) {
        super(layoutRes);
    }

    public abstract String getScreenName();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Logged in onCreate, once per creation, not on every onResume.
        App.getApp().getEventLogger().logScreenViewWithClass(getScreenName(), getClass().getSimpleName());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
    public void onResume() {
        super.onResume();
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
