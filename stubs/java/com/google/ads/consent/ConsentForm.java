// Stand-in for the Google consent library (com.google.ads.consent), which no registry here serves.
// The form is a plain dialog with the options the builder enabled; the choice is stored on this
// device and reported through onConsentFormClosed.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm {
    private final Builder builder;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    public void load() {
        // Reports the form as loaded at once with no network request, unlike the Google library,
        // which fetches the form into a WebView and can call onConsentFormError.
        builder.listener.onConsentFormLoaded();
    }

    public void show() {
        final List<ConsentStatus> choices = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        if (builder.personalized) {
            choices.add(ConsentStatus.PERSONALIZED);
            labels.add("Yes, show me relevant ads");
        }
        if (builder.nonPersonalized) {
            choices.add(ConsentStatus.NON_PERSONALIZED);
            labels.add("No, show me ads that are less relevant");
        }
        new AlertDialog.Builder(builder.context)
                .setTitle("Can we use your data to tailor ads for you?")
                .setCancelable(false)
                .setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConsentStatus status = choices.get(which);
                        ConsentInformation.getInstance(builder.context).setConsentStatus(status);
                        builder.listener.onConsentFormClosed(status, false);
                    }
                })
                .show();
        builder.listener.onConsentFormOpened();
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;
        private boolean personalized;
        private boolean nonPersonalized;

        /**
         * The privacyUrl argument is ignored here, whereas the library's form links to it.
         */
        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
