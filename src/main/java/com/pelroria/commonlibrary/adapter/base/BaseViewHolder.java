/*
 * Holder for one inflated list row, stored as the row view's tag so a recycled convertView leads
 * back to the same holder. View lookups by id and by tag are cached per holder, and the list of
 * tags in the row is gathered only once. The auto-binding adapters iterate that tag list to bind
 * values. Setters return the holder for chaining, and isFirstLoad tells a fresh inflate from a
 * reuse.
 */
package com.pelroria.commonlibrary.adapter.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelroria.commonlibrary.CommonApplcation;
import com.pelroria.commonlibrary.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseViewHolder {
    private SparseArray<View> mViews;

    private Map<Object, View> mTagViews;
    private int mPosition; //当前的position;
    private View   mConvertView;
    private List<Object> mTags;
    private boolean isFirstLoad = true;
    private ViewUtils mViewUtils;

    /**
     * The constructor is private, so holders are only made through get, which pairs each holder
     * with its own inflated view.
     */
    private BaseViewHolder(Context context, ViewGroup parent, int layoutId, int position ) {
        mPosition = position;
        mViews = new SparseArray<>();
        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // while leaving the adding of the view to the list.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get relies on this tag to find the holder again; overwriting the row's tag elsewhere
        // would break the cast in get.
        mConvertView.setTag (this);
        isFirstLoad = true;
        this.mViewUtils = ViewUtils.newInstance();
    }

    /**
     * 拿到一个ViewHolder对象
     **/
    public static BaseViewHolder get(Context context, View convertView, ViewGroup parent,
                                   int layoutId, int position ) {
        if (convertView == null) {
            return new BaseViewHolder (context, parent, layoutId, position);
        } else {
            // On the reuse path, position is refreshed and isFirstLoad becomes false. layoutId is
            // not used here, so a recycled view keeps the layout it was inflated with.
            BaseViewHolder holder = (BaseViewHolder ) convertView.getTag();
            holder.mPosition = position;
            holder.isFirstLoad = false;
            return holder;
        }
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 通过viewId获取控件
     *
     * @param viewId
     * @param <T>
     * @return
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A miss caches whatever findViewById returned. A null result is looked up again on the
        // next call, because the null check cannot tell it apart from an absent entry.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }
    public <T extends View> T getView(Object viewId) {
        if(mTagViews == null){
            mTagViews = new HashMap<>();
        }
        View view = mTagViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewWithTag(viewId);
            mTagViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 获取全部viewTag
     * @return
     */
    public List<Object> getViewTags(){
        // The list is computed once per holder and returned on every later call, including after
        // reuse. A root view that is not a ViewGroup yields an empty list.
        if(mTags != null) return mTags;
        mTags = new ArrayList<>();
        if(getConvertView() != null && getConvertView() instanceof ViewGroup){
            mTags.addAll(ViewUtils.getViewTags((ViewGroup) getConvertView()));
        }
        return mTags;
    }

    /**
     * 设置TextView的值
     *
     * @param viewId
     * @param text
     * @return
     */
    public BaseViewHolder setText(int viewId, CharSequence text) {
        return setText(null, viewId, text);
    }
    /**
     * When a parent view is given, the lookup runs under that view and bypasses the holder's
     * cache.
     */
    public BaseViewHolder setText(View pview, int viewId, CharSequence text) {
        TextView view ;
        if(pview != null){
            view = pview.findViewById(viewId);
        }else{
            view = getView (viewId);
        }
        view.setText(text);
        return this;
    }

    /**
     * 设置背景资源
     *
     * @param viewId
     * @param resId
     * @return
     */
    public BaseViewHolder setBackgroundResource(int viewId, int resId) {

        ImageView view = getView(viewId);
        view.setBackgroundResource(resId);

        return this;
    }

    /**
     * 设置图片资源
     * @param viewId
     * @param resId
     * @return
     */
    public BaseViewHolder setImageResource(int viewId, int resId) {

        ImageView view = getView(viewId);
        view.setImageResource(resId);

        return this;
    }

    /**
     * 设置按钮文字并在文字上方显示图标
     *
     * @param viewId
     * @param resid
     * @param text
     * @return
     */
    public BaseViewHolder setBtnMsg(int viewId, int resid, CharSequence text) {
        Button view = getView(viewId);
        view.setText(text);

        // The drawable comes from the application's resources through
        // CommonApplcation.getInstance, so that instance must already be set. The drawable goes in
        // the top slot of setCompoundDrawables, which places the icon above the text.
        Drawable drawable = CommonApplcation.getInstance().getResources().getDrawable(resid);
        // / 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        view.setCompoundDrawables(null, drawable, null, null);

        return this;
    }

    /**
     * 设置view的隐藏的现实
     *
     * @param viewId
     * @param isVisibility
     * @return
     */
    public BaseViewHolder setVisibility(int viewId, int isVisibility) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(isVisibility);
        }
        return this;
    }

    /**
     * 设置点击监听
     *
     * @param viewId
     * @param listener
     * @return
     */
    public BaseViewHolder setClick(int viewId, View.OnClickListener listener) {
        return setClick(null, viewId, listener) ;
    }
    public BaseViewHolder setClick(View pView, int viewId, View.OnClickListener listener) {
        // The id lookup runs and is cached even when pView is given; the lookup under pView then
        // replaces its result.
        View view = getView(viewId);
        if (pView != null) {
            view = pView.findViewById(viewId);
        }
        view.setOnClickListener(listener);
        return this;
    }

    //----------------checkbox的方法---------------------------
    public BaseViewHolder setChecked(int viewId, boolean isChecked) {
        CheckBox view = getView(viewId);
        if (view != null) {
            view.setChecked(isChecked);
        }
        return this;
    }

    /**
     * A missing checkbox reads as unchecked.
     */
    public boolean isChecked(int viewId) {
        CheckBox view = getView(viewId);
        if (view != null) {
            return view.isChecked();
        }
        return false;
    }

    //--------------end---------------

    public BaseViewHolder setValue (int viewId, Object obj){
        View view = getView(viewId);
        mViewUtils.setValue(view, obj);
        return this;
    }

    public boolean isFirstLoad() {
        return isFirstLoad;
    }
}
