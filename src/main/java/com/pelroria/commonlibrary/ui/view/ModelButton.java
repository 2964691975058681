/*
 * Button that holds a CommandMsg and sets itself up from it: the message gives the tag, label and
 * background, and the caller gives the click handler.
 */
package com.pelroria.commonlibrary.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelroria.commonlibrary.entity.engine.model.layout.CommandMsg;

public class ModelButton extends Button {
    private CommandMsg commandMsg;

    public ModelButton(Context context) {
        super(context);
    }

    public ModelButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ModelButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommandMsg getCommandMsg() {
        return commandMsg;
    }

    /**
     * commandMsg must be non-null. Returns this for chaining. The layout params are LinearLayout
     * ones, so the weight and margins only take effect inside a LinearLayout parent.
     */
    public ModelButton setCommandMsg(CommandMsg commandMsg, View.OnClickListener clickListener) {
        this.commandMsg = commandMsg;
        setTag(commandMsg.getCommandTag());
        setTextColor(getContext().getResources().getColor(android.R.color.white));
        setText(commandMsg.getCommandText());
        setBackgroundResource(commandMsg.getCommandBgId());
        // Weight 1 shares a row's spare width equally among sibling buttons
        // with the same weight.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);// 定义按钮的样式 因为我是要显示在LinearLayout里面，所以使用的LinearLayout的Params
        // setMargins takes raw pixels, not density-independent units, so these gaps look smaller
        // on denser screens.
        p.setMargins(10, 10, 10, 5); // 设置边界，左上右留10的空间，下边留5
        setLayoutParams(p);// 设置按钮的样式
        setOnClickListener(clickListener);
        return this;
    }
}
