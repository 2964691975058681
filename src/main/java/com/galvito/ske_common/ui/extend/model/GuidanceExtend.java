/*
 * First-run guide that shows four full-screen images in a ViewPager above a row of page dots.
 * Changing the page moves the highlighted dot, and the enter button is visible only on the last
 * page. Leaving the guide, by that button or by trying to swipe past the last page, saves the
 * guide version in shared preferences, starts MainActivity and finishes. initView builds the pages
 * before the dots because the dot count is taken from the page list.
 */
package com.galvito.ske_common.ui.extend.model;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvito.ske_common.R;
import com.galvito.ske_common.ui.activity.MainActivity;
import com.galvito.ske_common.ui.extend.model.base.BaseModelExtend;
import com.pelroria.commonlibrary.annotation.ModelExtend;
import com.pelroria.commonlibrary.util.ActivityUtils;
import com.pelroria.utillibrary.util.file.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页面
 */
@ModelExtend(fileName = "guidance")
public class GuidanceExtend extends BaseModelExtend implements ViewPager.OnPageChangeListener {
    public static final String GUIDANCENAME = "GUIDANCENAME";
    public static final String GUIDANCEVERSIONKEY = "GUIDANCEVERSIONKEY";
    /**
     * Value written under GUIDANCEVERSIONKEY when the guide is completed.
     */
    public static final int GUIDANCEVERSIONVALUE = 2;

    private final int[] imageIdArray = {R.mipmap.ic_guidance_01,R.mipmap.ic_guidance_02, R.mipmap.ic_guidance_03, R.mipmap.ic_guidance_04};
    private List<View> mViewList;

    private ViewPager mViewPager;
    private LinearLayout mPointLayout;
    private ImageView[] mPointArray;
    private View joinMainView;
    /**
     * Set by onPageScrollStateChanged to tell a drag that changed pages from one that bounced back
     * on the same page.
     */
    private boolean mIsScrolled;

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.guide_vp);
        mPointLayout = findViewById(R.id.guide_ll_point);
        joinMainView = findViewById(R.id.join_main_view);
        initViewPager();
        initPoint();
    }

    private void initViewPager() {
        mViewList = new ArrayList();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // One ImageView per drawable, each set to fill the pager.
        for (int i = 0, length = imageIdArray.length; i < length; i++) {
            ImageView img = new ImageView(mContext);
            img.setLayoutParams(params);
            img.setBackgroundResource(imageIdArray[i]);
            mViewList.add(img);
        }

        mViewPager.setAdapter(new GuidePageAdapter(mViewList));
        mViewPager.setOnPageChangeListener(this);
    }

    private void initPoint() {
        mPointArray = new ImageView[mViewList.size()];
        for (int i = 0, length = mViewList.size(); i < length; i++) {
            ImageView imageView = new ImageView(mContext);
            // These sizes are raw pixels, not dp, so dots look smaller on denser screens.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.leftMargin = 10;
            params.rightMargin = 10;
            imageView.setLayoutParams(params);
            mPointArray[i] = imageView;
            // Page 0 is the first shown, so its dot starts highlighted.
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.home_top_ic_point_on);
            } else {
                imageView.setBackgroundResource(R.drawable.home_top_ic_point_off);
            }

            mPointLayout.addView(mPointArray[i]);
        }

    }

    @Override
    protected void setListener() {
        super.setListener();
        joinMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGuideStartView();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // After the loop, only the dot at position is on and every other dot is off.
        for (int i = 0; i < imageIdArray.length; i++) {
            mPointArray[position].setBackgroundResource(R.drawable.home_top_ic_point_on);

            if (position != i) {
                mPointArray[i].setBackgroundResource(R.drawable.home_top_ic_point_off);
            }
        }

        // Index 3 is the last page only while imageIdArray has four entries.
        if (position == 3) {
            joinMainView.setVisibility(View.VISIBLE);
        } else {
            joinMainView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // On the last page, a drag that ends without a page change goes DRAGGING (flag false) then
        // IDLE, so the guide exits. A swipe that lands on the last page passes SETTLING (flag
        // true) before IDLE, so it does not exit.
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                if (mViewPager.getCurrentItem() == mViewPager.getAdapter().getCount() - 1 && !mIsScrolled) {
                    onGuideStartView();
                }

                // Set back to true so later idle callbacks with no new drag do not exit.
                mIsScrolled = true;
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                mIsScrolled = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                mIsScrolled = true;
                break;

        }
    }

    public void onGuideStartView() {
        // The version is saved before MainActivity starts and this screen finishes.
        SharedPreferencesUtil.newInstance(mContext, GUIDANCENAME).put(GUIDANCEVERSIONKEY, GUIDANCEVERSIONVALUE);
        ActivityUtils.init(mContext, MainActivity.class).start();
        finish();
    }

    /**
     * Pager adapter over the prebuilt image views; each page's key object is its view, which
     * isViewFromObject relies on.
     */
    class GuidePageAdapter extends PagerAdapter {
        private List<View> viewList;

        public GuidePageAdapter(List<View> viewList) {
            this.viewList = viewList;
        }

        @Override
        public int getCount() {
            if (viewList != null) {
                return viewList.size();
            }
            return 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view instances are attached and detached as the pager creates and drops
            // pages.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
