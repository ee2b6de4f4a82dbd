/*
 * Holds a flat, mutable set of named values that callers fill through setters and read back
 * through getters, with fields grouped under comments naming a page or event key. Each accessor
 * only stores or returns the reference it is given, with no validation, conversion, default or
 * cross-field check. No call order is required, so any subset of fields may be set. All fields are
 * boxed or String, so a field never set reads back as null, which stays distinct from 0, false or
 * an empty string.
 */
package com.pellatia.library.bean.sensor;

import java.io.Serializable;

/**
 * Implementing Serializable without declaring a serialVersionUID means the default serial form is
 * computed from the class shape, so adding, removing or retyping a field changes it and older
 * serialized instances stop deserializing.
 */
public class SensorInfo implements Serializable {
    /**
     * The share codes are kept as text, so callers must compare with equals against strings such
     * as "2", not against int literals.
     */
    private String share_type;  //分享方式   0:微信群;  1:微信邀请有礼;  2:短信;   3:朋友圈  5:复制链接

    /**
     * Returns null until setShare_type has been called; nothing here substitutes a default code.
     */
    public String getShare_type() {
        return share_type;
    }

    public void setShare_type(String share_type) {
        this.share_type = share_type;
    }

    public String getShare_channel() {
        return share_channel;
    }

    public void setShare_channel(String share_channel) {
        this.share_channel = share_channel;
    }

    public String getUrl_path() {
        return url_path;
    }

    public void setUrl_path(String url_path) {
        this.url_path = url_path;
    }

    /**
     * These fields are declared below their accessors; Java resolves fields by name, so their
     * position in the class changes neither the accessors nor the default serial form.
     */
    private String share_channel; //链接:h5分享,复制:复制链接
    private String url_path; //B端承接页面路径

    /**
     * Order ids are held as strings, so any numeric id keeps leading zeros and is never parsed or
     * range-checked.
     */
    public String getDriver_order_id() {
        return driver_order_id;
    }

    public void setDriver_order_id(String driver_order_id) {
        this.driver_order_id = driver_order_id;
    }

    private String driver_order_id;
    /**
     * Unboxing this getter's result into an int throws NullPointerException when the field was
     * never set, so callers should test for null first.
     */
    public Integer getPassenger_order_numbers() {
        return passenger_order_numbers;
    }

    /**
     * Accepts null, zero and negative counts alike and stores them as given.
     */
    public void setPassenger_order_numbers(Integer passenger_order_numbers) {
        this.passenger_order_numbers = passenger_order_numbers;
    }

    //payment_quick_detailpage
    private Integer passenger_order_numbers;  //乘客端订单数量

    public String getPre_entrance() {
        return pre_entrance;
    }

    public void setPre_entrance(String pre_entrance) {
        this.pre_entrance = pre_entrance;
    }

    /**
     * One field carries either of the two kinds of value its comment describes, and no other field
     * records which case applied, so readers must know the context in which it was set.
     */
    private String pre_entrance; //情况：A,选择常用地址时,A:常用地址入口的名称;B,推荐语音坐标时,B:推荐语音坐标

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    /**
     * The number is kept as a raw string with no format or length check.
     */
    private String phone_number;

    //login
    private String account_type; //登录类型:iphone_quick, normal_login

    /**
     * The login types are free text here; a value outside the ones listed is stored without
     * complaint.
     */
    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    //add_card_page
    private String driver_type;  //绑卡类型，driver:个体户;invoice:有票;noinvoice:无票
    /**
     * Kept independently of driver_type, so an organization name may be present for any bind-card
     * type or missing for all of them.
     */
    private String driver_organization; //公司/车队名称

    public String getDriver_type() {
        return driver_type;
    }

    public void setDriver_type(String driver_type) {
        this.driver_type = driver_type;
    }

    public String getDriver_organization() {
        return driver_organization;
    }

    public void setDriver_organization(String driver_organization) {
        this.driver_organization = driver_organization;
    }

    //change_city
    private String current_location; //当前定位地点

    public String getCurrent_location() {
        return current_location;
    }

    public void setCurrent_location(String current_location) {
        this.current_location = current_location;
    }

    //share_baymax_scanpage
    private String fail_reason; //分享失败原因
    /**
     * As a Boolean this is tri-state: null means unreported, and fail_reason is not tied to it, so
     * a reason may sit beside true or be absent beside false.
     */
    private Boolean is_success; //分享结果:true:分享成功; false:分享失败

    public String getFail_reason() {
        return fail_reason;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }

    public Boolean getIs_success() {
        return is_success;
    }

    public void setIs_success(Boolean is_success) {
        this.is_success = is_success;
    }

    //book_history_current_page
    private String address;// 当前点击地址

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    //departure_input
    private String departure_input_way; ///出发地输入方式,text:文字输入;map:地图选点

    public String getDeparture_input_way() {
        return departure_input_way;
    }

    public void setDeparture_input_way(String departure_input_way) {
        this.departure_input_way = departure_input_way;
    }

    /**
     * Like the other Boolean flags, null here means the flag was never set, and auto-unboxing it
     * in a condition throws NullPointerException.
     */
    private Boolean is_change_city; //是否切换城市

    public Boolean getIs_change_city() {
        return is_change_city;
    }

    public void setIs_change_city(Boolean is_change_city) {
        this.is_change_city = is_change_city;
    }

    /**
     * Independent of input_content and departure_input_way; setting one never clears or fills
     * another.
     */
    private Boolean is_choice_record; //是否选择是记录

    public Boolean getIs_choice_record() {
        return is_choice_record;
    }

    public void setIs_choice_record(Boolean is_choice_record) {
        this.is_choice_record = is_choice_record;
    }

    private String input_content; //输入的内容

    public String getInput_content() {
        return input_content;
    }

    public void setInput_content(String input_content) {
        this.input_content = input_content;
    }

    //service_add_new_destination
    //service_add_new_departure_page
    private String service_type;  //服务类型,0x01:通用服务,0x02:城际专线,0x03:接机送机,0x04:独享快车,0x05:司机找单

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    /**
     * Another code field kept as String, so comparisons must use the textual codes listed in its
     * comment.
     */
    private String order_type;  //订单类型:3:报表,4:抢单,5:订单价差报表,6:拒接重选,7:小黄车,0:其他

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }


    private String order_departure;// 订单出发地

    public String getOrder_departure() {
        return order_departure;
    }

    public void setOrder_departure(String order_departure) {
        this.order_departure = order_departure;
    }

    private String order_destination;//订单目的地

    public String getOrder_destination() {
        return order_destination;
    }

    public void setOrder_destination(String order_destination) {
        this.order_destination = order_destination;
    }

    /**
     * Mileage is textual while the estimated time below is an Integer, so arithmetic on mileage
     * needs parsing first and a non-numeric string will be stored as is.
     */
    private String estimate_mileage;//预估里程

    public String getEstimate_mileage() {
        return estimate_mileage;
    }

    public void setEstimate_mileage(String estimate_mileage) {
        this.estimate_mileage = estimate_mileage;
    }

    private Integer estimate_time; //预估时间

    public Integer getEstimate_time() {
        return estimate_time;
    }

    public void setEstimate_time(Integer estimate_time) {
        this.estimate_time = estimate_time;
    }

    private Integer order_estimateprice; //订单预估价格

    public Integer getOrder_estimateprice() {
        return order_estimateprice;
    }

    public void setOrder_estimateprice(Integer order_estimateprice) {
        this.order_estimateprice = order_estimateprice;
    }

    private Integer passenger_numbers; //下单人数

    public Integer getPassenger_numbers() {
        return passenger_numbers;
    }

    public void setPassenger_numbers(Integer passenger_numbers) {
        this.passenger_numbers = passenger_numbers;
    }

    private Boolean is_discounted; //是否拼特价车选项:false:没有优惠车;true:有优惠车

    public Boolean getIs_discounted() {
        return is_discounted;
    }

    public void setIs_discounted(Boolean is_discounted) {
        this.is_discounted = is_discounted;
    }

    /**
     * This discount is a Long while order_estimateprice is an Integer, so combining them promotes
     * to long, and narrowing back to int can overflow for values above 2147483647.
     */
    private Long estimate_discount_price; //预估优惠价格

    public Long getEstimate_discount_price() {
        return estimate_discount_price;
    }

    public void setEstimate_discount_price(Long estimate_discount_price) {
        this.estimate_discount_price = estimate_discount_price;
    }



    private String order_id; //订单id

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * Distance here is a Double while real_distance is an Integer, so moving a value between them
     * truncates the fraction, e.g. 3.7 becomes 3.
     */
    private Double drive_distance; //骑行距离

    public Double getDrive_distance() {
        return drive_distance;
    }

    public void setDrive_distance(Double drive_distance) {
        this.drive_distance = drive_distance;
    }

    /**
     * Held in whole seconds as a Long, so a ride of one and a half minutes is stored as 90.
     */
    private Long drive_time; //骑行时间(单位s)

    public Long getDrive_time() {
        return drive_time;
    }

    public void setDrive_time(Long drive_time) {
        this.drive_time = drive_time;
    }

    private Integer real_distance; //费用明细页跳转轨迹页-实际里程

    public Integer getReal_distance() {
        return real_distance;
    }

    public void setReal_distance(Integer real_distance) {
        this.real_distance = real_distance;
    }

    /**
     * Kept as a Long like drive_time, with no unit conversion applied by the setter.
     */
    private Long real_time; //费用明细页跳转轨迹页-实际时间

    public Long getReal_time() {
        return real_time;
    }

    public void setReal_time(Long real_time) {
        this.real_time = real_time;
    }

    //change_price_detail

    private Integer order_amount; //预估订单金额

    public Integer getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(Integer order_amount) {
        this.order_amount = order_amount;
    }

    private Integer reduce_price; //改价的金额

    public Integer getReduce_price() {
        return reduce_price;
    }

    public void setReduce_price(Integer reduce_price) {
        this.reduce_price = reduce_price;
    }

    private Integer other_price; //其他费用的金额

    public Integer getOther_price() {
        return other_price;
    }

    public void setOther_price(Integer other_price) {
        this.other_price = other_price;
    }

    /**
     * Nothing computes this from order_amount, reduce_price, other_price or order_discount_amount;
     * a caller that sets the parts must set this total itself and keep it consistent.
     */
    private Integer order_actual_amount; //订单实际金额

    public Integer getOrder_actual_amount() {
        return order_actual_amount;
    }

    public void setOrder_actual_amount(Integer order_actual_amount) {
        this.order_actual_amount = order_actual_amount;
    }

    private Integer order_discount_amount; //优惠金额

    public Integer getOrder_discount_amount() {
        return order_discount_amount;
    }

    public void setOrder_discount_amount(Integer order_discount_amount) {
        this.order_discount_amount = order_discount_amount;
    }

    //bonus_detail
    private String coupon_type;  //'卡券类型:\n1\t-\t新注册用户立减（新注册用户区分行业） \n2\t-\t现金卡券（充值的卡券，某些救济券） \n3\t-\t补贴券（无固定类型，活动变化） \n4\t-\t折扣券（无现金折扣，有的有立减上限，大部分用跟立减券一样的界面，名字可能就带有折扣二字）\n5\t-\t优惠券（老用户，根据准入条件赠送的，名字可能也带有无门槛二字）'
    /**
     * Name and amount live beside coupon_type but are not checked against it, so an amount can be
     * set with no type or name.
     */
    private String coupon_name;  //券的名称
    private Integer coupon_amount; //券的金额

    public String getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public Integer getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(Integer coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    //prizesdetail
    private String activity_type;  //活动类型:1\t-\t拒单重新选择 \n2\t-\t积分消除差价
    private String activity_name;  //活动名称
    /**
     * Independent of order_discount_amount and coupon_amount; the class never sums the discount
     * fields.
     */
    private Integer activity_discount_amount; //活动优惠金额

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public Integer getActivity_discount_amount() {
        return activity_discount_amount;
    }

    public void setActivity_discount_amount(Integer activity_discount_amount) {
        this.activity_discount_amount = activity_discount_amount;
    }

    //accounting_details
    private Boolean is_vipdriver; //司机是否是尊享司机

    public Boolean getIs_vipdriver() {
        return is_vipdriver;
    }

    public void setIs_vipdriver(Boolean is_vipdriver) {
        this.is_vipdriver = is_vipdriver;
    }

    //rob_order_fail_continue_quote
    private String dispatch_order_mode; //抢单模式

    /**
     * Stored as free text, with no list of allowed modes enforced here.
     */
    public String getDispatch_order_mode() {
        return dispatch_order_mode;
    }

    public void setDispatch_order_mode(String dispatch_order_mode) {
        this.dispatch_order_mode = dispatch_order_mode;
    }

    //rob_order_notification
    private Boolean is_voice_played; //是否播放通知声

    public Boolean getIs_voice_played() {
        return is_voice_played;
    }

    public void setIs_voice_played(Boolean is_voice_played) {
        this.is_voice_played = is_voice_played;
    }

    /**
     * A count stored as given; nothing increments it, so callers must supply the running value.
     */
    private Integer dispatch_frequency; //抢单次数

    public Integer getDispatch_frequency() {
        return dispatch_frequency;
    }

    public void setDispatch_frequency(Integer dispatch_frequency) {
        this.dispatch_frequency = dispatch_frequency;
    }

    /**
     * No unit is fixed by this class; the caller decides what the integer measures.
     */
    private Integer watch_order_time;

    public Integer getWatch_order_time() {
        return watch_order_time;
    }

    public void setWatch_order_time(Integer watch_order_time) {
        this.watch_order_time = watch_order_time;
    }

    /**
     * These four fields share one declaration block but are unrelated in code; each has its own
     * independent accessor pair.
     */
    private String click_button_address;
    private String straight_distance;
    private String subscribe_time;
    /**
     * Kept as a Long, so very large durations fit without overflow, unlike the Integer fields
     * nearby.
     */
    private Long stay_time;

    public String getClick_button_address() {
        return click_button_address;
    }

    public void setClick_button_address(String click_button_address) {
        this.click_button_address = click_button_address;
    }

    public String getStraight_distance() {
        return straight_distance;
    }

    public void setStraight_distance(String straight_distance) {
        this.straight_distance = straight_distance;
    }

    public String getSubscribe_time() {
        return subscribe_time;
    }

    public void setSubscribe_time(String subscribe_time) {
        this.subscribe_time = subscribe_time;
    }

    public Long getStay_time() {
        return stay_time;
    }

    public void setStay_time(Long stay_time) {
        this.stay_time = stay_time;
    }
    /**
     * Separate from passenger_order_numbers and order_amount despite the similar names; setting
     * one never affects the others.
     */
    private Integer passenger_order_amount;
    private Integer driver_order_numbers;
    private String driver_id;
    private String driver_order_departure;
    private String driver_order_destination;
    /**
     * An Integer with no range check, so negative or oversized values are stored unchanged.
     */
    private Integer same_degree;
    /**
     * The start time is a string, so its format is whatever the caller writes and no parsing or
     * ordering is possible without knowing it.
     */
    private String driver_order_starttime;
    /**
     * No relation between seat_price, free_seat and seat_number is enforced; any combination,
     * including negatives, is stored as given.
     */
    private Integer seat_price;
    private Integer free_seat;
    private Integer seat_number;

    public Integer getPassenger_order_amount() {
        return passenger_order_amount;
    }

    public void setPassenger_order_amount(Integer passenger_order_amount) {
        this.passenger_order_amount = passenger_order_amount;
    }

    public Integer getDriver_order_numbers() {
        return driver_order_numbers;
    }

    public void setDriver_order_numbers(Integer driver_order_numbers) {
        this.driver_order_numbers = driver_order_numbers;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getDriver_order_departure() {
        return driver_order_departure;
    }

    public void setDriver_order_departure(String driver_order_departure) {
        this.driver_order_departure = driver_order_departure;
    }

    public String getDriver_order_destination() {
        return driver_order_destination;
    }

    public void setDriver_order_destination(String driver_order_destination) {
        this.driver_order_destination = driver_order_destination;
    }

    public Integer getSame_degree() {
        return same_degree;
    }

    public void setSame_degree(Integer same_degree) {
        this.same_degree = same_degree;
    }

    public String getDriver_order_starttime() {
        return driver_order_starttime;
    }

    public void setDriver_order_starttime(String driver_order_starttime) {
        this.driver_order_starttime = driver_order_starttime;
    }

    public Integer getSeat_price() {
        return seat_price;
    }

    public void setSeat_price(Integer seat_price) {
        this.seat_price = seat_price;
    }

    public Integer getFree_seat() {
        return free_seat;
    }

    public void setFree_seat(Integer free_seat) {
        this.free_seat = free_seat;
    }

    public Integer getSeat_number() {
        return seat_number;
    }

    public void setSeat_number(Integer seat_number) {
        this.seat_number = seat_number;
    }
    /**
     * Kept alongside dispatch_order_mode but unlinked from it, so both, either or neither may be
     * set.
     */
    private String ignore_order_mode;

    public String getIgnore_order_mode() {
        return ignore_order_mode;
    }

    /**
     * Like every setter here, stores the reference unchanged and returns nothing, so calls cannot
     * be chained.
     */
    public void setIgnore_order_mode(String ignore_order_mode) {
        this.ignore_order_mode = ignore_order_mode;
    }
}
