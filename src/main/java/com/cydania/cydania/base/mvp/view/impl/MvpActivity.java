/*
 * Base activity for MVP screens: onCreate registers the activity with ActivityCollectorUtlis,
 * inflates the subclass layout, wires views and presenter and only then calls initData, so
 * subclasses can use bound fields and getPresenter there. onDestroy undoes the registration and
 * detaches the presenter. Permission requests share one pending callback field, set by
 * requestPermissionBySelf and read by onRequestPermissionsResult, with the caller's tag used as
 * the request code.
 */
package com.cydania.cydania.base.mvp.view.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.cydania.cydania.R;
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.utils.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import com.cydania.cydania.utils.ActivityCollectorUtlis;

/**
 * MVP activity 基类。onCreate 依次：设置 bindLayout() 布局、返回键默认关闭页面、ButterKnife 绑定、
 * 创建并绑定 presenter（可为 null）、调用 initData。onDestroy 时解绑 presenter。
 * 标题栏控件来自布局中的 toolbar_title / toolbar_right_tv / toolbar_return_iv。
 */
public abstract class MvpActivity<P extends MvpBasePresenter> extends AppCompatActivity {

    /**
     * requestPermissionBySelf 的结果回调，tag 即请求时传入的值。
     */
    public interface PermissionCallback {
        void onPermissionCallbackSuccess(int tag);

        void onPermissionCallbackFail(int tag);
    }

    protected View mContextView;
    protected CustomProgressDialog mProgress;
    private P mPresenter;
    /**
     * Only the latest callback is kept; a second request started before the first answers replaces
     * it, and both results then reach the new callback, told apart only by tag.
     */
    private PermissionCallback mPermissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        ActivityCollectorUtlis.addActivity(this);
        setContentView(bindLayout());
        // The first child of the content frame is the root view inflated from bindLayout().
        mContextView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // 在 ButterKnife 之前设置，子类 @OnClick(R.id.toolbar_return_iv) 或 setReturnListener 可覆盖
        setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ButterKnife.bind(this);
        // Created after ButterKnife so bound fields exist when the presenter starts; a null from
        // bindPresenter means a screen with no presenter, and getPresenter then returns null.
        mPresenter = bindPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initData(savedInstanceState);
    }

    protected abstract int bindLayout();

    public abstract P bindPresenter();

    public void initData(Bundle savedInstanceState) {
    }

    public P getPresenter() {
        return mPresenter;
    }

    public abstract void showProgressDialog(String message, boolean isCancleAble);

    public abstract void hideProgressDialog();

    /**
     * Returns null when the current layout has no toolbar_title.
     */
    public TextView getToolbarTitle() {
        return (TextView) findViewById(R.id.toolbar_title);
    }

    public TextView getToolbar_right_Tv() {
        return (TextView) findViewById(R.id.toolbar_right_tv);
    }

    public void setReturnListener(View.OnClickListener listener) {
        View back = findViewById(R.id.toolbar_return_iv);
        // Layouts without a back button are skipped without error.
        if (back != null) {
            back.setOnClickListener(listener);
        }
    }

    public void startMyActivity(Class<?> clz) {
        startMyActivity(clz, null);
    }

    public void startMyActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void hideIputKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        // With no focused view there is no window token, so nothing is hidden; the context
        // argument only supplies the system service.
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 已全部授权时直接回调成功，否则向系统申请未授权的部分，结果在 onRequestPermissionsResult 回调。
     * 可在任意线程调用，回调总在主线程。
     */
    public void requestPermissionBySelf(final String[] permissions, final PermissionCallback callback, final int tag) {
        // Posting keeps the permission check, the callback field and requestPermissions on the
        // main thread; called from the main thread, runOnUiThread runs the task at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPermissionCallback = callback;
                List<String> denied = new ArrayList<>();
                // Only permissions not yet granted are requested; for example, asking for CAMERA
                // and RECORD_AUDIO with CAMERA already granted sends only RECORD_AUDIO to the
                // system.
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(MvpActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                        denied.add(permission);
                    }
                }
                if (denied.isEmpty()) {
                    callback.onPermissionCallbackSuccess(tag);
                } else {
                    // The tag doubles as the request code, so it must fit in the low 16 bits the
                    // support library allows.
                    ActivityCompat.requestPermissions(MvpActivity.this, denied.toArray(new String[denied.size()]), tag);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without a callback from requestPermissionBySelf only the super call handles the result;
        // the callback is not cleared after use, so later results with other codes also reach it.
        if (mPermissionCallback == null) {
            return;
        }
        // Starts true only for a non-empty result, so an interrupted request, which the system
        // reports with empty arrays, counts as failure; {GRANTED, DENIED} ends as fail, {GRANTED}
        // as success.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            mPermissionCallback.onPermissionCallbackSuccess(requestCode);
        } else {
            mPermissionCallback.onPermissionCallbackFail(requestCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollectorUtlis.removeActivity(this);
        if (mPresenter != null) {
            // Detached after super.onDestroy; presenter results arriving later find mViewRef null.
            mPresenter.detachView();
        }
    }
}
