/*
 * VIP price rule reply: an activity id and the defined packages as ContractItem rows. The id is a
 * plain int, so a reply without it reads as 0, the no-activity case.
 */
package com.pellatia.lanbedor.feature.bean.respbean;

import com.pellatia.lanbedor.feature.bean.ContractItem;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of /driver/vip/priceRuleDetails.
 */
public class DriverVipRule implements Serializable {
    private int activityId; // 0 = no recommendation activity
    private List<ContractItem> definedVip;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public List<ContractItem> getDefinedVip() {
        return definedVip;
    }

    public void setDefinedVip(List<ContractItem> definedVip) {
        this.definedVip = definedVip;
    }
}
