/*
 * Wires event messages to views and runs them. loadEventMessage finds each message's view inside
 * the given ViewGroup, by id or else by tag, and binds it to a click or a touch-down. Running a
 * message goes through the optional OnEventListener, which may veto the action beforehand and is
 * told afterwards. The action itself is either a request sent through the one RequestHelper this
 * factory owns, with its outcome reported back to the listener, or an activity start.
 */
package com.pelroria.commonlibrary.util.engine;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelroria.commonlibrary.entity.engine.event.BaseEventMessage;
import com.pelroria.commonlibrary.entity.engine.event.EventMessage;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.inter.OnRequestListener;
import com.pelroria.commonlibrary.inter.event.OnEventListener;
import com.pelroria.commonlibrary.util.request.RequestHelper;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.ToastUtils;
import com.pelroria.utillibrary.util.sys.ClipboardUtils;

import java.util.List;

public class EventFactory {
    private ViewGroup mViewGroup;
    private Context mContext;
    private RequestHelper mRequestHelper;
    /**
     * Optional; when it is null, events run without the before, after or request callbacks.
     */
    private OnEventListener mOnEventListener;

    private EventFactory(ViewGroup viewGroup, Context context) {
        mContext = context;
        mViewGroup = viewGroup;
        mRequestHelper = RequestHelper.newInstance();
    }

    public static EventFactory newInstance(ViewGroup viewGroup, Context context) {
        return new EventFactory(viewGroup, context);
    }

    //按事件类型(CLICK/TOUCH)为控件绑定事件
    public void loadEventMessage(List<EventMessage> eventMessages, Intent intent) {
        if (EmptyUtils.isNotEmpty(eventMessages)) {
            for (final EventMessage eventMessage : eventMessages) {
                // Parameters are resolved from the intent before the view lookup, because each
                // message is bound only once, here.
                eventMessage.initAllParams(intent);
                View view = getView(eventMessage);
                // A message whose view cannot be found is skipped, and event types other than
                // CLICK and TOUCH bind nothing.
                if (view == null) continue;
                String eventType = eventMessage.getEventType();
                if ("CLICK".equals(eventType)) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            execEventMessage(v, eventMessage);
                        }
                    });
                } else if ("TOUCH".equals(eventType)) {
                    view.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // The action runs once per gesture, on its down event. Returning
                            // false leaves the touch unconsumed.
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                execEventMessage(v, eventMessage);
                            }
                            return false;
                        }
                    });
                }
            }
        }
    }

    //执行BaseEventMessage
    public void execBaseEventMessage(View view, BaseEventMessage baseEventMessage, Object... objects) {
        // Converts first, so only the fields that convertEventMessage copies take part.
        EventMessage eventMessage = convertEventMessage(baseEventMessage);
        execEventMessage(view, eventMessage, objects);
    }

    /**
     * If onBeforeExecute returns false, the action and the copy are skipped, yet onAfterExecute is
     * still called. The copy applies only to a TextView whose message asks for it, and it runs
     * after the action has been started.
     */
    public void execEventMessage(View view, EventMessage eventMessage, Object... objects) {
        boolean shouldExecute = true;
        if (mOnEventListener != null) {
            shouldExecute = mOnEventListener.onBeforeExecute(view, eventMessage, objects);
        }
        if (shouldExecute) {
            execEventMessage(eventMessage, objects);
            if (view != null && view instanceof TextView && eventMessage.isCopyContent()) {
                ClipboardUtils.copyText(mContext, ((TextView) view).getText());
                ToastUtils.showShortToast(mContext, "已成功复制内容!");
            }
        }
        if (mOnEventListener != null) {
            mOnEventListener.onAfterExecute(view, eventMessage, objects);
        }
    }

    /**
     * 执行单个EventMessage
     *
     * @param eventMessage
     */
    public void execEventMessage(final EventMessage eventMessage, Object... objects) {
        // A request takes precedence over an activity; a message with neither does nothing.
        if (eventMessage.getRequestMsg() != null) {
            // Each call installs a fresh listener on the shared RequestHelper, bound to this
            // eventMessage, before executing the request.
            mRequestHelper.setOnRequestListener(new OnRequestListener() {
                @Override
                public void onSuccess(BaseRequestMsg request, String requestUrl, int requestId, String message, Object result) {
                    if (mOnEventListener != null) {
                        mOnEventListener.onEventSuccess(request, requestUrl, requestId, message, result, eventMessage);
                    }
                }

                @Override
                public void onError(BaseRequestMsg request, String requestUrl, int requestId, Object errorCode, String errorMessage, Object errorData) {
                    if (mOnEventListener != null) {
                        mOnEventListener.onEventError(request, requestUrl, requestId, errorCode, errorMessage, eventMessage);
                    }
                }

                @Override
                public void inProgress(BaseRequestMsg request, float progress, long total, int requestId, String requestUrl) {
                    if (mOnEventListener != null) {
                        mOnEventListener.inEventProgress(request, progress, total, requestId, requestUrl, eventMessage);
                    }
                }
            }).execRequest(eventMessage.getRequestMsg());
        } else if (eventMessage.getActivityMsg() != null) {
            eventMessage.getActivityMsg().start(mContext);
        }

    }


    /**
     * An id, when set, wins over the tag.
     */
    private View getView(EventMessage eventMessage) {
        if (eventMessage.getId() != null) {
            return mViewGroup.findViewById(eventMessage.getId());
        } else {
            return mViewGroup.findViewWithTag(eventMessage.getTag());
        }
    }

    /**
     * Copies only these six fields; any other field keeps the value a new EventMessage starts
     * with.
     */
    public EventMessage convertEventMessage(BaseEventMessage baseEventMessage) {
        EventMessage eventMessage = new EventMessage();
        eventMessage.setIsFinish(baseEventMessage.getIsFinish());
        eventMessage.setLoadText(baseEventMessage.getLoadText());
        eventMessage.setRequestMsg(baseEventMessage.getRequestMsg());
        eventMessage.setVerifyMsgs(baseEventMessage.getVerifyMsgs());
        eventMessage.setActivityMsg(baseEventMessage.getActivityMsg());
        eventMessage.setBroadCastMsgs(baseEventMessage.getBroadCastMsgs());
        return eventMessage;
    }

    public RequestHelper getRequestHelper() {
        return mRequestHelper;
    }

    /**
     * Forwards to the RequestHelper; the factory itself keeps no intent.
     */
    public void setIntent(Intent intent) {
        mRequestHelper.setIntent(intent);
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        mOnEventListener = onEventListener;
    }
}
