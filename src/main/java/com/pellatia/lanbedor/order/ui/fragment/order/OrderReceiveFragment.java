/*
 * Hosts a single dispatch tab that shows an incoming order, and shows or hides itself with
 * fragment transactions instead of being added or removed. showOrderLayout checks an order, shows
 * the fragment once, and hands the order to the tab in a Bundle; dismissFrame hides the tab
 * content and the fragment. The isShowing flag stops show transactions from repeating while
 * visible, and the tab bar's selection is saved and restored with instance state.
 */
package com.pellatia.lanbedor.order.ui.fragment.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.bean.OrderComingResp;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.ui.fragment.OrderBaseFragment;
import com.pellatia.lanbedor.order.widget.NavigateTabBar;

import java.util.Objects;

/**
 * 新订单
 */
public class OrderReceiveFragment extends OrderBaseFragment implements OrderDispatchFragment.IOnOrderEvent {
    /**
     * Bundle key under which switchFragment passes the order to the dispatch tab.
     */
    public static final String ORDER_COMING_RESP = "OrderComingResp";
    private FragmentManager fragmentManager;
    private NavigateTabBar mNavigateTabBar;
    private static final String DISPATCH_ORDER_FRAGMENT = "DISPATCH_ORDER_FRAGMENT";
    private OrderDispatchFragment orderDispatchFragment;
    private OrderComingResp orderComingResp;
    private boolean isShowing;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragemnt_receiver_order, container, false);
        // Throws if the fragment has no activity when its view is built; the activity's manager is
        // used because this fragment shows and hides itself there.
        fragmentManager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
        initView(inflate,savedInstanceState);
        return inflate;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // mNavigateTabBar is only set while building the view, so this relies on onCreateView
        // having run.
        mNavigateTabBar.onSaveInstanceState(outState);
    }

    private void initView(View view, Bundle savedInstanceState) {
        mNavigateTabBar = view.findViewById(R.id.order_tab_bar);
        mNavigateTabBar.setFrameLayoutId(R.id.main_container_fl);
        // Restored before the tab is added; savedInstanceState is null on first creation.
        mNavigateTabBar.onRestoreInstanceState(savedInstanceState);
        TextView closer_order = view.findViewById(R.id.closer_order_tv);
        orderDispatchFragment = new OrderDispatchFragment();
        mNavigateTabBar.addTab(orderDispatchFragment, new NavigateTabBar.TabParam(DISPATCH_ORDER_FRAGMENT, this));

        mNavigateTabBar.setTabSelectListener(new NavigateTabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(NavigateTabBar.ViewHolder holder) {

                // Both branches show the selected tab the same way, and only one tab is added.
                switch (holder.tag) {
                    case DISPATCH_ORDER_FRAGMENT:
                        mNavigateTabBar.showFragment(holder, false);
                        break;
                    default:
                        mNavigateTabBar.showFragment(holder, false);
                        break;
                }
            }
        });

        closer_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button takes the same path as an outside dismiss call.
                dismiss();
            }
        });
    }

    public void showOrderLayout(OrderComingResp orderComingResp) {
        // An order missing its id, start address or end address is dropped without showing
        // anything.
        if (orderComingResp == null) return;
        if (TextUtils.isEmpty(orderComingResp.getOrderId()) || TextUtils.isEmpty(orderComingResp.getStartAddr())
                || TextUtils.isEmpty(orderComingResp.getEndAddr()))
            return;
        this.orderComingResp = orderComingResp;
        // Only the first call while hidden commits a show; later orders only replace the tab
        // content. commitAllowingStateLoss lets this run after state has been saved, though such a
        // change is not kept on restore.
        if (fragmentManager != null && !isShowing) {
            fragmentManager.beginTransaction().show(this).commitAllowingStateLoss();
            isShowing = true;
        }
        switchFragment();
    }

    private void switchFragment() {
        Bundle bundle = new Bundle();
        // A new Bundle holding the latest order is built on every call, so reselecting the tab
        // delivers the newest order.
        bundle.putSerializable(ORDER_COMING_RESP, orderComingResp);
        if (null != mNavigateTabBar) {
            mNavigateTabBar.onSelect(DISPATCH_ORDER_FRAGMENT, bundle);
        }
    }

    public void dismissFrame() {
        dismissProgressDialog();
        // Cleared before hiding so the next showOrderLayout commits a fresh show.
        isShowing = false;
        if (null != mNavigateTabBar) {
            mNavigateTabBar.hideAllFragment();
        }
        if (fragmentManager != null) {
            fragmentManager.beginTransaction().hide(this).commitAllowingStateLoss();
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

    @Override
    protected BaseMvpPresenter createPresener() {
        // This fragment uses no presenter.
        return null;
    }

    @Override
    public void dismiss() {
        dismissFrame();
    }
}
