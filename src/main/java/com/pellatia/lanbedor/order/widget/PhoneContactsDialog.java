/*
 * Bottom-anchored dialog fragment offering two contact actions and a close button. Clicks on the
 * three views of the inflated layout go through onClick to an optional OnPhoneContactsListener.
 * onStart restyles the dialog window each time the fragment starts. Each lifecycle override calls
 * super and then forwards the event to the SensorsData tracking helper.
 */
package com.pellatia.lanbedor.order.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.lanbedor.order.R;

public class PhoneContactsDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Optional; when it is unset, the two contact buttons do nothing beyond the tracked click.
     */
    private OnPhoneContactsListener onPhoneContactsListener;

    private Window window;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.dialog_phone_contacts, container, false);
        initView(convertView);
        return convertView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the transparent background, animation style, bottom gravity and
        // width are reapplied whenever the fragment comes back.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialog);
        WindowManager.LayoutParams p = window.getAttributes();
        p.gravity = Gravity.BOTTOM;
        // The width is the full display width in pixels, reread at each start so it follows the
        // current display metrics.
        p.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(p);
    }

    private void initView(View convertView) {
        convertView.findViewById(R.id.close).setOnClickListener(this);
        convertView.findViewById(R.id.passengers_contact).setOnClickListener(this);
        convertView.findViewById(R.id.next_person_contact).setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The contact actions leave the dialog open; only the close button dismisses it.
        if(v.getId() == R.id.passengers_contact){
            if(onPhoneContactsListener != null) onPhoneContactsListener.passengersContact();
        }else if(v.getId() == R.id.close){
            dismiss();
        }else if(v.getId() == R.id.next_person_contact){
            if(onPhoneContactsListener != null) onPhoneContactsListener.nextPersonContact();
        }
        // Tracking runs after the action, for every clicked view, including close.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnPhoneContactsListener(OnPhoneContactsListener onPhoneContactsListener) {
        this.onPhoneContactsListener = onPhoneContactsListener;
    }

    /**
     * These overrides only report visibility, resume and view creation to the tracking helper,
     * always after calling super.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Callbacks for the two contact buttons; the close button needs none because the dialog
     * dismisses itself.
     */
    public interface OnPhoneContactsListener{
        //联系乘客
        void passengersContact();
        //下一位联系人
        void nextPersonContact();
    }
}
