/*
 * Shows a dialog where the user enters an activation code and sends it through a RequestModel
 * built from the active_code raw resource. The constructor builds the layout, looks up the views,
 * creates the request and wires the listeners in that order, because setListener needs the request
 * from initParams and the views from initLayout. Submitting posts the code as the "code"
 * parameter. The answer arrives in onSuccess or onError, and both show the server message and
 * close the dialog. Only success calls the OnActiveCodeListener.
 */
package com.galvito.ske_common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galvito.ske_common.R;
import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.inter.OnRequestListener;
import com.pelroria.commonlibrary.ui.activity.ModelActivity;
import com.pelroria.commonlibrary.util.ActivityUtils;
import com.pelroria.commonlibrary.util.request.model.RequestModel;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.ToastUtils;
import com.pelroria.utillibrary.util.res.LayoutUtils;

public class ActiveCodeDialog extends Dialog implements View.OnClickListener, OnRequestListener<JSONObject> {

    private EditText activeCodeView;
    private Context mContext;

    private RequestModel activeCodeRequest;

    public ActiveCodeDialog(Context context) {
        this(context, R.style.active_code_dialog);
    }

    public ActiveCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initLayout();
        initView();
        initParams();
        setListener();
    }

    private void initLayout() {
        View view = LayoutUtils.inflate(mContext, R.layout.dialog_active_code);
        setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The context must be an Activity, or this cast throws ClassCastException when the dialog
        // is built.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 40 dp in pixels. At a density of 2 this is 80, so a 1080 px wide screen gives a 1000 px
        // wide dialog.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, mContext.getResources().getDisplayMetrics());
        lp.width = display.getWidth() - padding; //设置宽度
        getWindow().setAttributes(lp);
    }

    private void initView() {
        activeCodeView =  findViewById(R.id.active_code_edit);
    }

    private void initParams() {
        activeCodeRequest =  RequestModel.newInstance(R.raw.active_code, getContext());
        activeCodeRequest.setShowDialog(true);
        // The loading dialog shown during the request cannot be closed by tapping outside it.
        activeCodeRequest.getLoadDialog().setCanceledOnTouchOutside(false);
    }

    private void setListener() {
        findViewById(R.id.close_view).setOnClickListener(this);
        findViewById(R.id.active_code_btn).setOnClickListener(this);
        findViewById(R.id.tv_dialog_get_code).setOnClickListener(this);
        activeCodeRequest.setOnRequestListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.close_view == id) {
            dismiss();
        } else if (R.id.active_code_btn == id) {
            String activeCode = activeCodeView.getText().toString();
            // Empty input only shows a toast and sends no request.
            if (EmptyUtils.isEmpty(activeCode)) {
                ToastUtils.showShortToast(getContext(), "请输入激活码!");
                return;
            }
            activeCodeRequest.putRequestParam("code", activeCode).execRequest();
        } else if (R.id.tv_dialog_get_code == id) {
            // Opens the help screen and passes the get_active_help raw resource id under the
            // FILENAMEMODEL key.
            ActivityUtils.init(getContext(), ModelActivity.class).putIntent("FILENAMEMODEL", R.raw.get_active_help).start();
        }
    }

    @Override
    public void inProgress(BaseRequestMsg baseRequestMsg, float v, long l, int i, String s) {

    }

    @Override
    public void onSuccess(BaseRequestMsg baseRequestMsg, String s, int i, String msg, JSONObject localContactBaseBean) {
        ToastUtils.showShortToast(getContext(), msg);
        dismiss();
        // The listener is optional and stays null until setOnActiveCodeListener is called.
        if(null != onActiveCodeListener){
            onActiveCodeListener.onActiveSuccess();
        }
    }

    @Override
    public void onError(BaseRequestMsg baseRequestMsg, String s, int i, Object o, String msg, Object o1) {
        // A failed request also closes the dialog, so a retry needs a new show.
        ToastUtils.showShortToast(getContext(), msg);
        dismiss();

    }

    private OnActiveCodeListener onActiveCodeListener;

    public void setOnActiveCodeListener(OnActiveCodeListener onActiveCodeListener) {
        this.onActiveCodeListener = onActiveCodeListener;
    }

    public interface OnActiveCodeListener{
        void onActiveSuccess();
    }
}
