/*
 * Displays a six-character verification code as six boxes and highlights the box where the next
 * character goes. init inflates the box layout once and collects its six TextViews in order.
 * setVerificationCode then repaints every box from the whole current string each time it is
 * called.
 */
package com.pellatia.lanbedor.account.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatia.lanbedor.account.R;

import java.util.ArrayList;
import java.util.List;

public class AccountVerificationCodeView extends LinearLayout {

    /**
     * Holds the six boxes in display order, so index i shows character i of the code.
     */
    private List<TextView> textViewList = new ArrayList<>();

    public AccountVerificationCodeView(Context context) {
        super(context);
        init(context, null);
    }

    public AccountVerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AccountVerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        setOrientation(HORIZONTAL);

        View contentView = View.inflate(context, R.layout.account_verificaton_code_input, null);
        textViewList.add(contentView.findViewById(R.id.verification_code_tv1));
        textViewList.add(contentView.findViewById(R.id.verification_code_tv2));
        textViewList.add(contentView.findViewById(R.id.verification_code_tv3));
        textViewList.add(contentView.findViewById(R.id.verification_code_tv4));
        textViewList.add(contentView.findViewById(R.id.verification_code_tv5));
        textViewList.add(contentView.findViewById(R.id.verification_code_tv6));

        // Before any input arrives, the first box is marked as the next slot.
        textViewList.get(0).setBackgroundResource(R.drawable.textview_border_orange);
        addView(contentView);

    }

    /**
     * Expects a non-null string; characters past the sixth are not shown.
     */
    public void setVerificationCode(String vertificationCodeStr) {

        // This is the index of the last entered character, so currentPosition+1 is the next empty
        // slot. "123" gives 2 and highlights index 3. "" gives -1 and highlights index 0. A full
        // six-character code highlights no box, because i never reaches 6.
        int currentPosition = vertificationCodeStr.length() - 1;

        for (int i=0; i<6; i++) {

            if (i == currentPosition+1) {
                textViewList.get(i).setBackgroundResource(R.drawable.textview_border_orange);
            } else {
                textViewList.get(i).setBackgroundResource(R.drawable.textview_border_grey);
            }

            if (i < vertificationCodeStr.length()) {
                textViewList.get(i).setText(String.valueOf(vertificationCodeStr.charAt(i)));
            } else {
                // Clearing the boxes past the input keeps the view correct when characters are
                // deleted.
                textViewList.get(i).setText("");
            }

        }
    }

}
