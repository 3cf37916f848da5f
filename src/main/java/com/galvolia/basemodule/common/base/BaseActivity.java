/*
 * Base screen whose onCreate sets the layout, wires an optional toolbar, attaches the presenter
 * and registers itself with the application, then runs the subclass hooks init and initListener.
 * On API 23 and above it makes the status bar transparent and pads the ll_toolbar view by the
 * status bar height. onDestroy cancels the presenter's work and detaches it.
 */
package com.galvolia.basemodule.common.base;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galvolia.basemodule.HousekeeperApp;
import com.galvolia.basemodule.R;
import com.galvolia.basemodule.common.dialog.LoadingDialog;
import com.galvolia.basemodule.common.utils.MyUtils;
import com.galvolia.basemodule.common.view.BaseContract;
import com.tencent.mmkv.MMKV;

public abstract class BaseActivity<T extends BaseContract.BasePresenter> extends AppCompatActivity {

    protected T presenter;   //持有页面对应的Presenter
    private BaseActivity oContext;
    private LinearLayout ll_toolbar;
    private Toolbar mtoolbar;
    private TextView title;
    public LoadingDialog dialog;
    public MMKV mmkv = MMKV.defaultMMKV();
    public HousekeeperApp application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass that returns 0 gets no layout here, so every later findViewById finds nothing
        // and toolbar setup is skipped.
        if (rootView() != 0) {
            setContentView(rootView());
        }
        if(application == null){
            application = (HousekeeperApp) this.getApplication();
        }
        mtoolbar = this.findViewById(R.id.toolbar);
        title = this.findViewById(R.id.title_content);
        if (mtoolbar!=null){
            if(title != null){
                title.setText(getTitle());
            }
            // The toolbar's own title is blanked, and the activity title goes into the
            // title_content TextView instead.
            mtoolbar.setTitle("");
            setSupportActionBar(mtoolbar);
            mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back navigation only asks the application to remove this activity; nothing
                    // here calls finish directly.
                    removeActivity();
                }
            });
        }
        // The presenter is attached before init and initListener run, so those hooks can already
        // use it.
        presenter = getPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        dialog = new LoadingDialog(this);
        // oContext must be set before addActivity, which passes it to the application.
        oContext = this;
        addActivity();
        init();
        initListener();

        MyUtils.setStatusBarColor(BaseActivity.this, true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            Window window = BaseActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            Resources resources = BaseActivity.this.getResources();
            int resourceId = resources.getIdentifier("status_bar_height","dimen","android");
            // Padding the toolbar container by this height keeps its content below the now
            // transparent status bar.
            int height = resources.getDimensionPixelSize(resourceId);
            ll_toolbar = this.findViewById(R.id.ll_toolbar);
            if(ll_toolbar != null){
                ll_toolbar.setPadding(0,height,0,0);
            }
        }

    }

    protected abstract int rootView();     //返回Activity布局

    protected abstract T getPresenter();   //返回Activity中的Presenter

    protected abstract void init();        //初始化方法

    protected abstract void initListener(); //初始化事件监听

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Pending work is cancelled before the view is detached, and the field is cleared so
            // that later calls see null.
            presenter.cancelAll();
            presenter.detachView();
            presenter = null;
        }
    }

    /**
     * add Activity
     */
    public void addActivity() {
        application.addActivity_(oContext);
    }

    /**
     * remove Activity
     */
    public void removeActivity() {
        application.removeActivity_(oContext);
    }

    /**
     * remove ALL Activity
     */
    public void removeALLActivity() {
        application.removeALLActivity_();
    }

}
