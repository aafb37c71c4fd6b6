/*
 * Checks PayInfo's two-way lookup between numeric ids and product names, and its access by index.
 * Names match only exactly, so case and leading spaces count, and a null name gives null. An id in
 * a gap, such as 10011, gives null, and so does any index outside 0 to count minus 1.
 */
package com.dallerel.ballclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PayInfoTest {

    @Test
    public void namesAndIdsLookEachOtherUp() {
        assertEquals("blitz.xiaomi.coin.199", PayInfo.getProductNameById(10001));
        assertEquals("blitz.xiaomi.coin.bank.199", PayInfo.getProductNameById(10101));
        assertNull(PayInfo.getProductNameById(10011)); // a gap in the ids
        assertEquals(Integer.valueOf(10268), PayInfo.getProductIdByName("blitz.xiaomi.sagittarius.cash.999"));
        assertNull(PayInfo.getProductIdByName("BLITZ.XIAOMI.COIN.199"));
        assertNull(PayInfo.getProductIdByName(" blitz.xiaomi.coin.199"));
        assertNull(PayInfo.getProductIdByName(null));
    }

    @Test
    public void indexesRunFromZeroToTheCountLessOne() {
        int count = PayInfo.getProductCount();
        // The count equals the number of enum constants. Index 0 is PAY_INFO1 and the last index
        // is PAY_INFO99999.
        assertEquals(PayInfo.values().length, count);
        assertEquals(PayInfo.PAY_INFO1, PayInfo.getPayInfoByIndex(0));
        assertEquals(PayInfo.PAY_INFO99999, PayInfo.getPayInfoByIndex(count - 1));
        assertNull(PayInfo.getPayInfoByIndex(-1));
        assertNull(PayInfo.getPayInfoByIndex(count));
    }
}
