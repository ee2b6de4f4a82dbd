/*
 * Orders the nested driver station entries of a service center response by their fullLetter with a
 * US-locale Collator, the same rule the outer service center comparator applies to whole centers.
 */
package com.pellatia.lanbedor.account.global;

import com.pellatia.lanbedor.account.bean.respbean.AccountServiceCenterResp;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class AccountServiceCenterStationComparator implements Comparator<AccountServiceCenterResp.DriverStationVos> {

    Collator cmp = Collator.getInstance(Locale.US);

    @Override
    public int compare(AccountServiceCenterResp.DriverStationVos user1, AccountServiceCenterResp.DriverStationVos user2) {
        return cmp.compare(user1.getFullLetter(), user2.getFullLetter());
    }
}
