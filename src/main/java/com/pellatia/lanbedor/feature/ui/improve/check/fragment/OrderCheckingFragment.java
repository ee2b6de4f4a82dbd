/*
 * Runs the pre-order checks one at a time and shows their progress in a list. Five items are
 * checked in a fixed order. Each check posts a CHECK_SUC or CHECK_FAILED message to the base
 * handler after a delay, and handlerMessage then advances index, records the status and starts the
 * next check. Checks that go through OrderCheckingPresenter report back through the
 * OrderCheckingView callbacks, which apply to currentCheckOrderItem, and an MQTT heartbeat event
 * can also pass the order-listener item. When every item has a result, the listener receives the
 * list of failed items.
 */
package com.pellatia.lanbedor.feature.ui.improve.check.fragment;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.pellatia.library.base.BaseMvpFragment;
import com.pellatia.library.mqtt.MQTTService;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.lanbedor.feature.OrderCheckEnum;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.adapter.CheckOrderAdapter;
import com.pellatia.lanbedor.feature.bean.CheckOrderItem;
import com.pellatia.lanbedor.feature.presenter.OrderCheckingPresenter;
import com.pellatia.lanbedor.feature.view.OrderCheckingView;
import com.xuexiang.rxutil2.rxjava.RxJavaUtils;
import com.xuexiang.rxutil2.rxjava.task.RxAsyncTask;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderCheckingFragment extends BaseMvpFragment<OrderCheckingPresenter> implements OrderCheckingView {

    private static String TAG = OrderCheckingFragment.class.getSimpleName();
    @BindView(R2.id.check_loading)
    ProgressBar progressbar_circle;
    @BindView(R2.id.check_status)
    TextView checkStatus;
    @BindView(R2.id.check_list)
    RecyclerView checkList;
    /**
     * The adapter shows these in check order. Each item's status moves from WAIT_TEST to
     * TESTING_ORDER and then to TEST_SUC or TEST_ERROR.
     */
    private ArrayList<CheckOrderItem> checkOrderItems;
    private CheckOrderAdapter checkOrderAdapter;
    private OrderCheckStatusListener orderCheckStatusListener;
    /**
     * Holds the failed items in the order their results arrived; the same list instance is handed
     * to the listener.
     */
    private ArrayList<CheckOrderItem> failedOrderItems;
    /**
     * REFRESH_ADAPTER only redraws the list; the other three message kinds each advance index by
     * one in handlerMessage.
     */
    public static final int REFRESH_ADAPTER = 1;
    public static final int CHECK_FAILED = 2;
    public static final int CHECK_SUC = 3;
    public static final int CHECK_COMPLETE = 4;
    /**
     * Position of the item being checked; only handlerMessage changes it.
     */
    private int index;
    /**
     * Presenter callbacks carry no item, so their results are applied to this one.
     */
    private CheckOrderItem currentCheckOrderItem;
    /**
     * OrderCheckCompleteFragment also reads these tags to choose what a tap on a failed item does.
     */
    public static String NETWORK = "network";
    public static String LOCATION = "location";
    public static String ACCOUNT = "account";
    public static String START_WORK = "startWork";
    public static String ORDER_LISTENER = "orderListener";

    /**
     * Delay in ms before a result is applied. CHECK_COMPLETE follows the last item's result.
     */
    private int timer = 2000;

    @Override
    protected int getLayoutId() {
        return R.layout.fargment_feature_check_order;
    }

    @Override
    protected OrderCheckingPresenter createPresener() {
        return new OrderCheckingPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        failedOrderItems = new ArrayList<>();
        checkOrderItems = new ArrayList<>();
        checkOrderItems.add(new CheckOrderItem("网络连接", OrderCheckEnum.WAIT_TEST, NETWORK, "您的网络不可用，请检查手机网络",""));
        checkOrderItems.add(new CheckOrderItem("定位服务", OrderCheckEnum.WAIT_TEST, LOCATION, "您的定位状态异常，请开启定位设置","去设置"));
        checkOrderItems.add(new CheckOrderItem("账号状态", OrderCheckEnum.WAIT_TEST, ACCOUNT, "您的信息正在审核","客服"));
        checkOrderItems.add(new CheckOrderItem("出车状态", OrderCheckEnum.WAIT_TEST, START_WORK, "您已收车，请点击出车","去出车"));
        // ORDER_LISTENER must stay last. Its result leads to CHECK_COMPLETE, which ends the run.
        checkOrderItems.add(new CheckOrderItem("听单状态", OrderCheckEnum.WAIT_TEST, ORDER_LISTENER, "您当前听单状态异常，请点击重试修复","重试"));
        checkOrderAdapter = new CheckOrderAdapter(R.layout.adapter_check_order_item, checkOrderItems);
        checkList.setLayoutManager(new LinearLayoutManager(getContext()));
        checkList.setAdapter(checkOrderAdapter);
        // Starts the run with index at 0, the network item.
        checkItem();
    }

    public void checkItem(){
        try {
            // Once index passes the last item nothing more runs. The first result past the last
            // item posts CHECK_COMPLETE, which ends the run.
            if(index<checkOrderItems.size()){
                CheckOrderItem item = checkOrderItems.get(index);
                if(item!=null){
                    currentCheckOrderItem=item;
                    item.setStatus(OrderCheckEnum.TESTING_ORDER);
                    Log.d(TAG, item.toString());
                    // Posts a redraw so the list shows the TESTING_ORDER status; this message does
                    // not move index.
                    if(baseHandler!=null){
                        Message message=new Message();
                        message.what=REFRESH_ADAPTER;
                        baseHandler.sendMessage(message);
                    }
                    // Each branch must end in exactly one checkSuc or checkFailed call, directly
                    // or through the presenter, because only a result message moves the run to the
                    // next item.
                    if(item.getTag().equals(NETWORK)){
                        checkNetWork(item);
                    }else  if(item.getTag().equals(LOCATION)){
                        checkLocation(item);
                    }else  if(item.getTag().equals(ACCOUNT)){
                        checkAccount();
                    }else  if(item.getTag().equals(START_WORK)){
                        checkStartWork();
                    }else  if(item.getTag().equals(ORDER_LISTENER)){
                        checkOrderListener();
                    }
                }
            }else if(index==checkOrderItems.size()&&baseHandler!=null){
                baseHandler.sendEmptyMessage(CHECK_COMPLETE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void onEvent(EventBusMsg event){
        if(event!=null&&!TextUtils.isEmpty(event.getTag())){
            // Heartbeat events are handled on the main thread; only a connected MQTT client counts
            // as a pass.
            if(event.getTag().equals("/user/hearbeat")){
                if(MQTTService.getInstance().isConnected()&&currentCheckOrderItem!=null
                        &&ORDER_LISTENER.equals(currentCheckOrderItem.getTag())){
                    // Marks the current item as passed only while the order-listener item is
                    // current, since checkSuc(String) does not read its argument.
                    checkSuc(OrderCheckingFragment.ORDER_LISTENER);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Drops pending delayed results and nulls the handler. Results that arrive later are then
        // ignored by the null checks in checkSuc and checkFailed and do not touch destroyed views.
        if(baseHandler!=null){
            baseHandler.removeCallbacksAndMessages(null);
            baseHandler =null;
        }
        super.onDestroyView();
    }

    @Override
    public void handlerMessage(Message msg) {
        if(msg.what!=REFRESH_ADAPTER){
            index++;
        }
        if(msg.what==CHECK_FAILED){
            CheckOrderItem item = (CheckOrderItem) msg.obj;
            item.setStatus(OrderCheckEnum.TEST_ERROR);
            if(failedOrderItems!=null){
                failedOrderItems.add(item);
            }
            checkItem();
        }else if(msg.what==CHECK_SUC){
            CheckOrderItem item = (CheckOrderItem) msg.obj;
            item.setStatus(OrderCheckEnum.TEST_SUC);
            checkItem();
        }else if(msg.what==CHECK_COMPLETE){
            checkComplete();
        }
        if(checkOrderAdapter!=null){
            checkOrderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 检测网络
     */
    private void checkNetWork(CheckOrderItem checkOrderItem){
        // The network query runs on an IO thread. Posting to the handler from there is allowed,
        // and the handler still applies the result on its own thread.
        RxJavaUtils.executeAsyncTask(new RxAsyncTask<Object,Object>(1) {
            @Override
            public void doInUIThread(Object o) {

            }

            @Override
            public Object doInIOThread(Object o) {
                if(NetWorkUtils.isNetWorkEnable()){
                    checkSuc(checkOrderItem);
                }else{
                    checkFailed(checkOrderItem);
                }
                return null;
            }
        });
    }

    /**
     * 检测地理位置
     */
    private void checkLocation(CheckOrderItem checkOrderItem){
        // Reads a shared flag synchronously, so the result is posted at once, with the usual
        // delay.
        if (DeviceInfo.gpsState) {
            checkSuc(checkOrderItem);
        } else {
            checkFailed(checkOrderItem);
        }
    }

    /**
     * 检测账户状态
     */
    private void checkAccount(){
        // With no presenter, no result is posted and the run waits on this item.
        if(mPresenter!=null){
            mPresenter.checkAccount(getContext());
        }
    }

    /**
     * 检测听单状态，结果返回后结束全部检测
     */
    private void checkOrderListener(){
        if(mPresenter!=null){
            mPresenter.checkListOrder(getContext(), false);
        }
    }

    private void checkStartWork(){
        if(mPresenter!=null){
            mPresenter.checkWorkStatus(getContext());
        }
    }

    private void checkComplete(){
        if(orderCheckStatusListener!=null){
            // Called even when no item failed; the activity decides whether to show the failure
            // screen.
            orderCheckStatusListener.checkComplete(failedOrderItems);
        }
        checkStatus.setText("检测完成");
        stopProgress();
    }

    public void setOrderCheckStatusListener(OrderCheckStatusListener orderCheckStatusListener) {
        this.orderCheckStatusListener = orderCheckStatusListener;
    }

    public interface OrderCheckStatusListener{
        void checkComplete(ArrayList<CheckOrderItem> failedOrderItems);
    }

    @Override
    public void checkFailed(String type, String msg) {
        // Replaces the item's default details with the presenter's message before the item is
        // recorded as failed; type is not read.
        currentCheckOrderItem.setDetails(msg);
        checkFailed(currentCheckOrderItem);
    }

    @Override
    public void checkSuc(String sucResult) {
        checkSuc(currentCheckOrderItem);
    }

    /**
     * Both result paths wait timer milliseconds, 2000 by default, before the handler applies them,
     * so each item shows as in progress for at least that long.
     */
    private void checkSuc(CheckOrderItem checkOrderItem){
        if(baseHandler!=null){
            Message message=new Message();
            message.what=CHECK_SUC;
            message.obj=checkOrderItem;
            baseHandler.sendMessageDelayed(message,timer);
        }
    }

    private void checkFailed(CheckOrderItem checkOrderItem){
        if(baseHandler!=null){
            Message message=new Message();
            message.what=CHECK_FAILED;
            message.obj=checkOrderItem;
            baseHandler.sendMessageDelayed(message,timer);
        }
    }

    /**
     * 停止圆形动画
     */
    public void stopProgress() {
        // Swaps both progress drawables for a still image so the spinner stops.
        progressbar_circle.setIndeterminateDrawable(getResources().getDrawable(R.mipmap.pic_personal_detect));
        progressbar_circle.setProgressDrawable(getResources().getDrawable(R.mipmap.pic_personal_detect));
    }
}
