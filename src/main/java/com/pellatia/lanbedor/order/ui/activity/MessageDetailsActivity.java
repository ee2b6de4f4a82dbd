/*
 * Shows one notice that arrives through the launching Intent. startActivity packs a MessageItem
 * under the "MessageBean" extra. onCreate inflates the layout, binds the views through ButterKnife
 * and then calls initData, which reads that extra back and fills in the title, content, time and
 * image. The Unbinder kept from onCreate is released in onDestroy.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.R2;
import com.pellatia.lanbedor.order.bean.MessageItem;

/**
 * description 消息详情
 */
public class MessageDetailsActivity extends BaseMvpActivity {

    @BindView(R2.id.contract_top)
    TopLayout contractTop;
    Unbinder unbinder;

    @BindView(R2.id.message_tv_title)
    TextView mMessageTitle;
    @BindView(R2.id.message_tv_details)
    TextView mMessageDetails;
    @BindView(R2.id.message_tv_desc)
    TextView mMessageDesc;
    @BindView(R2.id.message_tv_timer)
    TextView mMessageTimer;
    @BindView(R2.id.item_img_event)
    ImageView image;


    /**
     * Callers use this helper instead of building the Intent themselves, so the extra key matches
     * the one initData reads.
     */
    public static void startActivity(Context context, MessageItem messageBean) {
        Intent intent = new Intent(context, MessageDetailsActivity.class);
        intent.putExtra("MessageBean", messageBean);

        context.startActivity(intent);
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected TopLayout topLayout() {
        return contractTop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity_details);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // inflated layout; initData then relies on those fields being set.
        unbinder = ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        // If the activity was started without the extra, this is null and every view keeps its
        // layout default.
        MessageItem mMessageBean = (MessageItem) getIntent().getSerializableExtra("MessageBean");
        if (mMessageBean != null) {
            RequestOptions options = new RequestOptions();

            // Glide ties the load to this activity's lifecycle and decodes the notice image URL as
            // a Bitmap into the bound ImageView.
            Glide.with(this).asBitmap().load(mMessageBean.getNoticeImageUrl()).apply(options).into(image);

            mMessageTitle.setText(mMessageBean.getNoticeTitle());
            mMessageDetails.setText(mMessageBean.getNoticeContent());
            mMessageTimer.setText(mMessageBean.getCreateTime());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; ButterKnife's unbind throws if it is called a second time.
        unbinder.unbind();
    }
}
