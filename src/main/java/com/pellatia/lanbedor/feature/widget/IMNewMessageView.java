/*
 * Banner view that pops up a new chat message with the sender name, text and avatar, then hides
 * itself five seconds after the latest update. setNewMessage fills and shows the banner and
 * schedules the hide on a HandlerHolder built with this view as its listener; the hide is handled
 * in handlerMessage. Tapping reply turns the stored ChatInfo into an IMBean, posts it on EventBus
 * under FLAG_IM_CHATMSG and hides the banner. The owner should call onDestroy to drop any pending
 * hide.
 */
package com.pellatia.lanbedor.feature.widget;

import android.content.Context;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.bean.IMBean;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.HandlerUtils;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.ChatInfo;

import org.greenrobot.eventbus.EventBus;

public class IMNewMessageView extends LinearLayout implements HandlerUtils.OnReceiveMessageListener {

    private Context mContext;

    private LinearLayout rl_im_new_message;
    private TextView txt_im_name;
    private TextView txt_im_content;
    private TextView txt_im_reply;
    private ImageView img_im;

    private ChatInfo chatInfo;
    private HandlerUtils.HandlerHolder handlerHolder;
    /**
     * Message id for the delayed auto-hide.
     */
    private static final int MSG_CODE =1;

    public IMNewMessageView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public IMNewMessageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init(){
        View.inflate(mContext, R.layout.view_im_new_message, this);
        rl_im_new_message = (LinearLayout) findViewById(R.id.rl_im_new_message);
        txt_im_name = (TextView) findViewById(R.id.txt_im_name);
        txt_im_content = (TextView) findViewById(R.id.txt_im_content);
        txt_im_reply = findViewById(R.id.txt_im_reply);
        img_im = (ImageView) findViewById(R.id.img_im);
        handlerHolder = new HandlerUtils.HandlerHolder(this);

        txt_im_reply.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no message stored, the tap is only tracked and no chat event is posted.
                if (chatInfo == null){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                IMBean imBean = new IMBean();
                imBean.setOrderType(chatInfo.getOrderType());
                imBean.setOrderId(chatInfo.getOrderId());
                imBean.setPassengerId(chatInfo.getPassengerId());
                // The driver id comes from the signed-in user on this device, not from the
                // message.
                imBean.setDriverId(DeviceInfo.getUserId());
                imBean.setName(chatInfo.getChatName());
                imBean.setId(chatInfo.getId());
                imBean.setUserPhone(chatInfo.getPassengerPhone());
                EventBus.getDefault().post(new EventBusMsg("FLAG_IM_CHATMSG",imBean));
                rl_im_new_message.setVisibility(GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Starts hidden; only setNewMessage makes the banner visible.
        rl_im_new_message.setVisibility(GONE);
    }

    public void setNewMessage(ChatInfo chatInfo){
        this.chatInfo = chatInfo;
        // A null chatInfo keeps the previous name, text and avatar but still shows the banner and
        // restarts the timer. Reply then does nothing.
        if (chatInfo != null){
            txt_im_name.setText(chatInfo.getChatName());
            txt_im_content.setText(chatInfo.getChatContent());

            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.ic_baseinfo_head)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);

            // Loads the avatar through ImageUtils, passing the default head image as the
            // placeholder resource.
            ImageUtils.glide(mContext,chatInfo.getIconUrl(),img_im,R.mipmap.ic_baseinfo_head,true,true);

        }
        txt_im_reply.setText("回复");
        rl_im_new_message.setVisibility(VISIBLE);
        // Removing the pending hide first restarts the five-second window. For example, messages
        // at 0 s and 3 s keep the banner up until 8 s.
        handlerHolder.removeMessages(MSG_CODE);
        handlerHolder.sendEmptyMessageDelayed(MSG_CODE,5*1000);
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what){
            case MSG_CODE:
                rl_im_new_message.setVisibility(GONE);
                break;
        }
    }

    public void onDestroy(){
        // A null token clears every queued message, so no hide runs on a torn-down view.
        handlerHolder.removeCallbacksAndMessages(null);
    }
}
