package com.pellatia.library.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.eventbus.BroadcastEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 网络状态接收器: relays every connectivity change as BroadcastEvent(1); subscribers
 * read the new state from NetWorkUtils.
 */
public class NetWorkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.w("NetWorkReceiver", "网络变化：" + intent.getAction() + " 可用：" + NetWorkUtils.isNetWorkEnable(context));
        EventBus.getDefault().post(new BroadcastEvent(1));
    }
}
