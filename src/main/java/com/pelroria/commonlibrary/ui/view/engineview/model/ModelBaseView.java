/*
 * Builds a screen from a ModelMessage config, fills it with data views and command buttons, runs
 * the configured request and shows its result. initData drives a fixed setup order once the
 * message is loaded. Request callbacks arrive through the inner listener. On success it maps
 * response fields onto view tags on a worker thread, then posts a PARSEREQUESTSUCCESS message that
 * onHandleMessage turns into a shown layout or a no-data state. An optional IModelExtend can veto
 * execution or commands and receives progress, error and success callbacks.
 */
package com.pelroria.commonlibrary.ui.view.engineview.model;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.R;
import com.pelroria.commonlibrary.callback.CommonCallback;
import com.pelroria.commonlibrary.entity.engine.ReloadType;
import com.pelroria.commonlibrary.entity.engine.model.layout.CommandMsg;
import com.pelroria.commonlibrary.entity.engine.model.layout.ModelMessage;
import com.pelroria.commonlibrary.entity.engine.model.layout.ViewDataMsg;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.inter.OnRequestListener;
import com.pelroria.commonlibrary.inter.event.OnEventListener;
import com.pelroria.commonlibrary.ui.view.ModelButton;
import com.pelroria.commonlibrary.ui.view.engineview.base.CommonModelView;
import com.pelroria.commonlibrary.ui.view.inter.engine.model.IModelExtend;
import com.pelroria.commonlibrary.util.ValueUtils;
import com.pelroria.commonlibrary.util.engine.ControlFactory;
import com.pelroria.commonlibrary.util.request.RequestHelper;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.LogUtils;
import com.pelroria.utillibrary.util.res.LayoutUtils;
import com.pelroria.utillibrary.util.thread.ThreadUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelBaseView extends CommonModelView implements View.OnClickListener, OnEventListener {

    /**
     * Message code that sendAfterSuccess posts and onHandleMessage matches; it should not equal
     * any code that super.onHandleMessage also handles.
     */
    protected final int PARSEREQUESTSUCCESS = 0x00100000;

    protected LinearLayout mModelLayout;

    /**
     * Holds the command buttons; fillInView creates it and appends it to mModelLayout after the
     * data views.
     */
    protected LinearLayout mCommandLayout;
    protected ControlFactory mFactory;

    /**
     * Loaded once by initModelMessage; initData does no setup while it is null.
     */
    protected ModelMessage mModelMessage;

    /**
     * Set only when the base extend implements IModelExtend, so every hook call first checks it
     * for null.
     */
    protected IModelExtend mModelExtend;

    /**
     * Assigned only in the scrolling branch of initLayout and stays null otherwise.
     */
    protected ScrollView mModelScrollView;

    protected RequestHelper mRequestHelper;

    public ModelBaseView(Context context) {
        this(context, null);
    }

    public ModelBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModelBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        // Created here so the helper exists before initData calls setIntent on it.
        mRequestHelper = RequestHelper.newInstance().setOnRequestListener(new OnResultRequestListener());
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        mRequestHelper.setIntent(intent);
        // Order matters. The layout must exist before fillInView adds views to mModelLayout.
        // Command params are resolved from the intent before the buttons are built. The extend is
        // attached before execRequestMsg, so its onBeforeExecRequest hook can veto the first
        // request.
        if (mModelMessage != null) {
            setBaseModelMsg(mModelMessage);
            initLayout();
            initCommandRequest();
            fillInView();
            initRequestMsg();
            initExtend();
            initPublic();
            execRequestMsg();
        }
    }

    @Override
    public ModelMessage initModelMessage(int resId) {
        // Caches the message: only the first call reads config, and later calls ignore resId. A
        // resId of -1 logs and returns null, which leaves initData inert.
        if (mModelMessage == null) {
            mFileName = resId;
            if (mFileName == -1) {
                LogUtils.e(TAG, NOTMODELFILE);
                return null;
            }
            mModelMessage = mCommonConfig.getModelMessage(mFileName);
        }
        return mModelMessage;
    }

    private void initLayout() {
        // Both branches yield a container RelativeLayout and a vertical mModelLayout under the
        // same ids. The inflated layout also wraps them in a ScrollView.
        if (mModelMessage.isScrollView()) {
            LayoutUtils.inflate(mContext, R.layout.view_model_base, this);
            mModelLayout = (LinearLayout) findViewById(R.id.id_model_layout);
            mContainerLayout = (RelativeLayout) findViewById(R.id.id_model_container);
            mModelScrollView = (ScrollView) findViewById(R.id.id_model_base_scroll);
        } else {
            mContainerLayout = new RelativeLayout(mContext);
            mContainerLayout.setId(R.id.id_model_container);
            mContainerLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            this.addView(mContainerLayout);

            mModelLayout = new LinearLayout(mContext);
            mModelLayout.setId(R.id.id_model_layout);
            mModelLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mModelLayout.setOrientation(LinearLayout.VERTICAL);
            mContainerLayout.addView(mModelLayout);
        }

        // Has an effect only in the scrolling branch, where mModelScrollView is non-null.
        initScrollView();

        mFactory = ControlFactory.newInstance(mModelLayout, mCommandLayout, mContext);
    }

    private void initScrollView() {
        if (mModelScrollView != null) {
            mModelScrollView.setVerticalScrollBarEnabled(mModelMessage.isShowVerticalScrollBar());
        }
    }

    private void fillInView() {
        initCommonView();
        // Data views go in first, so the command layout appended below ends up under all of them.
        mFactory.fillInView(mModelMessage.getViewDataMsgs(), mIntent);
        mCommandLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mCommandLayout.setLayoutParams(params);
        mCommandLayout.setId(R.id.id_model_command_layout);
        mCommandLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mCommandLayout.setOrientation(LinearLayout.VERTICAL);
        mModelLayout.addView(mCommandLayout);
        // Passes this as the click listener, so ModelButton taps reach onClick(View).
        mFactory.fillInCommand(mModelMessage.getCommandMsgs(), this);
    }

    public void execRequestMsg() {
        // Runs only when the model enables execution. With a non-empty request message it calls
        // requestIn and hides mModelLayout until onHandleMessage decides visibility. An extend
        // returning false from onBeforeExecRequest stops the request.
        if (mModelMessage.isExecute()) {
            if (mRequestMsg != null && !mRequestMsg.isEmpty()) {
                requestIn();
                mModelLayout.setVisibility(GONE);
            }
            if (mModelExtend != null && !mModelExtend.onBeforeExecRequest(mRequestMsg)) {
                return;
            }
            mRequestHelper.execRequest(mRequestMsg);
        }
    }

    @Override
    protected void initExtend() {
        try {
            // Exceptions from the extend's init are logged, not rethrown. mModelExtend is already
            // assigned by then, so later hooks still run.
            if (mBaseExtend != null && mBaseExtend instanceof IModelExtend) {
                mModelExtend = (IModelExtend) mBaseExtend;
                mModelExtend.init(mContext, this);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    private void initCommandRequest() {
        List<CommandMsg> commandMsgs = mModelMessage.getCommandMsgs();
        if (EmptyUtils.isNotEmpty(commandMsgs)) {
            for (CommandMsg commandMsg : commandMsgs) {
                // Resolves each command's params against the intent before fillInView builds the
                // buttons.
                commandMsg.initAllParams(mIntent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only ModelButton views carry a CommandMsg; clicks on any other view are ignored.
        if (v instanceof ModelButton) {
            CommandMsg commandMsg = ((ModelButton) v).getCommandMsg();
            onCommand(v, commandMsg);
        }
    }

    private void onCommand(View v, CommandMsg commandMsg) {
        // Collects the current values and stops at the first failed verification. Then it lets the
        // extend veto, logging any exception the hook throws.
        JSONObject jObj = getValue();
        if (!verify(jObj)) {
            return;
        }
        try {
            if (mModelExtend != null && !mModelExtend.onBeforeCommand(commandMsg.getRequestMsg(), commandMsg, jObj)) {
                return;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "扩展类的onBeforeCommand函数报错了:" + e.getMessage());
        }
    }

    @Override
    public JSONObject getValue() {
        // Adds one entry per view tag only when that view's value is non-empty, so empty fields
        // are omitted. For example, tags "name"="Ann" and "age" empty add only name.
        JSONObject jObj = super.getValue();
        List<ViewDataMsg> viewDataMsgs = mModelMessage.getViewDataMsgs();
        if (EmptyUtils.isNotEmpty(viewDataMsgs)) {
            for (ViewDataMsg viewDataMsg : viewDataMsgs) {
                String viewTag = viewDataMsg.getViewTag();
                Object retVal = mViewUtils.getViewVal(this, viewTag);
                if (EmptyUtils.isNotEmpty(retVal)) {
                    jObj.put(viewTag, retVal);
                }
            }
        }
        return jObj;
    }

    @Override
    protected boolean verify(JSONObject jObj) {
        // Validates against the rules from the model message, not rules passed in by the caller.
        return mVerifyFactory.verify(mModelMessage.getVerifyMsgs(), jObj);
    }

    @Override
    public void onClick(View view, ReloadType reloadType) {
        // A reload click re-runs the configured request after the base handling.
        super.onClick(view, reloadType);
        execRequestMsg();
    }

    public ModelMessage getModelMessage() {
        return mModelMessage;
    }

    public LinearLayout getModelLayout() {
        return mModelLayout;
    }

    class OnResultRequestListener implements OnRequestListener {

        @Override
        public void inProgress(final BaseRequestMsg requestMsg, float rate, long total, int id, String url) {
            // Progress is forwarded to the extend only and does not change this view.
            if (mModelExtend != null) {
                mModelExtend.onRequestInProgress(requestMsg, rate, total, id, url);
            }
        }

        @Override
        public void onSuccess(final BaseRequestMsg requestMsg, final String url, final int id, final String msg, final Object data) {
            // Defaults to true. An extend returning false skips view filling, but sendAfterSuccess
            // still runs with the raw data.
            boolean isRun = true;
            if (mModelExtend != null) {
                isRun = mModelExtend.onBeforeRequestSuccess(requestMsg, url, id, msg, data);
            }
            if (isRun && EmptyUtils.isNotEmpty(data)) {
                // Runs on a worker thread. View updates reach the UI through the handler message
                // that sendAfterSuccess posts.
                ThreadUtil.runInThread(new Runnable() {
                    @Override
                    public void run() {
                        Object object = data;
                        if (EmptyUtils.isNotEmpty(data) && data instanceof List) {
                            // A list response is reduced to its first element. For example,
                            // [{"name":"A"},{"name":"B"}] fills views from {"name":"A"} only.
                            object = ((List) data).get(0);
                        }
                        if (EmptyUtils.isNotEmpty(getAllViewTags())) {
                            Map<Object, Object> objMap = new HashMap<Object, Object>();
                            // Looks up each non-empty tag's value in the response by the tag's
                            // string form. A failing tag is logged and skipped, so the others
                            // still fill.
                            for (Object obj : getAllViewTags()) {
                                try {
                                    if (EmptyUtils.isNotEmpty(obj)) {
                                        objMap.put(obj, ValueUtils.getObjValue(object, String.valueOf(obj)));
                                    }
                                } catch (Exception e) {
                                    LogUtils.e(TAG, "初始化ViewVal出错了:" + e.getMessage());
                                }
                            }
                            sendViewValue(objMap);
                        }
                        // Stores the unwrapped object under the request's key before posting
                        // success.
                        putRequestResult(requestMsg.getKey(), object);
                        sendAfterSuccess(requestMsg, url, id, msg, object);
                    }
                });
            } else {
                // Reached when data is empty or the extend vetoed. Empty data then leads to the
                // no-data state in onHandleMessage.
                sendAfterSuccess(requestMsg, url, id, msg, data);
            }
        }

        @Override
        public void onError(BaseRequestMsg requestMsg, String url, int id, Object code, String errMsg, Object data) {
            // Classifies the error by the string form of code: no network, no data, or any other
            // fault. The toast and the extend callback follow in every case.
            if ("NOTNETWORKCONNECTED".equals(String.valueOf(code))) {
                networkClose(mModelMessage.getNotNetWorkMessage());
            } else if (CommonCallback.NOTDATAERRORCODE.equals(String.valueOf(code))) {
                notData(errMsg);
            } else {
                requestFault(code, errMsg);
            }

            if (mModelMessage.isShowErrorToast()) {
                showToast(errMsg);
            }
            if (mModelExtend != null) {
                mModelExtend.onRequestError(requestMsg, url, id, code, errMsg);
            }
        }

        private void sendAfterSuccess(BaseRequestMsg requestMsg, String url, int id, String msg, Object data) {
            // A Message carries a single obj, so the results are packed into a map. Its keys must
            // match the ones read in onHandleMessage.
            Map<String, Object> resultMap = new HashMap<String, Object>();
            resultMap.put("id", id);
            resultMap.put("url", url);
            resultMap.put("msg", msg);
            resultMap.put("data", data);
            resultMap.put("requestMsg", requestMsg);
            mHandlerUtils.putWhat(PARSEREQUESTSUCCESS).put(resultMap).send();
        }

    }

    @Override
    public void onHandleMessage(Message msg) throws Exception {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case PARSEREQUESTSUCCESS:
                // The id unboxes without loss because sendAfterSuccess always stores an int. The
                // casts rely on this map layout.
                Map<String, Object> resultMap = (Map<String, Object>) msg.obj;
                int id = (Integer) resultMap.get("id");
                Object data = resultMap.get("data");
                String url = String.valueOf(resultMap.get("url"));
                String dataMsg = String.valueOf(resultMap.get("msg"));
                BaseRequestMsg requestMsg = (BaseRequestMsg) resultMap.get("requestMsg");
                // Non-empty data shows the layout. Otherwise it shows the server message, or the
                // model's configured no-data message when dataMsg is empty, and hides the layout.
                if (EmptyUtils.isNotEmpty(data)) {
                    requestSucceed(data);
                    mModelLayout.setVisibility(VISIBLE);
                } else {
                    notData(EmptyUtils.isNotEmpty(dataMsg) ? dataMsg : mModelMessage.getNotDataMessage());
                    mModelLayout.setVisibility(GONE);
                }
                // The extend's after-success hook runs in both branches, after visibility is set.
                if (this.mModelExtend != null) {
                    this.mModelExtend.onAfterRequestSuccess(requestMsg, url, id, dataMsg, data);
                }
                break;
        }
    }
}
