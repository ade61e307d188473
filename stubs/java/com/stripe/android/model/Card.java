// Stand-in for Stripe Android (not available here): card details; validateCard checks the number (Luhn), expiry and CVC.
package com.stripe.android.model;

import java.util.Calendar;

public class Card {

    private final String number;
    private final int expMonth;
    private final int expYear;
    private final String cvc;

    public Card(String number, int expMonth, int expYear, String cvc) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }

    public String getLast4() {
        return number.substring(Math.max(0, number.length() - 4));
    }

    public boolean validateCard() {
        Calendar now = Calendar.getInstance();
        // Any 12 to 19 digits pass the length check in this stub, with no brand-specific lengths
        // or CVC sizes, unlike Stripe's validation.
        if (!number.matches("\\d{12,19}") || !cvc.matches("\\d{3,4}") || expMonth < 1 || expMonth > 12
                || expYear * 12 + expMonth < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
