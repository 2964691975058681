/*
 * Builds a page from configuration messages. fillInView turns each ViewDataMsg into a view and
 * adds it to the model layout, either by inflating a layout id, by instantiating a named View
 * class, or by looking up a control class for its view type. Every built view then gets its tag,
 * visibility and a set of reflective method calls taken from the message's JSON. fillInCommand
 * lays out one ModelButton per CommandMsg in horizontal rows of two inside the command layout.
 */
package com.pelroria.commonlibrary.util.engine;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.config.CommonConfig;
import com.pelroria.commonlibrary.entity.engine.model.layout.CommandMsg;
import com.pelroria.commonlibrary.entity.engine.model.layout.ViewDataMsg;
import com.pelroria.commonlibrary.ui.view.ModelButton;
import com.pelroria.commonlibrary.ui.view.inter.engine.model.IBaseViewControl;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.LogUtils;
import com.pelroria.utillibrary.util.res.IdHelper;
import com.pelroria.utillibrary.util.res.LayoutParamsUtils;
import com.pelroria.utillibrary.util.res.LayoutUtils;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

/**
 * 控件类
 *
 */

public class ControlFactory {
    private static final String TAG = ControlFactory.class.getName();
    /**
     * Receives every view built by fillInView, in list order.
     */
    private LinearLayout mModelLayout;
    /**
     * Holds the horizontal button rows made by fillInCommand.
     */
    private LinearLayout mCommandLayout;
    private Context mContext;

    private ControlFactory(LinearLayout modelLayout, LinearLayout commandLayout, Context context) {
        mCommandLayout = commandLayout;
        mModelLayout = modelLayout;
        mContext = context;
    }

    public static ControlFactory newInstance(LinearLayout modelLayout, LinearLayout commandLayout, Context context) {
        return new ControlFactory(modelLayout, commandLayout, context);
    }

    //填充页面上的view
    public void fillInView(List<ViewDataMsg> viewDataMsgs, Intent intent) {
        if (EmptyUtils.isNotEmpty(viewDataMsgs)) {
            for (ViewDataMsg viewDataMsg : viewDataMsgs) {
                String viewType = viewDataMsg.getViewType();
                if ("LAYOUTVIEW".equals(viewType)) {
                    // The list size is passed so that a lone layout can take the whole parent.
                    initLayout(viewDataMsg, intent, viewDataMsgs.size());
                } else if ("VIEWCLS".equals(viewType)) {
                    initViewCls(viewDataMsg, intent);
                } else if ("LISTMODELVIEW".equals(viewType)) {
                } else if ("ELSE".equals(viewType)) {

                } else if (EmptyUtils.isEmpty(viewDataMsg.getViewType())) {

                } else {
                    initViewControl(viewDataMsg, intent);
                }
            }
        }
    }

    //填充命令元素
    public void fillInCommand(List<CommandMsg> commandMsgs, View.OnClickListener onClickListener) {
        if (EmptyUtils.isNotEmpty(commandMsgs)) {
            LinearLayout rowLayout = null;
            for (int i = 0; i < commandMsgs.size(); i++) {
                //布局加载
                CommandMsg commandMsg = commandMsgs.get(i);
                // For a non-negative index this equals i % 2 == 0, so rows start at 0, 2 and 4;
                // five commands give rows [0,1], [2,3] and [4].
                if ((i + 2) % 2 == 0) {
                    //新加载一个rowLayout
                    rowLayout = getCommandLayout(mContext);
                    // The row is created at i = 0, so rowLayout is never null when a button is
                    // added.
                    mCommandLayout.addView(rowLayout);
                }
                // The button carries its CommandMsg and the shared click listener.
                rowLayout.addView(new ModelButton(mContext).setCommandMsg(commandMsg, onClickListener));
            }
        } else {
            // A null or empty list adds no row and only logs.
            LogUtils.e(TAG, "没有填充按钮元素");
        }
    }

    /**
     * 添加布局
     *
     * @param viewDataMsg
     */
    private void initLayout(ViewDataMsg viewDataMsg, Intent intent, int viewSize) {
        // A missing layout id skips the entry without logging.
        if (EmptyUtils.isNotEmpty(viewDataMsg.getLayoutId())) {
            try {
                View inflate = LayoutUtils.inflate(mContext, viewDataMsg.getLayoutId().intValue());
                initPublicMethod(viewDataMsg, inflate, intent);
                mModelLayout.addView(inflate);
                // Example: a list holding only this LAYOUTVIEW sets MATCH_PARENT in both
                // directions, while with two or more entries the inflated view keeps its own
                // params. Calling setLayoutParams after addView replaces whatever params the view
                // was added with.
                if (viewSize == 1) {
                    inflate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据类名称填充布局
     *
     * @param viewDataMsg
     */
    private void initViewCls(ViewDataMsg viewDataMsg, Intent intent) {
        try {
            // The named class must be a View subclass with a public constructor taking a Context;
            // otherwise the exception is caught below and nothing is added.
            Class<?> cls = Class.forName(viewDataMsg.getViewCls());
            if (EmptyUtils.isNotEmpty(cls)) {
                View view = (View) cls.getConstructor(Context.class).newInstance(mContext);
                initPublicMethod(viewDataMsg, view, intent);
                mModelLayout.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "initViewCls报错了:" + e.getMessage());
        }
    }

    /**
     * 生成实现过IBaseViewControl接口的view
     *
     * @param viewDataMsg
     */
    private void initViewControl(ViewDataMsg viewDataMsg, Intent intent) {
        try {
            // The view-control JSON maps a view type to a class name; a type with no entry gives
            // no name and is skipped.
            JSONObject jsonObject = CommonConfig.getInstance().getViewControl();
            String viewName = jsonObject.getString(viewDataMsg.getViewType());
            if (EmptyUtils.isNotEmpty(viewName)) {
                Class<?> cls = Class.forName(viewName);
                // The class must implement IBaseViewControl, have a Context constructor and be a
                // View, since it is cast to both.
                IBaseViewControl baseViewControl = (IBaseViewControl) cls.getConstructor(Context.class).newInstance(mContext);
                if (EmptyUtils.isNotEmpty(baseViewControl)) {
                    View view = (View) baseViewControl;
                    initPublicMethod(viewDataMsg, view, intent);
                    mModelLayout.addView(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "initViewControl报错了:" + e.getMessage());
        }
    }

    /**
     * Runs on every built view before it is added. It sets the view's tag, shows the view only
     * when isShow is true (otherwise GONE, so it takes no space), then runs the methods the
     * message builds from the intent.
     */
    private void initPublicMethod(ViewDataMsg viewDataMsg, View view, Intent intent) {
        try {
            view.setTag(viewDataMsg.getViewTag());
            if (viewDataMsg.isShow()) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            initMethod(view, viewDataMsg.initMethods(intent));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "initPublicMethod报错了:" + e.getMessage());
        }
    }

    /**
     * Each JSON key names a method, and its value is read as the argument array. A plain key
     * invokes every method of that name declared on the object's own class, so inherited methods
     * are not found; each overload is tried with the same arguments, and a mismatch is logged. A
     * key of the form "name.method" targets the child view whose id resource is name.
     */
    private void initMethod(Object object, JSONObject initMethodJson) {
        if (EmptyUtils.isNotEmpty(initMethodJson)) {
            Set<String> keySet = initMethodJson.keySet();
            Method[] methods = object.getClass().getDeclaredMethods();
            for (String key : keySet) {
                if (key.contains(".")) {
                    //键为"控件id名.方法名"时, 在子控件上执行该方法
                    String[] methodSplits = key.split("\\.");
                    if (object instanceof View && methodSplits != null && methodSplits.length >= 2) {
                        String viewName = methodSplits[0];
                        View view = (View) object;
                        Integer viewId = IdHelper.newInstance(mContext).getViewId(viewName);
                        // If the name has no id, or no child has that id, the key is skipped.
                        if (EmptyUtils.isNotEmpty(viewId)) {
                            View presentView = view.findViewById(viewId);
                            JSONObject viewJson = new JSONObject();
                            Object[] value = initMethodJson.getObject(key, Object[].class);
                            viewJson.put(methodSplits[1], value);
                            if (presentView != null) {
                                initMethod(presentView, viewJson);
                            }
                        }
                    }
                } else {
                    Object[] value = initMethodJson.getObject(key, Object[].class);
                    for (Method method : methods) {
                        if (method.getName().equals(key)) {
                            try {
                                method.invoke(object, value);
                            } catch (Exception e) {
                                LogUtils.e(key + "方法进行反射出错啦:" + e.getMessage());
                            }
                        }
                    }
                }

            }
        }
    }

    /***获取线性布局*/
    private static LinearLayout getCommandLayout(Context context) {
        // Rows fill the width, wrap their height and centre their buttons horizontally.
        LinearLayout.LayoutParams layoutParams = LayoutParamsUtils.newInstance(context).getLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout cmdLayout = new LinearLayout(context);
        cmdLayout.setLayoutParams(layoutParams);
        cmdLayout.setOrientation(LinearLayout.HORIZONTAL);
        cmdLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        return cmdLayout;
    }
}
