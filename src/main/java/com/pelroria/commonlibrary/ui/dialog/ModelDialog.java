/*
 * A Dialog subclass whose window width is set at construction to the screen width minus 40dp. It
 * displays either an engine model view, picked by ModelViewType and fed an int through an Intent,
 * or any view the caller supplies. Instances come only from the newInstance factories, and the
 * context must be an Activity because initConfig casts it.
 */
package com.pelroria.commonlibrary.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.pelroria.commonlibrary.R;
import com.pelroria.commonlibrary.entity.engine.ModelViewType;
import com.pelroria.commonlibrary.ui.view.engineview.base.CommonModelView;
import com.pelroria.commonlibrary.ui.view.engineview.listmodel.ListModelBaseView;
import com.pelroria.commonlibrary.ui.view.engineview.model.ModelBaseView;
import com.pelroria.commonlibrary.ui.view.engineview.multipagemodel.MultiPageModelView;
import com.pelroria.commonlibrary.ui.view.engineview.tablemodel.TableModelView;

public class ModelDialog extends Dialog {
    private Context context;
    /**
     * Uses the model_dialog_style theme.
     */
    public static ModelDialog newInstance(Context context){
        return new ModelDialog(context);
    }
    public static ModelDialog newInstance(Context context, int themeResId){
        return new ModelDialog(context,themeResId);
    }
    private ModelDialog(Context context) {
        this(context, R.style.model_dialog_style);
    }

    private ModelDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initConfig();
    }

    /**
     * Runs from the constructor, so the width is fixed before any content is set. For example,
     * 40dp at density 3.0 is 120px.
     */
    private void initConfig() {
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        p.width = d.getWidth() - margin; //宽度为屏幕宽度减去边距
        getWindow().setAttributes(p);     //设置生效
    }

    /**
     * The content height defaults to MATCH_PARENT.
     */
    public ModelDialog initModelDialog(int fileName,  ModelViewType modelViewType) {
        return initModelDialog(fileName,modelViewType, ViewGroup.LayoutParams.MATCH_PARENT);
    }
    public ModelDialog initModelDialog(int fileName,  ModelViewType modelViewType, int contentHeight) {
        // modelViewType must be one of the four handled values, because commonModelView is used
        // without a null check below.
        CommonModelView commonModelView = null;
        if(ModelViewType.ModelBaseView == modelViewType){
            commonModelView = new ModelBaseView(context);
        }else if(ModelViewType.TableModelView == modelViewType){
            commonModelView = new TableModelView(context);
        }else if(ModelViewType.ListModelBaseView == modelViewType){
            commonModelView = new ListModelBaseView(context);
        }else if(ModelViewType.MultiPageModelView == modelViewType){
            commonModelView = new MultiPageModelView(context);
        }
        Intent intent = new Intent();
        // fileName reaches the chosen view only as an Intent extra under
        // CommonModelView.FILENAMEMODE, handed over through initData.
        intent.putExtra(CommonModelView.FILENAMEMODE, fileName);
        commonModelView.initData(intent);
        return initDialogView(commonModelView, contentHeight);
    }

    public ModelDialog initDialogView(View view) {
        return initDialogView(view, ViewGroup.LayoutParams.MATCH_PARENT);
    }
    public ModelDialog initDialogView(View view, int contentHeight) {
        // The width is always MATCH_PARENT and only the height comes from the caller, for example
        // WRAP_CONTENT for a short view.
        setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));
        return this;
    }
}
