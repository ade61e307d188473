package nl.cydalix.countrycodepickerdialog.utils

import nl.cydalix.countrycodepickerdialog.models.CountryCode

object CountryCodesUtil {

    /**
     * Filter the list of country codes by a given string. Filtering on the name property of the model.

     * @param country       The keyword to filter the country on.
     * @param countryCodes  The list of counry codes and country before filtering.
     * @return              The filtered list of country codes and countries.
     */
    fun filterCountryCodes(country: String, countryCodes: List<CountryCode>): List<CountryCode> {
        val newCountryCodes = ArrayList<CountryCode>()
        for (countryCode in countryCodes) {
            // Case-insensitive prefix match, so "ne" keeps "Netherlands" but not "Sweden". An
            // empty keyword keeps every entry, and a null name throws.
            if (countryCode.name!!.toLowerCase().startsWith(country.toLowerCase())) {
                newCountryCodes.add(countryCode)
            }
        }
        return newCountryCodes
    }

    /**
     * Get the position of a country in the list containing country codes and country.

     * @param countryCode   The country code for which the position is to be found.
     * @param countryCodes  The list containing country codes and country.
     * @return              The position of the country code in the list.
     */
    fun getPositionForCountry(countryCode: String, countryCodes: List<CountryCode>): Int {
        val countriesSize = countryCodes.size

        for (i in 0..countriesSize - 1) {
            // Codes compare case-insensitively and the first matching index wins. A null code
            // throws.
            if (countryCodes[i].code!!.toLowerCase() == countryCode.toLowerCase()) {
                return i
            }
        }

        // -1 means no match, including for an empty list.
        return -1
    }

}
