/*
 * Shows the password change web page for the stored user in a WebView, with the same custom back
 * toolbar and progress logic as the recovery screen. onCreate reads the saved user data and
 * appends its token to the page address before initWebView loads it, so that order must stay. The
 * WebViewClient callbacks share loadingFinished and redirect so that the progress bar hides only
 * when the last page of a redirect chain finishes.
 */
package com.syrolia.tukicar.ui.generic_recovery;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.utils.PreferenceManager;

public class Generic_change extends AppCompatActivity {
    private String TAG = Generic_Recovery.class.getSimpleName();

    private PreferenceManager preferenceManager;

    private UserData userData;
    private ActionBar actionBar;
    private TextView tvTittleToolbar;
    private LinearLayout civ_back;

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progress)
    ProgressBar progress;

    boolean loadingFinished = true;
    boolean redirect = false;
    /**
     * Ends with the token query parameter name, so appending the token gives the full address.
     */
    private String UrlWeb ="https://webfront.example/Login/ChangePassword?token=";
    private String tittleName = "Cambia tu contraseña";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generic_password);
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager();
        // Read from preferences under the key userData; getToken must return a non-null string,
        // because String.concat throws on null.
        userData = preferenceManager.getUserCata("userData");

        UrlWeb=UrlWeb.concat(userData.getToken());
        initToolbar();
        initWebView();


    }

    private void initToolbar() {
        actionBar = getSupportActionBar();
        if (actionBar != null) {

            actionBar.setTitle("");
            LayoutInflater mInflater = getLayoutInflater();
            @SuppressLint("InflateParams") View mCustomView = mInflater.inflate(R.layout.custom_action_bar_back, null);
            actionBar.setCustomView(mCustomView);
            actionBar.setDisplayShowCustomEnabled(true);

            tvTittleToolbar = mCustomView.findViewById(R.id.tittle_toolbar);
            tvTittleToolbar.setText(tittleName);

            civ_back = mCustomView.findViewById(R.id.civ_back);
            civ_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }


    private void initWebView() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webview.loadUrl(UrlWeb);

        // The bar is shown once, here; a link tapped after a page has finished loads without
        // showing it again.
        showProgress(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A URL requested while loadingFinished is false counts as a redirect of the page
                // still loading.
                if (!loadingFinished) {
                    redirect = true;
                }
                loadingFinished = false;
                // Links and redirects are followed inside this WebView.
                webview.loadUrl(request.getUrl().toString());
                // True tells the WebView the request is handled, since loadUrl above has already
                // started it.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Marks every page start, the first one included, as still in progress.
                loadingFinished = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!redirect) {
                    loadingFinished = true;
                }

                // Trace: page A starts and redirects to B (redirect true). A finishes with
                // loadingFinished still false, so redirect is reset. B then finishes with redirect
                // false, loadingFinished becomes true and the bar is hidden.
                if (loadingFinished && !redirect) {
                    showProgress(false);
                } else {
                    redirect = false;
                }
            }
        });

    }

    public void showProgress(boolean shouldShow) {
        // GONE rather than INVISIBLE, so the hidden bar takes no space in the layout.
        progress.setVisibility(shouldShow ? View.VISIBLE : View.GONE);


    }

}
