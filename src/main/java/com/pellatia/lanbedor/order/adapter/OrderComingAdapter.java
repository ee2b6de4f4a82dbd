/*
 * Drives the list of incoming ride orders a driver can accept or decline, with a per-order
 * countdown on the accept button. addItem plays a chime, registers a CountDownTimer keyed by order
 * id, asks the handler to speak a summary and inserts the row; onBindViewHolder then reattaches
 * that timer to the row's holder and starts it. Timer ticks come back through updateDownTimer,
 * while accept, cancel and dismiss actions are forwarded to the IOrderAdapterHandler set by
 * onOrderHandler. Removal paths dispose the order's timer and drop it from the map, and ask the
 * handler to close the frame once the list is empty.
 */
package com.pellatia.lanbedor.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.OrderComingResp;
import com.pellatia.library.tts.MyPlayer;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.NumberForamtUtils;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.WSLog;
import com.pellatia.library.utils.enums.OrderTypeReserverEnum;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.bean.CountDownTimer;
import com.pellatia.lanbedor.order.bean.mqtt.OrderCancelId;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.lanbedor.order.ui.fragment.order.IOrderHandler;
import com.xuexiang.rxutil2.rxjava.RxJavaUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 功能：新订单适配器
 */
public class OrderComingAdapter extends RecyclerView.Adapter<OrderComingAdapter.RobViewHolder>
                                                        implements CountDownTimer.ICountDownHandler {

    /**
     * Log tag used by robOrder when it is given a null order.
     */
    private String TAG = OrderComingAdapter.class.getSimpleName();
    /**
     * Held by reference, so the caller's list and this adapter share the same rows; removeAll
     * checks its runtime type to choose a safe way to remove while iterating.
     */
    private List<OrderComingResp> list;
    private Context mContext;
    //存储每个订单的倒计时
    private HashMap<String,CountDownTimer> countDownTimerMap=new HashMap<>();

    /**
     * Receives every accept, cancel, speech and dismiss request; while it is null those requests
     * are skipped.
     */
    private IOrderAdapterHandler mOrderHandlerListener;

    public OrderComingAdapter(Context context, List<OrderComingResp> list) {
        this.mContext = context;
        this.list = list;
    }


    @NonNull
    @Override
    public RobViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout is inflated without attaching to the parent, as RecyclerView attaches
        // rows itself.
        RobViewHolder holder = new RobViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull final RobViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Keeping the holder out of the recycle pool means the holder a timer was handed stays
        // with this row and is not rebound to another order while the timer updates it.
        holder.setIsRecyclable(false);
        final OrderComingResp orderComingResp = list.get(position);
        LinearLayout linearLayout = holder.cardView;
        // A timer exists only for orders added through addItem; rows from the initial list get no
        // countdown unless an entry was put in the map elsewhere.
        if (countDownTimerMap.get(orderComingResp.getOrderId())!=null){
            CountDownTimer countDownTimerBean = countDownTimerMap.get(orderComingResp.getOrderId());
            countDownTimerBean.setHolder(holder);
            countDownTimerBean.startTimer();
        }

        // The position is read from the holder at click time, so it stays current after inserts
        // and removals.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = holder.getAdapterPosition();
                if(listener!=null && currentPosition != RecyclerView.NO_POSITION){
                    listener.onClick(currentPosition);
                }
            }
        });

        // The countdown text doubles as the accept button; updateDownTimer enables or disables it
        // as the timer runs.
        holder.countDownTimerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                robOrder(orderComingResp);
            }
        });

        holder.close_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore type 2 marks a manual decline from the close button, whereas removeAll
                // passes its caller's type; after reporting, cancelOrder also removes the row.
                OrderCancelId orderCancelId = new OrderCancelId(orderComingResp.getOrderId());
                orderCancelId.setDriverIgnoreType(2);
                orderCancelId.setReceiveTimeout(orderComingResp.getReceiveTimeout());
                orderCancelId.setOrderType(orderComingResp.getOrderType());
                cancelOrder(orderCancelId);
                if (mOrderHandlerListener != null){
                    mOrderHandlerListener.cancelOrderForSensorEvent(0);
                }
            }
        });


        // For dispatch category 2 with receive model 1, both the decline and the accept controls
        // are hidden, so the row can only be tapped.
        if (orderComingResp.getDispatchCategory() == 2 && orderComingResp.getReceiveOrderModel() == 1){
            holder.close_order.setVisibility(View.GONE);
            holder.countDownTimerText.setVisibility(View.GONE);
        }else {
            holder.close_order.setVisibility(View.VISIBLE);
            holder.countDownTimerText.setVisibility(View.VISIBLE);
        }

        boolean isReservationOrder = isReservationOrder(orderComingResp);

        holder.tv_start_time.setVisibility(isReservationOrder ? View.VISIBLE : View.GONE);
        holder.orderTypeOneprice.setVisibility(orderComingResp.getEstimateType() == 20 ? View.VISIBLE : View.GONE);
        holder.tv_start_time.setText(orderComingResp.getStartTime());
        // The switch matches the enum's display name, so a name other than the three listed leaves
        // the background and text colour from the layout.
        String text = OrderTypeReserverEnum.valueof(orderComingResp.getOrderType()).getName();
        holder.order_type_state.setText(text);
        switch (text){
            case "专车":
                holder.order_type_container.setBackground(mContext.getResources().getDrawable(R.drawable.order_item_realtime_shape));
                holder.order_type_state.setTextColor(Color.parseColor("#E1A564"));
                break;

            case "快车":
            case "出租车":
                holder.order_type_container.setBackground(mContext.getResources().getDrawable(R.drawable.order_item_reservation_shape));
                holder.order_type_state.setTextColor(Color.parseColor("#EE6856"));
                break;
        }

        // Old-person orders override the title and replace the background picked by the switch
        // above, so this check must stay after it.
        if (orderComingResp.getIsOldManMode() == 1){
            holder.order_type_title.setText("老人订单");
            holder.order_type_container.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_pink));
        }else {
            holder.order_type_title.setText(isReservationOrder ? "预约单" : "实时单");
        }


        BaseLocation.Location location = OrderUtils.getLocation(mContext);
        // With no pickup point, or no usable driver fix (non-positive latitude or longitude), the
        // distance line is blanked instead of showing stale text.
        if (orderComingResp.getStartPoint() == null || location == null || location.getLat() <=0 || location.getLon() <= 0) {
            holder.tv_distance.setText("");
        } else {
            final BaseLocation.Location locationStart = new BaseLocation.Location();
            locationStart.setLat(orderComingResp.getStartPoint().getLat());
            locationStart.setLon(orderComingResp.getStartPoint().getLon());

            final BaseLocation.Location locationEnd = new BaseLocation.Location();
            locationEnd.setLat(location.getLat());
            locationEnd.setLon(location.getLon());

            double sl_distance = orderComingResp.getSlDistance();//直线距离 米
            String driving_distance = NumberForamtUtils.div(orderComingResp.getDistance(), 1000);//行车距离 公里

            String distanceStr = "";
            // Straight-line distances under 100 m are shown as a fixed 0.1 km; for example 2500 m
            // becomes "2.5" via sl_distance / 1000 with one decimal.
            if (sl_distance < 100) {
                distanceStr = "距您直线约0.1km 车程约0.1公里";
            } else {
                //请保证distance：：distanceStr格式一致
                distanceStr = "距您直线约" + String.format(Locale.CHINA, "%.1f", sl_distance / 1000) + "km "
                        + " 车程约" + driving_distance + "公里";
            }
            SpannableString mSpannableString = new SpannableString(distanceStr);
            // The first span runs from just after the first "约" to the first "k", covering the
            // straight-line number, and the second from after "程约" to "公", covering the driving
            // number; 18 is the value of Spanned.SPAN_INCLUSIVE_INCLUSIVE.
            mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F26229")), distanceStr.indexOf("约") + 1, distanceStr.indexOf("k"), 18);
            mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F26229")), distanceStr.indexOf("程约") + 2, distanceStr.indexOf("公"), 18);
            holder.tv_distance.setText(mSpannableString);
        }

        // Both addresses are shortened with a limit of 16 by StringUtils.toShortString before
        // display.
        String startAddress = StringUtils.toShortString(orderComingResp.getStartAddr(), 16);
        String endAddress = "";
        if (!TextUtils.isEmpty(orderComingResp.getEndAddr())) {
            endAddress = StringUtils.toShortString(orderComingResp.getEndAddr(), 16);
        }
        holder.tv_starting_address.setText(startAddress);
        holder.tv_end_address.setText(endAddress);


        // The destination line is hidden when either the text or the end point is missing.
        holder.tv_end_address.setVisibility(TextUtils.isEmpty(orderComingResp.getEndAddr()) || orderComingResp.getEndPoint() == null ? View.GONE : View.VISIBLE);

    }


    /**
     * 判断是否为预约订单
     * @param orderComingResp
     * @return
     */
    private boolean isReservationOrder(OrderComingResp orderComingResp) {
        // A null order is never treated as a reservation.
        return orderComingResp != null
                && (orderComingResp.getOrderType() == 21 || orderComingResp.getOrderType() == 11);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inserts a new order at position, registers its countdown and announces it; the map entry
     * must be created before notifyItemInserted so the bind that follows finds the timer.
     */
    public void addItem(int position, OrderComingResp orderComingResp) {
        // Stopping first lets a second order arriving during the chime restart it from the
        // beginning.
        MyPlayer.getInstance().stop();
        MyPlayer.getInstance().start(R.raw.order_ding);
        //添加到map中
        CountDownTimer countDownTimerBean = new CountDownTimer();
        countDownTimerBean.setOrderComingResp(orderComingResp);
        countDownTimerBean.setCountDownHandler(this);
        countDownTimerMap.put(orderComingResp.getOrderId(), countDownTimerBean);

        String type = isReservationOrder(orderComingResp) ? "预约" : "实时";
        int isOldManMode = orderComingResp.getIsOldManMode();

        // The spoken text depends on isOldManMode: 1 uses the old-person wording, 2 drops the
        // destination when it is empty, and any other value uses the default text with both
        // addresses.
        if (mOrderHandlerListener != null) {
            //播报新订单
            String msg = type + "距您车程约" + NumberForamtUtils.div(orderComingResp.getDistance(),1000)
                    + "公里，直线约" + NumberForamtUtils.div(orderComingResp.getSlDistance(),1000)
                    + "公里有新的订单，从" + orderComingResp.getStartAddr() + "出发去往" + orderComingResp.getEndAddr();

            if (isOldManMode == 1){
                String oldMsg = TextUtils.isEmpty(orderComingResp.getEndAddr()) ? "" : "去往" + orderComingResp.getEndAddr();
                msg = type + "你有一笔新的老人订单,距您车程约" + NumberForamtUtils.div(orderComingResp.getDistance(), 1000) +
                        "公里，直线约" + NumberForamtUtils.div(orderComingResp.getSlDistance(),1000) + "公里，从" +
                        orderComingResp.getStartAddr() + "出发" + oldMsg;
            }else if (isOldManMode == 2){
                String oldMsg = TextUtils.isEmpty(orderComingResp.getEndAddr()) ? "" : "去往" + orderComingResp.getEndAddr();
                msg = type + "距您车程约" + NumberForamtUtils.div(orderComingResp.getDistance(),1000)
                        + "公里，直线约" + NumberForamtUtils.div(orderComingResp.getSlDistance(),1000)
                        + "公里，从" + orderComingResp.getStartAddr() +
                        "出发" + oldMsg;
            }
            mOrderHandlerListener.playTTS(msg);
        }

        if (list != null) {
            list.add(position, orderComingResp);
            if (list.isEmpty()) {
                dismissFrame();
            }
        }

        notifyItemInserted(position);
    }

    /**
     * Removes the row at position, disposes its countdown and, unless the removal is for a
     * repeated order, closes the frame once no rows remain.
     */
    public void removeItem(int position, boolean isRepeatOrder) {
        notifyItemRemoved(position);
        if (list != null) {
            if (!list.isEmpty()) {
                // Removal is by object, so if the list holds the same order instance twice the
                // first occurrence is the one dropped.
                OrderComingResp orderComingResp = list.get(position);
                if (orderComingResp != null) {
                    clearDisposable(orderComingResp.getOrderId());
                    list.remove(orderComingResp);
                    if (!isRepeatOrder && list.isEmpty()) {
                        dismissFrame();
                    }
                }
            } else {
                if (!isRepeatOrder && mOrderHandlerListener != null) {
                    // When the list is already empty the dismiss is posted 50 ms later through
                    // RxJavaUtils.delay, and any error on that path is only printed.
                    RxJavaUtils.delay(50, TimeUnit.MILLISECONDS, new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            dismissFrame();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });

                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Reports every listed order to the handler as cancelled with the given ignore type, disposes
     * each timer, empties the list and asks for the frame to close.
     */
    public void removeAll(int type){
        if (list != null && !list.isEmpty()) {
            // A CopyOnWriteArrayList iterates over a snapshot, so list.remove inside the for-each
            // is allowed; other lists go through Iterator.remove to avoid
            // ConcurrentModificationException.
            if (list instanceof CopyOnWriteArrayList){
                for (OrderComingResp data: list) {
                    OrderCancelId orderCancelId = new OrderCancelId(data.getOrderId());
                    orderCancelId.setDriverIgnoreType(type);
                    orderCancelId.setReceiveTimeout(data.getReceiveTimeout());
                    orderCancelId.setOrderType(data.getOrderType());
                    if (mOrderHandlerListener != null) mOrderHandlerListener.cancelOrder(orderCancelId);
                    clearDisposable(data.getOrderId());
                    list.remove(data);
                }
            }else {
                Iterator it = list.iterator();
                while (it.hasNext()){
                    OrderComingResp data = (OrderComingResp)it.next();
                    OrderCancelId orderCancelId = new OrderCancelId(data.getOrderId());
                    orderCancelId.setDriverIgnoreType(type);
                    orderCancelId.setReceiveTimeout(data.getReceiveTimeout());
                    orderCancelId.setOrderType(data.getOrderType());
                    if (mOrderHandlerListener != null) mOrderHandlerListener.cancelOrder(orderCancelId);
                    clearDisposable(data.getOrderId());
                    it.remove();
                }
            }

            notifyDataSetChanged();
            if (list.isEmpty()) {
                dismissFrame();
            }
        }
    }

    /**
     * 清除此id倒计时
     * @param id
     */
    private void clearDisposable(String id){
        // Disposes the RxJava subscription held by the order's timer, if it is still active, then
        // drops the map entry so a later bind of the same id starts no countdown.
        if (countDownTimerMap != null && !countDownTimerMap.isEmpty()){
            if (countDownTimerMap.get(id) != null){
                Disposable disposable = countDownTimerMap.get(id).getDisposable();
                if (disposable != null && !disposable.isDisposed()){
                    disposable.dispose();
                }
                countDownTimerMap.remove(id);
            }
        }
    }

    /**
     * 返回orderId对应的位置，找不到时返回0
     * @param orderId
     * @return
     */
    public int getPosition(String orderId) {
        for (int i =0; i < list.size(); i++){
            OrderComingResp orderComingResp = list.get(i);
            if (orderId.equals(orderComingResp.getOrderId())){
                return i;
            }
        }

        return 0;
    }

    /**
     * Callback from CountDownTimer per tick: robState 1 shows a greyed, disabled button with the
     * elapsed seconds; any other state enables it with the remaining time, e.g.
     * getCountDownTimes() 15 and currentSecond 3 give "接受", a line break, then "12s".
     */
    @Override
    public void updateDownTimer(long currentSecond, int robState, RobViewHolder holder, OrderComingResp item) {
        if (holder != null) {
            if (robState == 1) {
                holder.countDownTimerText.setBackground(mContext.getResources().getDrawable(R.mipmap.button_list_gray));
                holder.countDownTimerText.setEnabled(false);
                holder.countDownTimerText.setText(String.valueOf(currentSecond));
                holder.countDownTimerText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        AppUtils.getAppContext().getResources().getDimension(R.dimen.text_size_34));
            } else {
                holder.countDownTimerText.setBackground(mContext.getResources()
                        .getDrawable(R.mipmap.button_list_qiangdan));
                holder.countDownTimerText.setEnabled(true);
                holder.countDownTimerText.setText("接受" + "\r\n" + (item.getCountDownTimes() - (int) currentSecond) + "s");
                holder.countDownTimerText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        AppUtils.getAppContext().getResources().getDimension(R.dimen.text_size_22));
            }

        }
    }

    @Override
    public void dismissFrame() {
        if (mOrderHandlerListener != null) mOrderHandlerListener.dismissFrame();
    }

    @Override
    public void cancelOrder(OrderCancelId orderCancelId) {
        if (orderCancelId != null && mOrderHandlerListener != null){
            mOrderHandlerListener.cancelOrder(orderCancelId);
            removeItem(orderCancelId.getOrderId(), false);
        }
    }

    /**
     * Removes the row of this order. getPosition returns 0 for an unknown id, so a row is removed
     * only when its id matches; with an empty list removeItem runs as before.
     */
    public void removeItem(String orderId, boolean isRepeatOrder) {
        int position = getPosition(orderId);
        if (list.isEmpty() || orderId.equals(list.get(position).getOrderId())) {
            removeItem(position, isRepeatOrder);
        }
    }

    @Override
    public void cancelOrderForSensorEvent(int type) {
        if (mOrderHandlerListener != null) mOrderHandlerListener.cancelOrderForSensorEvent(1);
    }

    @Override
    public void robOrder(OrderComingResp orderComingResp) {
        if (orderComingResp == null) {
            WSLog.d(TAG, "orderComingResp is null");
            return;
        }

        if (mOrderHandlerListener!=null){
            mOrderHandlerListener.robOrder(orderComingResp);
        }
    }

    /**
     * Caches the row's views once per inflation so binding does no repeated findViewById lookups.
     */
    public class RobViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout cardView;
        private TextView tv_distance;
        private TextView countDownTimerText;
        private TextView tv_start_time;
        private TextView tv_starting_address;
        private TextView tv_end_address;
        private TextView order_type_state;
        private TextView order_type_title;
        private RelativeLayout order_type_container;
        private RelativeLayout close_order;
        private TextView orderTypeOneprice;

        public RobViewHolder(View itemView) {
            super(itemView);
            this.cardView = itemView.findViewById(R.id.order_card);
            this.order_type_state = itemView.findViewById(R.id.order_type_state);
            this.order_type_title = itemView.findViewById(R.id.order_type_title);
            this.tv_distance = itemView.findViewById(R.id.tv_distance);
            this.tv_start_time = itemView.findViewById(R.id.tv_start_time);
            this.tv_starting_address =itemView.findViewById(R.id.tv_starting_address);
            this.tv_end_address = itemView.findViewById(R.id.tv_end_address);
            this.order_type_container = itemView.findViewById(R.id.order_type_container);
            // The countdown and accept label lives in the view with id order_wave_text.
            this.countDownTimerText = itemView.findViewById(R.id.order_wave_text);
            this.close_order = itemView.findViewById(R.id.close_order);
            this.orderTypeOneprice = itemView.findViewById(R.id.order_type_oneprice);
        }
    }

    /**
     * Returns the live list used by the adapter, so changes made through it bypass the notify
     * calls and the timer cleanup done here.
     */
    public List<OrderComingResp> getList() {
        return list;
    }

    /**
     * Exposes the live timer map keyed by order id, so outside code can read or change timers
     * directly.
     */
    public HashMap<String, CountDownTimer> getCountDownTimerMap() {
        return countDownTimerMap;
    }

    /**
     * Row tap callback; it receives the adapter position read when the tap happens.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Adds closing the order frame and text-to-speech playback to IOrderHandler's order actions.
     */
    public interface IOrderAdapterHandler extends IOrderHandler{

        void dismissFrame();

        void playTTS(String content);

    }

    /**
     * Must be called before orders arrive for speech, accept, cancel and dismiss to reach the
     * host.
     */
    public void onOrderHandler(IOrderAdapterHandler handler){
        this.mOrderHandlerListener = handler;
    }
}
