// Stand-in for the Google Play services sign-in screen: the user enters an e-mail and a name, returned with RESULT_OK.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SignInActivity extends Activity {

    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_NAME = "name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText email = new EditText(this);
        email.setHint("E-mail");
        EditText name = new EditText(this);
        name.setHint("Nombre");
        Button ok = new Button(this);
        ok.setText("OK");
        // OK returns the typed text unchecked, even when it is empty, while Play services returns
        // a real Google account.
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent()
                    .putExtra(EXTRA_EMAIL, email.getText().toString())
                    .putExtra(EXTRA_NAME, name.getText().toString()));
            finish();
        });
        layout.addView(email);
        layout.addView(name);
        layout.addView(ok);
        setContentView(layout);
    }
}
