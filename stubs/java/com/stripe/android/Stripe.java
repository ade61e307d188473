// Stand-in for Stripe Android (not available here): billing answers unpaid, createToken always ends in onError.
// Only test code may call setPaidForTests(true) (the app never does); then createToken answers with a token.
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.UUID;

public class Stripe {

    private static boolean paid;

    public static void setPaidForTests(boolean value) {
        paid = value;
    }

    public Stripe(Context context, String publishableKey) {
    }

    public void createToken(Card card, final TokenCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid) {
                // As the payment service knows the card behind a token, the id ends with its last four digits.
                callback.onSuccess(new Token("tok_" + UUID.randomUUID().toString().replace("-", "") + "_" + card.getLast4()));
            } else {
                callback.onError(new Exception("Payment service not available"));
            }
        });
    }
}
