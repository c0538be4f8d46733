/*
 * Builds on BaseScreen: it inflates the layout id given to its constructor and passes setup to
 * four abstract hooks. onCreate, onCreateView and onViewCreated are final, so subclasses cannot
 * change that order. onActivityCreated can still be overridden, but observeData runs only if the
 * override calls super.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 使用构造时传入的布局；钩子方法依次在 onCreate、onViewCreated、onActivityCreated 中调用。
 */
public abstract class BaseLayoutFragment extends BaseScreen {

    /**
     * Fixed at construction; onCreateView always inflates this layout.
     */
    private final int layoutId;

    public BaseLayoutFragment(int layoutId) {
        super();
        this.layoutId = layoutId;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so analytics is already set when initData runs.
        initData();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        // attachToRoot is false; the container only supplies layout params, and the framework adds
        // the view.
        return inflater.inflate(layoutId, root, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews gets the view inflated in onCreateView, then listeners are set up.
        bindViews(view);
        setupListeners();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        observeData();
    }

    /* --- 受控的 Hook 方法 --- */

    protected abstract void initData();

    protected abstract void bindViews(View root);

    protected abstract void setupListeners();

    protected abstract void observeData();
}
