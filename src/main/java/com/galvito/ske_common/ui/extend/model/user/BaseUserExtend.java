/*
 * Runs a 60-second resend countdown on the verification-code button after an SMS send succeeds. A
 * single-thread scheduler posts a message each second through HandlerUtils. onHandleMessage,
 * registered in initData, counts currentSeconds down and keeps the button disabled, then
 * re-enables it and stops the scheduler once the count has reached zero. stopCountDown runs before
 * every new countdown and on destroy, and the screen finishes on a LOGIN_ACTION broadcast.
 */
package com.galvito.ske_common.ui.extend.model.user;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.widget.Button;

import com.galvito.ske_common.R;
import com.galvito.ske_common.ui.extend.model.base.BaseModelExtend;
import com.pelroria.commonlibrary.entity.engine.event.EventMessage;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.utillibrary.util.HandlerUtils;

import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BaseUserExtend extends BaseModelExtend implements HandlerUtils.OnHandlerListener {
    private static final int MSGWHAT_TIMER_SECOND = 1;
    private Button sendCodeBtn;
    private ScheduledExecutorService executorService;
    private TimerTask timerTask;
    private HandlerUtils handlerUtils;
    /**
     * Seconds left before resending is allowed, reset to 60 on each successful send.
     */
    private int currentSeconds = 60;

    @Override
    protected void initView() {
        super.initView();
        sendCodeBtn = findViewById(R.id.send_code_btn);
    }

    @Override
    protected void initData() {
        super.initData();
        // Scheduler ticks reach onHandleMessage through this handler instead of touching the
        // button from the scheduler thread.
        handlerUtils = HandlerUtils.getInstance().setOnHandlerListener(this);
    }

    @Override
    public boolean onBeforeEventSuccess(BaseRequestMsg requestMsg, String eventId, int success, String msg, Object o, EventMessage eventMessage) {
        if (eventId.contains(getString(R.string.SMS_SENDNUM))) {
            currentSeconds = 60;
            startCountDown();
        }
        return super.onBeforeEventSuccess(requestMsg, eventId, success, msg, o, eventMessage);
    }


    private void startCountDown() {
        try {
            // A countdown still running from an earlier send is stopped first.
            stopCountDown();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    handlerUtils.putWhat(MSGWHAT_TIMER_SECOND).send();
                }
            };
            executorService = Executors.newScheduledThreadPool(1);
            // The initial delay of 0 fires the first tick at once, then one tick follows a second
            // after each run.
            executorService.scheduleWithFixedDelay(timerTask, 0, 1, TimeUnit.SECONDS);
        } catch (Exception e) {
        }
    }

    private void stopCountDown() {
        try {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            if (executorService != null) {
                executorService.shutdown();
                executorService = null;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onHandleMessage(Message msg) throws Exception {
        if (MSGWHAT_TIMER_SECOND == msg.what) {
            // Starting from 60, the first tick shows 59 and the sixtieth reaches 0 and shows the
            // default text. The sixty-first tick re-enables the button and stops the scheduler.
            if (currentSeconds > 0) {
                currentSeconds -= 1;
                sendCodeBtn.setEnabled(false);
            } else {
                sendCodeBtn.setEnabled(true);
                stopCountDown();
            }
            setSendBtnText();
        }
    }

    private void setSendBtnText() {
        if (currentSeconds > 0) {
            sendCodeBtn.setText(currentSeconds + "秒后重发");
        } else {
            sendCodeBtn.setText(getString(R.string.send_verify_code_text));
        }
    }

    @Override
    public boolean onDestroy() {
        try {
            stopCountDown();
            if (executorService != null) {
                executorService.shutdown();
            }
        } catch (Exception e) {

        }
        return super.onDestroy();
    }

    @Override
    public void onReceive(Context context, Intent intent, String action) {
        super.onReceive(context, intent, action);
        // A completed login closes this screen.
        if ("LOGIN_ACTION".equals(action)) {
            finish();
        }
    }


}
