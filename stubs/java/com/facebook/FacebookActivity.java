// Stand-in for the Facebook login screen: the same e-mail and name form as the Google sign-in stand-in.
package com.facebook;

import com.google.android.gms.auth.api.signin.SignInActivity;

public class FacebookActivity extends SignInActivity {
}
