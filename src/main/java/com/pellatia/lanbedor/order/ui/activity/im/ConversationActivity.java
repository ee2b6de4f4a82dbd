/*
 * Shows the conversation layout and listens on the default EventBus, on the main thread, for
 * EventBusMsg and BroadcastEvent messages. It registers in onCreate and unregisters in onDestroy,
 * so the subscriber methods receive events only between those two calls.
 */
package com.pellatia.lanbedor.order.ui.activity.im;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.pellatia.library.utils.eventbus.BroadcastEvent;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.lanbedor.order.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationActivity extends RxAppCompatActivity {



    private ImageView ivFinish;
    private TextView tvUserName;
    private TextView txt_call_phone,txt_no_chat;
    private int canChat;
    private String reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_conversation);
        // This registration must be matched by the unregister in onDestroy, or the default bus
        // would keep a reference to this activity after it is destroyed.
        EventBus.getDefault().register(this);
    }


    /**
     * Runs on the main thread whatever thread posts the event. A null message, or one whose tag is
     * empty, is dropped before the switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg messageEvent) {
        if(messageEvent != null && !TextUtils.isEmpty(messageEvent.getTag())){
            switch (messageEvent.getTag()){
                case "IM_RECEIPT_MESSAGE":

                    break;


            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BroadcastEvent event) {
        if (event != null) {
            switch (event.getType()) {

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(ConversationActivity.this);
        Log.i("mCurrentProvider","=========ConversationActivity onDestroy======>" );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }


}
