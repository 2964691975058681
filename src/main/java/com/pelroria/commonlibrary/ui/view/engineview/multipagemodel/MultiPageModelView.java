/*
 * Builds a paged screen from a MultiPageMessage model: each declared page becomes a Fragment or a
 * View, and these are hosted in a content container created by reflection. A navigation indicator
 * can also be created by reflection and placed above or below that container. When the container
 * is a ViewPager, the pager, the indicator and an optional IMultiPageExtend are kept in step
 * through page-change callbacks; any other container switches pages by showing and hiding
 * fragments. If the model has a request message, its list result replaces the pages with dynamic
 * pages, one CommonPageDataView per item. initData must run first, because it fetches the
 * FragmentManager and builds everything else in a fixed order.
 */
package com.pelroria.commonlibrary.ui.view.engineview.multipagemodel;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.R;
import com.pelroria.commonlibrary.entity.engine.ReloadType;
import com.pelroria.commonlibrary.entity.engine.event.FragmentMsg;
import com.pelroria.commonlibrary.entity.engine.event.ViewMessage;
import com.pelroria.commonlibrary.entity.engine.model.multipage.DynamicPageDataMessage;
import com.pelroria.commonlibrary.entity.engine.model.multipage.MultiPageMessage;
import com.pelroria.commonlibrary.entity.engine.model.multipage.NavigationDisplayPosition;
import com.pelroria.commonlibrary.entity.engine.model.multipage.PageDataMessage;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.inter.OnRequestListener;
import com.pelroria.commonlibrary.ui.fragment.base.BaseModelFragment;
import com.pelroria.commonlibrary.ui.view.engineview.base.CommonModelView;
import com.pelroria.commonlibrary.ui.view.inter.IPageDataView;
import com.pelroria.commonlibrary.ui.view.inter.engine.multipage.IMultiPageExtend;
import com.pelroria.commonlibrary.ui.view.inter.engine.multipage.INavigationIndicator;
import com.pelroria.commonlibrary.ui.view.inter.engine.multipage.OnNavigationListener;
import com.pelroria.commonlibrary.ui.view.multipagenavigation.CommonPageDataView;
import com.pelroria.commonlibrary.util.request.RequestHelper;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.LogUtils;
import com.pelroria.utillibrary.util.res.LayoutUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class MultiPageModelView extends CommonModelView implements OnPageChangeListener, OnNavigationListener, OnRequestListener {
    private INavigationIndicator mNavigationIndicator;
    private MultiPageMessage mMultiPageMessage;

    private FragmentManager mFragmentManager;
    private List<Fragment> mFragments;
    private List<View> mViews;
    private List<PageDataMessage> mPageDataMessages;
    private List<IPageDataView> mPageDataViews = new ArrayList<>();
    //动态
    private List<DynamicPageDataMessage> dynamicPageDataMessages = new ArrayList<>();
    /**
     * Cache of built dynamic page views, indexed by pager position. onSuccess reallocates it to
     * the size of the result list, and instantiateItem fills it lazily.
     */
    private View[] dynamicPageViews = null;
    private MyPagerAdapter mAdapter;
    /**
     * Index of the page now shown. In fragment mode it tells switchoverFragment which fragment to
     * hide; in pager mode onPageSelected updates it.
     */
    private int mCurrentIndex = 0;
    /**
     * Given to the content container as its id, so fragment transactions can add fragments into
     * it.
     */
    private int mContentLayoutId = R.id.id_multipagemodel_content_layout;

    protected RequestHelper mRequestHelper;
    protected BaseRequestMsg mBaseRequestMsg;

    protected IMultiPageExtend mMultiPageExtend;

    private LinearLayout mMultiPageModelLayout;
    private ViewGroup mContentViewGroup;
    public MultiPageModelView(Context context) {
        this(context, null);
    }

    public MultiPageModelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiPageModelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        // The layout is inflated into this view itself; both lookups below depend on it.
        LayoutUtils.inflate(mContext, R.layout.view_multipage_model, this);
        mContainerLayout = (RelativeLayout) findViewById(R.id.id_multipagemodel_container);
        mMultiPageModelLayout = (LinearLayout) findViewById(R.id.id_multipagemodel_layout);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        try {
            // Fragment hosting needs the support FragmentManager, so a non-FragmentActivity
            // context stops all setup after logging.
            if(mContext instanceof FragmentActivity){
                mFragmentManager = ((FragmentActivity)mContext).getSupportFragmentManager();
            }else {
                LogUtils.e(TAG, "使用多页面模型的Activity必须继承于" + FragmentActivity.class.getSimpleName());
                return;
            }
            // Order matters: the views are built before initExtend, so the extension hooks are not
            // yet set while pages are created. initRequestMsg runs last, after the extension
            // exists, so request callbacks can consult it. Any exception along the way is only
            // logged, which can leave the screen half built.
            if(mMultiPageMessage != null){
                setBaseModelMsg(mMultiPageMessage);
                fillInView();
                initPublic();
                initCommonView();
                initExtend();
                initRequestMsg();
            }
        }catch (Exception e){
            LogUtils.e(TAG, "initData报错了:" + e.getMessage());
        }
    }

    @Override
    public MultiPageMessage initModelMessage(int fileName) {
        // Loaded once from mFileName and cached; later calls return the same message. Without a
        // file name it returns the current value, which is null if nothing was loaded.
        if(mMultiPageMessage == null){
            if (mFileName == -1) {
                LogUtils.e(TAG, "给我一个模型文件吧!");
                return mMultiPageMessage;
            }
            mMultiPageMessage = mCommonConfig.getMultiPageMessage(mFileName);
        }
        return mMultiPageMessage;
    }

    @Override
    protected void initExtend() {
        try {
            // The extension is used only when the configured base extension implements
            // IMultiPageExtend; it is given this view so it can drive it.
            if(mBaseExtend != null && mBaseExtend instanceof IMultiPageExtend) {
                mMultiPageExtend = (IMultiPageExtend) mBaseExtend;
                if(mMultiPageExtend != null){
                    mMultiPageExtend.init(mContext, this);
                }
            }
        }catch (Exception e){
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * 初始化视图
     *
     * @throws Exception
     */
    private void fillInView() throws Exception {
        // Contents must exist before the container, which chooses its adapter by whether fragments
        // exist. The container must exist before the navigation, which may change the container's
        // layout params.
        initContents();
        initContentView();
        initNavigationView();
    }

    @Override
    protected void initRequestMsg() {
        super.initRequestMsg();
        // Listener is this view, so results arrive in onSuccess or onError. The request starts
        // right away.
        mRequestHelper = RequestHelper.newInstance();
        mRequestHelper.setIntent(mIntent);
        mBaseRequestMsg = mMultiPageMessage.getBaseRequestMsg();
        mRequestHelper.setOnRequestListener(this);
        execRequest();
    }

    public void execRequest(){
        // Runs only when the model has a request message and marks it as executable. The page
        // layout stays hidden until onSuccess shows it again. A reload click also calls this.
        if(mBaseRequestMsg != null && mMultiPageMessage.isExecute()){
            requestIn();
            mMultiPageModelLayout.setVisibility(GONE);
            mRequestHelper.execRequest(mBaseRequestMsg);
        }
    }

    /**
     * 初始化ContentView的内容
     */
    private void initContents() {
        // Lists are created lazily and added to, not cleared.
        if (mViews == null) {
            mViews = new ArrayList<>();
        }
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        mPageDataMessages = mMultiPageMessage.getPageDataMessages();
        if (EmptyUtils.isNotEmpty(mPageDataMessages)) {
            for (PageDataMessage pageDataMessage : mPageDataMessages) {
                ViewMessage viewMessage = pageDataMessage.getViewMessage();
                // A page without a view message is treated as a fragment page, so its fragment
                // message is expected to be present. Each page goes to exactly one of the two
                // lists, in model order.
                if (viewMessage == null) {
                    FragmentMsg fragment = pageDataMessage.getFragment();
                    fragment.initParam(mIntent);
                    Fragment fragmentObj = fragment.start();
                    mFragments.add(fragmentObj);
                }else {
                    //需要初始化Msg中的视图资源
                    viewMessage.initParam(mIntent);
                    mViews.add(viewMessage.initView(mContext));
                }
            }
        }
    }

    /**
     * 初始化ContentView
     *
     * @throws Exception
     */
    private void initContentView() throws Exception {
        Class<?> contentViewClass = mMultiPageMessage.getContentViewClass();
        // The content class must be a ViewGroup with a public single-Context constructor; if not,
        // the exception reaches initData, which logs it.
        Constructor<?> constructor = contentViewClass.getConstructor(Context.class);
        mContentViewGroup = (ViewGroup) constructor.newInstance(mContext);
        mContentViewGroup.setId(mContentLayoutId);
        if (mContentViewGroup instanceof ViewPager) {
            // Fragments take priority over plain views. The offscreen limit equals the page count,
            // so every page stays alive once created; with 4 fragments the limit is 4.
            if (EmptyUtils.isNotEmpty(mFragments)) {
                ((ViewPager) mContentViewGroup).setAdapter(new MyFragmentAdapter(mFragmentManager));
                ((ViewPager) mContentViewGroup).setOffscreenPageLimit(mFragments.size());
            } else {
                mAdapter = new MyPagerAdapter();
                ((ViewPager) mContentViewGroup).setAdapter(mAdapter);
                if(EmptyUtils.isNotEmpty(mViews)){
                    ((ViewPager) mContentViewGroup).setOffscreenPageLimit(mViews.size());
                }
            }
            ((ViewPager) mContentViewGroup).setOnPageChangeListener(this);
        } else {
            // Non-pager mode: any fragments already in the manager are removed first, so pages
            // from an earlier setup do not stack in the container. A failure here is only printed,
            // and setup goes on.
            try {
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                List<Fragment> fragments = mFragmentManager.getFragments();
                if (EmptyUtils.isNotEmpty(fragments)) {
                    for(Fragment fragment:fragments){
                        transaction.remove(fragment);
                    }
                    transaction.commit();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            FragmentTransaction beginTransaction = mFragmentManager.beginTransaction();
            // Every fragment is added at once; only the first is shown, matching the initial
            // mCurrentIndex of 0.
            for (int i = 0; i < mFragments.size(); i++) {
                Fragment fragment = mFragments.get(i);
                beginTransaction.add(mContentLayoutId,fragment);
                if (i == 0) {
                    beginTransaction.show(fragment);
                } else {
                    beginTransaction.hide(fragment);
                }
            }
            beginTransaction.commit();
        }
        mMultiPageModelLayout.addView(mContentViewGroup);
    }

    /**
     * 初始化navigationView
     */
    private void initNavigationView() throws Exception {
        Class<?> navigationIndicatorViewClass = mMultiPageMessage.getNavigationViewClass();
        // Navigation is optional; without a class the screen has only the content container.
        if (navigationIndicatorViewClass == null) {
            return;
        }
        Constructor<?> navigationViewConstructor = navigationIndicatorViewClass.getConstructor(Context.class);
        // The class must implement INavigationIndicator and also be a View, because it is added to
        // the layout as one.
        mNavigationIndicator = (INavigationIndicator) navigationViewConstructor.newInstance(mContext);
        if (mPageDataMessages != null) {
            mNavigationIndicator.setPageDataMessages(mPageDataMessages);
        }
        NavigationDisplayPosition displayPosition = mMultiPageMessage.getDisplayPosition();
        // TOP inserts the indicator above the content. BOTTOM gives the content height 0 and
        // weight 1 so it fills the remaining space and the indicator sits below it. Any other
        // position leaves the indicator out of the layout, though it still gets a listener and
        // size.
        if (NavigationDisplayPosition.TOP == displayPosition) {
            mMultiPageModelLayout.addView((View) mNavigationIndicator, 0);
        } else if (NavigationDisplayPosition.BOTTOM == displayPosition) {
            LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            contentLayoutParams.weight = 1;
            mContentViewGroup.setLayoutParams(contentLayoutParams);
            mMultiPageModelLayout.addView((View) mNavigationIndicator);
        }
        mNavigationIndicator.setOnNavigationListener(this);
        // A null navigation height throws here, and initData catches and logs it.
        LinearLayout.LayoutParams linearLayoutParams = mLayoutParamsUtils.getLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mMultiPageMessage.getNavigationHeight().intValue());
        ((View) mNavigationIndicator).setLayoutParams(linearLayoutParams);
    }

    @Override
    protected boolean onBackPressed() {
        // Starts from the base result. Every BaseModelFragment is asked, with no early exit, and
        // any false makes the result false. Example: base true, fragments answer true and false,
        // so the result is false.
        boolean onBackPressed = super.onBackPressed();
        if(EmptyUtils.isNotEmpty(mFragments)){
            for(Fragment fragment:mFragments){
                if(fragment != null && fragment instanceof BaseModelFragment){//执行所有加载的Fragment返回事件
                    boolean backPressed = ((BaseModelFragment) fragment).onBackPressed();
                    if(!backPressed){
                        onBackPressed = backPressed;
                    }
                }
            }
        }
        return onBackPressed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(EmptyUtils.isNotEmpty(mFragments)){
            // The result is forwarded to every hosted fragment, not only the visible one.
            for(Fragment fragment:mFragments){
               fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View v, ReloadType reloadType) {
        super.onClick(v, reloadType);
        // A reload click runs the configured request again.
        execRequest();
    }

    /**
     * Reads the live fragment list, so count and items follow mFragments.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Static views take priority, so dynamic pages from a request appear only when the
            // model declared no view pages.
            if(EmptyUtils.isNotEmpty(mViews)) {
                return mViews.size();
            }
            return dynamicPageDataMessages.size();
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            // Dynamic views are reused from the cache. A missing slot, or an exception from the
            // array access, builds the view anew, and the result is stored back at that position.
            if(EmptyUtils.isNotEmpty(mViews)){
                view = mViews.get(position);
            }else {
                try {
                    view = dynamicPageViews[position];
                    if(view == null){
                        view = (View) initDynamicPageView(position);
                    }
                }catch (Exception e){
                    view = (View) initDynamicPageView(position);
                }
                dynamicPageViews[position] = view;
            }
            container.addView(view);
            return view;
        }

        /**
         * The item's layout is applied to the page with the item's result, and the extension may
         * then adjust the built page.
         */
        private IPageDataView  initDynamicPageView(int position){
            DynamicPageDataMessage dynamicPageDataMessage = dynamicPageDataMessages.get(position);
            IPageDataView dataView = new CommonPageDataView(mContext);
            Object pageDataResult = dynamicPageDataMessage.getResult();
            Integer layoutId = dynamicPageDataMessage.getLayoutId();
            dataView.setLayout(layoutId, pageDataResult);
            if (mMultiPageExtend != null) {
                mMultiPageExtend.onAfterSetLayout(layoutId, pageDataResult, dataView, position);
            }
            return dataView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match test.
            return view == object;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll progress goes to the indicator and the extension; failures are logged so
        // scrolling does not crash.
        try {
            if (mNavigationIndicator != null) {
                mNavigationIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            if (mMultiPageExtend != null) {
                mMultiPageExtend.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "onPageScrolled:" + e.getMessage());
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Recording the index here keeps fragment-mode switching and getCurrentIndex in step with
        // pager swipes.
        mCurrentIndex = position;
        if (mMultiPageExtend != null) {
            mMultiPageExtend.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mMultiPageExtend != null) {
            mMultiPageExtend.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onNavigationClick(int nowPosition) {
        // Single and double clicks both switch pages.
        switchoverFragment(nowPosition);
    }

    @Override
    public void onNavigationDoubleClick(int nowPosition) {
        switchoverFragment(nowPosition);
    }

    public void switchoverFragment(int index) {
        try {
            // The indicator is moved to the target with zero offset first, so it is updated even
            // if the switch then fails.
            if(mNavigationIndicator != null) {
                mNavigationIndicator.onPageScrolled(index, 0, 0);
            }
            // In pager mode, setCurrentItem triggers onPageSelected, which updates mCurrentIndex.
            // In fragment mode the current fragment is hidden and the target shown; it is added
            // first if not yet added. Example: current 0, index 2 hides fragment 0, shows fragment
            // 2 and sets the index to 2.
            if (mContentViewGroup instanceof ViewPager) {
                ((ViewPager) mContentViewGroup).setCurrentItem(index);
            } else {
                if (mCurrentIndex != index) {
                    FragmentTransaction beginTransaction = mFragmentManager.beginTransaction();
                    beginTransaction.hide(mFragments.get(mCurrentIndex));
                    Fragment fragment = mFragments.get(index);
                    if (!fragment.isAdded()) {
                        beginTransaction.add(mContentLayoutId, fragment);
                    }
                    beginTransaction.show(fragment).commit();
                    mCurrentIndex = index;
                }
            }
            // The extension is told even when the index did not change. An out-of-range index
            // throws, and the exception is logged.
            if(mMultiPageExtend != null){
                mMultiPageExtend.switchoverFragment(index);
            }
        }catch (Exception e){
            LogUtils.e(TAG, "switchoverFragment:报错了:"+e.getMessage());
        }
    }

    public MultiPageMessage getMultiPageMessage() {
        return mMultiPageMessage;
    }

    public INavigationIndicator getNavigationIndicator() {
        return mNavigationIndicator;
    }

    public ViewGroup getContentViewGroup() {
        return mContentViewGroup;
    }

    @Override
    public void onSuccess(BaseRequestMsg baseRequestMsg, String requestUrl, int serialNumber, String message, Object result) {
        if (baseRequestMsg != null) {
            // The raw result is stored under the request's key before any checks, so it is kept
            // even when no pages are built.
            putRequestResult(baseRequestMsg.getKey(), result);
        }
        // Only a non-empty List builds pages; anything else reports no data.
        if (EmptyUtils.isNotEmpty(result) && result instanceof List) {
            List resultList = (List) result;
            if(mMultiPageExtend != null) {
                // the extension vetoes the default handling by returning false
                if(!mMultiPageExtend.onBeforeRequestSuccess(baseRequestMsg, requestUrl, serialNumber, message, resultList)){
                    return;
                }
            }
            // Page state is rebuilt from scratch. The view cache is sized to the item count, and
            // the pager's adapter is cleared so old pages are dropped before the new adapter is
            // attached.
            mPageDataMessages = new ArrayList<>();
            dynamicPageDataMessages = new ArrayList<>();
            dynamicPageViews = new View[resultList.size()];
            if (mContentViewGroup != null && mContentViewGroup instanceof ViewPager) {
                ((ViewPager) mContentViewGroup).setAdapter(null);
            }
            mAdapter = new MyPagerAdapter();
            for(Object item:resultList){
                // An empty PageDataMessage per item gives the indicator one entry per page.
                PageDataMessage pageDataMessage = new PageDataMessage();
                mPageDataMessages.add(pageDataMessage);

                DynamicPageDataMessage dynamicPageDataMessage = new DynamicPageDataMessage();
                dynamicPageDataMessage.setResult(item);
                Integer layoutRId = null;
                if(mMultiPageExtend != null){
                    // The extension may pick a layout per item; null falls back to the model's
                    // layout id. Example: an extension returning null for every item gives all
                    // pages the model layout.
                    layoutRId = mMultiPageExtend.onBeforeSetLayout(mMultiPageMessage.getLayoutId(), item, dynamicPageDataMessage);
                }
                if (layoutRId == null) {
                    layoutRId = mMultiPageMessage.getLayoutId();
                }
                dynamicPageDataMessage.setLayoutId(layoutRId);
                dynamicPageDataMessages.add(dynamicPageDataMessage);
            }
            if(mNavigationIndicator != null){
                mNavigationIndicator.setPageDataMessages(mPageDataMessages);
            }
            if (mContentViewGroup != null && mContentViewGroup instanceof ViewPager) {
                ((ViewPager) mContentViewGroup).setAdapter(mAdapter);
                ((ViewPager) mContentViewGroup).setOffscreenPageLimit(dynamicPageDataMessages.size() > 3 ? 3 : dynamicPageDataMessages.size());
            }
            mAdapter.notifyDataSetChanged();
            requestSucceed(result);
            // Undoes the hiding done in execRequest now that pages exist, then runs the
            // extension's after-hook with the same arguments.
            mMultiPageModelLayout.setVisibility(VISIBLE);
            if(mMultiPageExtend != null) {
                mMultiPageExtend.onAfterRequestSuccess(baseRequestMsg, requestUrl, serialNumber, message, resultList);
            }
        } else {
            notData("没有更多数据啦!");
        }
    }

    @Override
    public void inProgress(BaseRequestMsg baseRequestMsg, float progress, long total, int requestId, String requestUrl) {
    }

    public List<Fragment> getFragments() {
        return mFragments;
    }

    public List<View> getViews() {
        return mViews;
    }

    @Override
    public void onError(BaseRequestMsg baseRequestMsg, String requestUrl, int requestId, Object errorCode, String errorMessage, Object errorData) {
        // Errors go to the base failure handling with the error data and message; no pages are
        // changed.
        requestFault(errorData, errorMessage);
    }

    @Override
    protected boolean verify(JSONObject jsonObject) {
        // Accepts every JSON object without checks.
        return true;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }
}
