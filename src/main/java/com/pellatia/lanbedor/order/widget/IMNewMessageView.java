/*
 * A LinearLayout that inflates a message banner layout into itself, looks up its name, content,
 * reply and image views, and starts with the banner hidden. A handler holder is created in init
 * with this view as its listener, and a message with MSG_CODE sent through it hides the banner
 * again in handlerMessage. The owner calls onDestroy on teardown so pending messages and callbacks
 * are dropped from that holder.
 */
package com.pellatia.lanbedor.order.widget;

import android.content.Context;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatia.library.utils.HandlerUtils;
import com.pellatia.lanbedor.order.R;

public class IMNewMessageView extends LinearLayout implements HandlerUtils.OnReceiveMessageListener {
    private LinearLayout rl_im_new_message;
    private TextView txt_im_name;
    private TextView txt_im_content;
    private TextView txt_im_reply;
    private ImageView img_im;
    private Context mContext;
    private HandlerUtils.HandlerHolder handlerHolder;

    private static final int MSG_CODE = 1;


    public IMNewMessageView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public IMNewMessageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        View.inflate(mContext, R.layout.view_im_new_message, this);
        rl_im_new_message = (LinearLayout) findViewById(R.id.rl_im_new_message);
        txt_im_name = (TextView) findViewById(R.id.txt_im_name);
        txt_im_content = (TextView) findViewById(R.id.txt_im_content);
        txt_im_reply = (TextView) findViewById(R.id.txt_im_reply);
        img_im = (ImageView) findViewById(R.id.img_im);
        // This view is handed to the holder as its OnReceiveMessageListener, which is how messages
        // reach handlerMessage.
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        rl_im_new_message.setVisibility(View.GONE);

    }

    @Override
    public void handlerMessage(Message msg) {
        // Only MSG_CODE has an action; any other what value is ignored.
        switch (msg.what) {
            case MSG_CODE:
                rl_im_new_message.setVisibility(View.GONE);

                break;
        }
    }

    public void onDestroy() {
        // A null token is the Handler convention for removing every pending callback and message,
        // whatever its token.
        handlerHolder.removeCallbacksAndMessages(null);
    }


}
