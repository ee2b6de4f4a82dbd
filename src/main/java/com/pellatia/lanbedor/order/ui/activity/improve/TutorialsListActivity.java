/*
 * Shows a tutorial list: initWidget puts the optional "title" extra into the bound top bar, turns
 * on its back button, and passes the whole extras bundle to a new TutorialsListFragment added to
 * the container view.
 */
package com.pellatia.lanbedor.order.ui.activity.improve;

import android.os.Bundle;

import butterknife.BindView;

import com.pellatia.library.base.BaseMvpImproveActivity;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.R2;
import com.pellatia.lanbedor.order.ui.fragment.improve.TutorialsListFragment;

/**
 * description: 操作指引列表
 */
public class TutorialsListActivity extends BaseMvpImproveActivity {

    @BindView(R2.id.base_toplayout)
    TopLayout mTotorialsTopLayout;

    /**
     * Starts empty, so a screen opened without extras shows a blank title; a bundle that lacks
     * "title" replaces it with the null that getString returns.
     */
    private String tutorialTitle = "";

    @Override
    protected int getContentView() {
        return R.layout.order_activity_improve_base;
    }

    @Override
    protected TopLayout topLayout() {
        return mTotorialsTopLayout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        Bundle bundle = null;
        try {
            bundle = getIntent().getExtras();
            if (null != bundle) {
                tutorialTitle = bundle.getString("title");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTotorialsTopLayout.setShowBack(true);
        mTotorialsTopLayout.setTitleText(tutorialTitle);
        // With no extras, bundle is still null here and newInstance receives null.
        TutorialsListFragment tutorialsListFragment = TutorialsListFragment.newInstance(bundle);
        addFragment(R.id.container, tutorialsListFragment);
    }

}
