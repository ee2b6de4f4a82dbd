/*
 * A search bar built from an inflated edit field and a delete icon, with the layout acting as both
 * the field's text watcher and the icon's click listener. The icon is visible only while the field
 * holds text, and tapping it empties the field, which in turn hides the icon through
 * onTextChanged. getEditText returns the current text with all spaces removed.
 */
package com.pellatia.lanbedor.account.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.lanbedor.account.R;

public class AccountSearchTopLayout extends LinearLayout implements TextWatcher, View.OnClickListener {
    private Context mContext;
    private EditText editView;
    private ImageView icon;
    public AccountSearchTopLayout(Context context) {
        super(context);
        init(context);
    }
    public AccountSearchTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public AccountSearchTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The layout is inflated directly into this LinearLayout, so the child lookups below
        // search inside it.
        inflate(context, R.layout.layout_cleareditview, this);
        editView = findViewById(R.id.cleareditview_edit);
        icon = findViewById(R.id.cleareditview_delete);
        // Starts hidden because the field starts empty.
        icon.setVisibility(View.GONE);
        icon.setOnClickListener(this);
        editView.addTextChangedListener(this);
    }

    public EditText getEditView() {
        return editView;
    }

    public ImageView getIcon() {
        return icon;
    }

    public String getEditText(){
        // Only ASCII spaces are removed, inner ones included: " a b " returns "ab". Tabs and other
        // whitespace stay.
        String result = editView.getText().toString().replace(" ", "");
        return result;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Setting empty text fires onTextChanged with length 0, which hides this icon again.
        editView.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        icon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
