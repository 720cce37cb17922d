/*
 * Looks up Amazon SKUs by product id: a known id gives its enum constant itself, and an unknown id
 * gives null.
 */
package com.draviria.animaltown.billing.amazon;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class AmazonSkuTest {

    @Test
    public void findsAKnownSkuAndNoUnknownOne() {
        assertSame(AmazonSku.KIWI_G64_BUNDLE_13_899, AmazonSku.getAmazonSku("kiwi_g64_bundle_13_899"));
        assertNull(AmazonSku.getAmazonSku("kiwi_g64_no_such_bundle"));
    }
}
