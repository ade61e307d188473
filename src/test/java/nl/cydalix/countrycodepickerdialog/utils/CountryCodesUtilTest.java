/*
 * Tests two lookups over a fixed three-country list: filtering by a typed query, ignoring case,
 * and finding a code's index, with -1 when absent.
 */
package nl.cydalix.countrycodepickerdialog.utils;

import static org.junit.Assert.assertEquals;

import nl.cydalix.countrycodepickerdialog.models.CountryCode;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CountryCodesUtilTest {

    /**
     * Order matters: the position test expects Sweden at index 2.
     */
    private final List<CountryCode> codes = Arrays.asList(
            new CountryCode("Netherlands", "NL"), new CountryCode("Spain", "ES"), new CountryCode("Sweden", "SE"));

    @Test
    public void filtersByNamePrefixIgnoringCase() {
        List<CountryCode> found = CountryCodesUtil.INSTANCE.filterCountryCodes("sp", codes);
        assertEquals(1, found.size());
        assertEquals("Spain", found.get(0).getName());
        // An empty query keeps all three; an unmatched one returns an empty list.
        assertEquals(3, CountryCodesUtil.INSTANCE.filterCountryCodes("", codes).size());
        assertEquals(0, CountryCodesUtil.INSTANCE.filterCountryCodes("xx", codes).size());
    }

    @Test
    public void findsThePositionOfACode() {
        // Lowercase "se" still finds "SE" at index 2.
        assertEquals(2, CountryCodesUtil.INSTANCE.getPositionForCountry("se", codes));
        assertEquals(-1, CountryCodesUtil.INSTANCE.getPositionForCountry("FR", codes));
        assertEquals(-1, CountryCodesUtil.INSTANCE.getPositionForCountry("ES", Collections.<CountryCode>emptyList()));
    }
}
