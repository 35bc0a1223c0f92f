package com.dalretec.baselibs.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dalretec.baselibs.R;
import com.dalretec.baselibs.base.mvp.presenter.BasePresenter;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.baselibs.widget.TitleLayout;

import butterknife.ButterKnife;

/**
 * An activity with an optional title bar over its content; views are bound, then initView and
 * init run.
 */
public abstract class BaseActivity<P> extends AppCompatActivity implements IBaseView, View.OnClickListener {

    protected TitleLayout titleLayout;
    /** The screen's presenter, made by initPresenter. */
    protected P presenter;
    /** Dark status-bar text (the default); a screen over a dark header clears it in getContentViewId. */
    protected boolean isStatusBarTextBlack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = getContentView();
        if (content == null) {
            content = getLayoutInflater().inflate(getContentViewId(), null);
        }
        if (showTitleBar()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            titleLayout = new TitleLayout(this);
            root.addView(titleLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.title_bar_height)));
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
        } else {
            setContentView(content);
        }
        if (isStatusBarTextBlack) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        initPresenter();
        initView();
        init();
    }

    protected void initPresenter() {
    }

    /** A presenter's tip, shown as a toast. */
    public void onTipMsg(String msg) {
        ToastUtils.show(msg);
    }

    public void onTipMsg(int strId) {
        ToastUtils.show(strId);
    }

    /** The presenter stops reporting to a closed screen. */
    @Override
    protected void onDestroy() {
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<?>) presenter).detachView();
        }
        super.onDestroy();
    }

    @Override
    public View getContentView() {
        return null;
    }

    protected boolean showTitleBar() {
        return true;
    }

    /**
     * Shows the title bar's back button, whose click reaches onClick.
     */
    public void setBack() {
        titleLayout.setLeftClickListener(this);
    }

    public TitleLayout getTitleBar() {
        return titleLayout;
    }

    /**
     * Shows the title bar's right text, whose click reaches onClick.
     */
    public void setTitleRightText(String text, int colorRes) {
        titleLayout.setRightText(text, ContextCompat.getColor(this, colorRes), this);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleLayout != null) {
            titleLayout.setTitle(title);
        }
    }

    /**
     * The title bar's back button closes the screen; screens handle their other clicks.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.go_back) {
            finish();
        }
    }
}
