/*
 * Orders taxi company responses by fullLetter through a US-locale Collator, so sorting a list with
 * it arranges companies in that string's locale-aware collation order.
 */
package com.pellatia.lanbedor.account.global;

import com.pellatia.lanbedor.account.bean.respbean.AccountTaxiCompanyResp;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class AccountTaxiCompanyComparator implements Comparator<AccountTaxiCompanyResp> {

    Collator cmp = Collator.getInstance(Locale.US);

    @Override
    public int compare(AccountTaxiCompanyResp user1, AccountTaxiCompanyResp user2) {
        return cmp.compare(user1.getFullLetter(), user2.getFullLetter());
    }
}
