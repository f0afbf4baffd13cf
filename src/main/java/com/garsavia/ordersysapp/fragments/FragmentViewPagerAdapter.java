/*
 * Drives a ViewPager whose pages are the root views of a fixed list of fragments, and also acts as
 * the pager's page listener. The constructor registers itself with the pager, so creating the
 * object is enough to wire it up. A page is built by adding its fragment to the manager, running
 * the transaction at once so the view exists, and adding that view to the pager; destroying a page
 * removes only the view. On selection it pauses the previous fragment, resumes the new one and
 * forwards events to an optional PageEventListener.
 */
package com.garsavia.ordersysapp.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager的PagerAdapter对其中的view(Fragment)进行管理
 */
public class FragmentViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private PageEventListener listener;
    /**
     * Index of the last selected page. It starts at 0, so page 0 receives onPause on the first
     * selection.
     */
    private int currentPosition = 0;
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private ViewPager viewPager;

    public FragmentViewPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<Fragment> fragments) {
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
        this.viewPager = viewPager;
        this.viewPager.setAdapter(this);
        this.viewPager.setOnPageChangeListener(this);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(fragments.get(position).getView());//remove掉缓存页，也可以不remove
    }

    /**
     * Adds the fragment with a tag and no container, so the manager creates its view without
     * placing it. Executing the pending transaction at once is what gives getView a view below.
     * The view is added only when it has no parent, and it is returned as the page key that
     * isViewFromObject compares by identity.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {//初始化一个item，如果是fragment需要做判断
        Fragment fragment = fragments.get(position);
        if (!fragment.isAdded()) { // 如果fragment还没有added
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // The tag is the class's simple name, so two fragments of the same class share a tag.
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commit();
        /*
         * 在用FragmentTransaction.commit()方法提交FragmentTransaction对象后
         * 会在进程的主线程中，用异步的方式来执行。
         * 如果想要立即执行这个等待中的操作，就要调用这个方法（只能在主线程中调用）。
         * 要注意的是，所有的回调和相关的行为都会在这个调用中被执行完成，因此要仔细确认这个方法的调用位置。
         */
            fragmentManager.executePendingTransactions();
        }

        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView());
        }
        /*
         * 返回设置整体的view，也可以是fragment的view
         * 页面要素一般都是布局，从Fragment中给出布局也是不错的选择
         */
        return fragment.getView();
    }

    public void setPageEventListener(PageEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null)
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    /**
     * Calls onPause and onResume directly on the fragments. The previous fragment is paused
     * regardless, while the new one is resumed only if it has been added.
     */
    @Override
    public void onPageSelected(int position) {
        fragments.get(currentPosition).onPause();

        if (fragments.get(position).isAdded()) {
            fragments.get(position).onResume(); // 此方法是 切页ok时，新fragment的应该 做的事。

        }
        currentPosition = position;

        if (listener != null)
            listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null)
            listener.onPageScrollStateChanged(state);
    }

    /**
     * A base class with empty methods, so a caller overrides only the events it needs.
     */
    public static class PageEventListener {
        public void onPageScrolled(int position, float positionOffset,
                                    int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {

        }
    }

}
