/*
 * Checks that this package's R gives app_name the same id as the app's R.
 */
package com.evlevo.ui.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RTest {

    @Test
    public void numbersMatchTheAppResources() {
        assertEquals(com.syrolia.tukicar.R.string.app_name, R.string.app_name);
    }
}
