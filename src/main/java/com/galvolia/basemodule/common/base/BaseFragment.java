/*
 * Base fragment that inflates its layout and attaches its presenter in onCreateView, then runs the
 * subclass hooks init and initListener once the host activity is created. On API 23 and above it
 * turns the host activity's status bar transparent and pads this fragment's ll_toolbar view by the
 * status bar height.
 */
package com.galvolia.basemodule.common.base;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.galvolia.basemodule.R;
import com.galvolia.basemodule.common.dialog.LoadingDialog;
import com.galvolia.basemodule.common.view.BaseContract;
import com.tencent.mmkv.MMKV;

public abstract class BaseFragment<T extends BaseContract.BasePresenter> extends Fragment {

    protected T presenter;
    private LinearLayout ll_toolbar;
    public MMKV mmkv = MMKV.defaultMMKV();
    public LoadingDialog dialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By now onCreateView has returned, so the inflated views, the presenter and the dialog
        // already exist when init runs.
        init();
        initListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the activity, this always inflates rootView, so it must return a valid layout id.
        View view = inflater.inflate(rootView(), container, false);
        presenter = getPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        dialog = new LoadingDialog(getActivity());
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // This changes the host activity's window, not just the area this fragment covers.
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            Resources resources = getResources();
            int resourceId = resources.getIdentifier("status_bar_height","dimen","android");
            int height = resources.getDimensionPixelSize(resourceId);
            ll_toolbar = view.findViewById(R.id.ll_toolbar);
            if(ll_toolbar != null){
                ll_toolbar.setPadding(0,height,0,0);
            }
        }
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (presenter != null) {
                // Work is cancelled before the view is detached.
                presenter.cancelAll();
                presenter.detachView();
            }
        } catch (NullPointerException e) {
            /*捕获异常不处理*/
        }
    }

    protected abstract int rootView(); //返回Fragment布局

    protected abstract T getPresenter();//返回Fragment中的Presenter

    protected abstract void init();  //初始化方法

    protected abstract void initListener(); //初始化事件监听
}
