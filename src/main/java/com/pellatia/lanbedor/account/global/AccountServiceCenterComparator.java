/*
 * Orders service center responses by fullLetter with a US-locale Collator; each comparator
 * instance creates its own Collator when constructed and keeps it in a package-private field.
 */
package com.pellatia.lanbedor.account.global;

import com.pellatia.lanbedor.account.bean.respbean.AccountServiceCenterResp;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class AccountServiceCenterComparator implements Comparator<AccountServiceCenterResp> {

    Collator cmp = Collator.getInstance(Locale.US);

    @Override
    public int compare(AccountServiceCenterResp user1, AccountServiceCenterResp user2) {
        return cmp.compare(user1.getFullLetter(), user2.getFullLetter());
    }
}
