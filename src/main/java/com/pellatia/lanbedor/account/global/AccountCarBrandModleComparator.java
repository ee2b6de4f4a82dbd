/*
 * Orders car brand models by their brandModel text with a Chinese-locale Collator, unlike the
 * sibling comparators, which compare fullLetter under the US locale.
 */
package com.pellatia.lanbedor.account.global;

import com.pellatia.lanbedor.account.bean.respbean.AccountCarBrandResp;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class AccountCarBrandModleComparator implements Comparator<AccountCarBrandResp.CarBrandModel> {

    Collator cmp = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(AccountCarBrandResp.CarBrandModel user1, AccountCarBrandResp.CarBrandModel user2) {
        return cmp.compare(user1.getBrandModel(), user2.getBrandModel());
    }
}
