/*
 * Feeds a fixed list of GuideView pages to a ViewPager. A page's view is added when the pager
 * needs it and removed when the page leaves the range it keeps.
 */
package com.pellatia.lanbedor.account.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pellatia.library.widget.GuideView;

import java.util.List;

/**
 * One guide page per GuideView.
 */
public class AccountGuideAdapter extends PagerAdapter {

    private final List<GuideView> views;

    public AccountGuideAdapter(List<GuideView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list shows no pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page key, so an identity match is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The same view object is added again if its page comes back. A view that still had a
        // parent would make addView throw.
        container.removeView((View) object);
    }
}
