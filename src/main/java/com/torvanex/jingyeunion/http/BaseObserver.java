/*
 * Handles RxJava responses wrapped in BaseReponse, showing a loading dialog while a request runs
 * and sorting every outcome into one of three callbacks for subclasses. onSubscribe opens the
 * dialog, onNext routes a response by its success or remind-error state, and onError or onComplete
 * ends the call and closes the dialog. Network failures and other errors get different toasts and
 * a different flag passed to onFailure. The dialog is created at most once per observer and kept
 * in a field, so the same instance is shown and dismissed.
 */
package com.torvanex.jingyeunion.http;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.ToastUtils;
import com.torvanex.jingyeunion.view.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseObserver<T> implements Observer<BaseReponse<T>> {
    private Context mContext;
    /**
     * When false, no dialog is shown and no toast appears on error, although onNext may still
     * toast a remind-error message.
     */
    private boolean isShowDialog = true;

    public BaseObserver(Context context) {
        this.mContext = context;
    }

    public BaseObserver(Context context, boolean isShowDialog) {
        this.mContext = context;
        this.isShowDialog = isShowDialog;
    }

    private LoadingDialog loadingDialog;

    private void closeLoadingProgress() {
        // A dialog is only ever created for an Activity context, so other contexts have nothing to
        // dismiss.
        if (mContext instanceof Activity) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onComplete() {
        closeLoadingProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (isShowDialog) {
            showLoadingProgress(mContext);
        }
    }

    public void showLoadingProgress(Context context) {
        try {
            if (loadingDialog == null) {

                if (context instanceof Activity) {
                    loadingDialog = new LoadingDialog(context);
                }
            }
            if (context instanceof Activity) {
                // Showing a dialog on a destroyed or finishing activity would fail, so it is
                // skipped then; the cast to BaseActivity and any other error end up in the catch
                // and are only logged.
                if (((BaseActivity) context).isDestroyed() || ((BaseActivity) context).isFinishing()) {

                } else {
                    loadingDialog.show();
                }
            }
        } catch (Exception ex) {
            LogUtils.error("--loadingDialog exception---" + ex.toString());
        }
    }

    @Override
    public void onError(Throwable e) {
        // RxJava delivers either onError or onComplete, not both, so the dialog has to be closed
        // here as well.
        if (isShowDialog) {
            closeLoadingProgress();
        }
        if (e instanceof ConnectException
                || e instanceof TimeoutException
                || e instanceof SocketTimeoutException
                || e instanceof NetworkErrorException
                || e instanceof UnknownHostException) {
            try {
                if (isShowDialog) {
                    ToastUtils.showCenterShort(mContext, R.string.net_err);
                }
                onFailure(e, false);

            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {
            try {
                LogUtils.debug(">>>" + e.toString());
                if (isShowDialog) {
                    ToastUtils.showCenterShort(mContext, R.string.request_err);
                }

                onFailure(e, true);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onNext(BaseReponse<T> response) {
        if (response.isSuccess()) {
            onSuccess(response);
        } else if (response.isRemindError()) {
            if (!TextUtils.isEmpty(response.getMessage())) {
                ToastUtils.showCenterShort(mContext, response.getMessage());
            }
            onCodeError(response);
        } else {
            onCodeError(response);
        }
    }

    public abstract void onSuccess(BaseReponse<T> model);

    public abstract void onCodeError(BaseReponse model);

    public abstract void onFailure(Throwable e, boolean isRequestError) throws Exception;
}
