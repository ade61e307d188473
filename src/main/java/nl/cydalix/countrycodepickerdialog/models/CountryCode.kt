package nl.cydalix.countrycodepickerdialog.models

/** A country: its display name and its code. */
class CountryCode(val name: String?, val code: String?)
