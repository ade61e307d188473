// Stand-in for Stripe Android (not available here): fields for card number, expiry (MM/YY) and CVC.
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.Card;

public class CardMultilineWidget extends LinearLayout {

    private final EditText number;
    private final EditText expiry;
    private final EditText cvc;

    public CardMultilineWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        number = field("Card number", InputType.TYPE_CLASS_NUMBER);
        expiry = field("MM/YY", InputType.TYPE_CLASS_DATETIME);
        cvc = field("CVC", InputType.TYPE_CLASS_NUMBER);
    }

    private EditText field(String hint, int inputType) {
        EditText field = new EditText(getContext());
        field.setHint(hint);
        field.setInputType(inputType);
        addView(field);
        return field;
    }

    // Null while a field is incomplete.
    public Card getCard() {
        String digits = number.getText().toString().replaceAll("\\s", "");
        String[] date = expiry.getText().toString().split("/");
        String code = cvc.getText().toString();
        try {
            // Only empty or unparsable input gives null in this stub, so an invalid number or a
            // past date still yields a Card, whereas Stripe returns null unless every field is
            // valid.
            return digits.isEmpty() || code.isEmpty() ? null
                    : new Card(digits, Integer.parseInt(date[0].trim()), 2000 + Integer.parseInt(date[1].trim()), code);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
