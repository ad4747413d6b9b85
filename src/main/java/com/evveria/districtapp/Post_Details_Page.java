package com.evveria.districtapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.appbrain.AdId;
import com.appbrain.InterstitialBuilder;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.ads.banner.Mrec;

public class Post_Details_Page extends AppCompatActivity {

    private String address;
    private LottieAnimationView callIcon;
    private LottieAnimationView locationIcon;
    private Context context;
    private String phone;
    private String thumbnail;
    private RelativeLayout nativeAdContainer;
    private RelativeLayout mainLayout;
    private InterstitialBuilder interstitialBuilder;
    private NativeAd nativeAd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_details_page);



        mainLayout = findViewById(R.id.mainLayout);
        nativeAdContainer = findViewById(R.id.native_ad_view);
        AdController.initializeAds(this);

        AdmobControl.checkForAds(this);

        // Load and show the native ad
        loadAndDisplayNativeAd();
        AdmobControl.loadInterstitialAd(this);
        AdmobControl.loadRewardedAd(this);




        AdController.fetchAdSettings(this, new AdController.AdStatusListener() {
            @Override
            public void onAdStatusFetched(boolean adsEnabled, String adID) {
                if (adsEnabled) {
                    // Ads are enabled, show the layout
                    mainLayout.setVisibility(View.VISIBLE);

                    // Create and add StartApp Mrec dynamically at the bottom
                    Mrec startAppMrec = new Mrec(Post_Details_Page.this);
                    RelativeLayout.LayoutParams mrecParameters = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    mrecParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    mrecParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                    mainLayout.addView(startAppMrec, mrecParameters);

                } else {
                    // Ads are disabled, hide the layout
                    mainLayout.setVisibility(View.GONE);
                }
            }
        });








        context = this;

        // Initialize views
        callIcon = findViewById(R.id.call_icon);
        locationIcon = findViewById(R.id.location_icon);

        // Set click listeners for the icons
        callIcon.setOnClickListener(v -> {
            callIcon.playAnimation();
            showCallDialog();
        });

        locationIcon.setOnClickListener(v -> {
            locationIcon.playAnimation();
            showMapDialog();
        });

        // Retrieve data from the intent
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            thumbnail = intent.getStringExtra("imageUrl");
            address = intent.getStringExtra("address");
            phone = intent.getStringExtra("number");
            String description_text = intent.getStringExtra("description_text");

            // Handle additional naming possibilities
            if (title == null) title = intent.getStringExtra("name");
            if (thumbnail == null) thumbnail = intent.getStringExtra("image");
            if (description_text == null) description_text = intent.getStringExtra("description");
            if (address == null) address = intent.getStringExtra("address2");
            if (phone == null) phone = intent.getStringExtra("number2");
            description_text = removeHtmlTags(description_text);
            // Initialize views
            TextView postTitleTextView = findViewById(R.id.location);
            TextView addressTextView = findViewById(R.id.location_address);
            TextView phoneTextView = findViewById(R.id.mobile_number);
            ImageView thumbnailImageView = findViewById(R.id.viewPager);
            TextView descriptionTextView = findViewById(R.id.description_text);

            // Set data to views
            if (title != null) {
                postTitleTextView.setText(title);
            }
            if (address != null) {
                addressTextView.setText(address);
            }
            if (phone != null) {
                phoneTextView.setText(phone);
            }
            if (description_text != null) {
                descriptionTextView.setText(description_text);
            }
            if (thumbnail != null) {
                Picasso.get().load(thumbnail).into(thumbnailImageView);
            }

            // Make the image click open a popup to view it
            thumbnailImageView.setOnClickListener(v -> showImagePopup(thumbnail));
        }

         interstitialBuilder = InterstitialBuilder.create()
                .setAdId(AdId.LEVEL_COMPLETE)
                .setOnDoneCallback(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("Ad Status", "Interstitial ad finished or closed.");
                        // Interstitial ad finished, preload the next one
                        interstitialBuilder.preload(getApplicationContext());
                        Log.d("Ad Status", "InterstitialBuilder preloading started.");
                        // Proceed to start a call after ads have been shown
                        startcall();
                    }
                })
                .preload(this);  // Preloading the ad in onCreate

    }

    private void showImagePopup(String imageUrl) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            // Don't do anything if the image URL is not valid
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Inflate the custom layout for the dialog
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_imag, null);
        ImageView imageView = dialogView.findViewById(R.id.dialog_image_view);

        // Load the image into the ImageView using Picasso
        Picasso.get()
                .load(imageUrl)
                .into(imageView);

        builder.setView(dialogView);

        AlertDialog dialog = builder.create();
        // Dismiss the dialog when the image is clicked
        imageView.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    private void showCallDialog() {
        if (phone == null || phone.isEmpty()) {
            // Don't do anything if the phone number is not valid
            return;
        }

        // Show a dialog to confirm calling
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.call_dialog);

        Button btnYes = dialog.findViewById(R.id.btn_yes);
        Button btnNo = dialog.findViewById(R.id.btn_no);

        btnYes.setOnClickListener(v -> {
            dialog.dismiss();
            showAllAdsAndProceed(this::startcall);  // Call startcall after ads have finished
        });

        btnNo.setOnClickListener(v -> dialog.dismiss());

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.show();
    }

    private void startcall() {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + phone));
        context.startActivity(callIntent);
    }

    private void showMapDialog() {
        if (address == null || address.isEmpty()) {
            // Don't do anything if the address is not valid
            return;
        }

        // Show a dialog to confirm opening the map
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.map_dialog);

        Button btnYes = dialog.findViewById(R.id.btn_yes);
        Button btnNo = dialog.findViewById(R.id.btn_no);

        btnYes.setOnClickListener(v -> {
            dialog.dismiss();
            showAllAdsAndProceed(this::startMapIntent);  // Start the map intent after ads have finished
        });

        btnNo.setOnClickListener(v -> dialog.dismiss());

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.show();
    }

    private void startMapIntent() {
        // Open the map with the specified address
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(address));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");

        if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(mapIntent);
        } else {
            // If Google Maps is not available, open in a web browser
            Uri webIntentUri = Uri.parse("https://www.google.com/maps/search/?api=1&query=" + Uri.encode(address));
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webIntentUri);
            context.startActivity(webIntent);
        }
    }

    private void showAllAdsAndProceed(Runnable onCompleteAction) {
        Log.d("Ad Status", "Checking if ads are enabled...");

        // Check if ads are enabled
        if (AppBrain_Control.areAdsEnabled()) {
            Log.d("Ad Status", "Ads are enabled, showing interstitialBuilder ad.");

            // Show interstitialBuilder ad
            interstitialBuilder.setOnDoneCallback(() -> {
                Log.d("Ad Status", "Interstitial ad completed, showing AdMob interstitial ad.");

                // After showing interstitialBuilder ad, show AdMob rewarded ad
                AdmobControl.showRewardedAd(this, () -> {
                    Log.d("Ad Status", "AdMob interstitial ad completed, showing StartApp rewarded ad.");

                    // After showing AdMob ad, show StartApp rewarded ad
                    AdController.showRewardedAd(context, onCompleteAction);
                });
            }).show(this);
        } else {
            Log.d("Ad Status", "Ads are not enabled, skipping interstitialBuilder ad.");

            // Skip interstitialBuilder ad if ads are disabled, show AdMob rewarded ad
            AdmobControl.showRewardedAd(this, () -> {
                Log.d("Ad Status", "AdMob interstitial ad completed, showing StartApp rewarded ad.");

                // After showing AdMob ad, show StartApp rewarded ad
                AdController.showRewardedAd(context, onCompleteAction);
            });
        }
    }

    public String removeHtmlTags(String description) {
        if (description == null) {
            return "";
        }

        // Remove HTML tags using Html.fromHtml (works for both simple HTML tags and entities)
        return Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY).toString();
    }





    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    private void loadAndDisplayNativeAd() {
        AdmobControl.loadNativeAd(this, new AdmobControl.NativeAdLoadListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Kept so that onDestroy can release it
                Post_Details_Page.this.nativeAd = nativeAd;
                NativeAdView adView = (NativeAdView) LayoutInflater.from(Post_Details_Page.this)
                        .inflate(R.layout.native_ads_medium, null);

                populateNativeAdView(nativeAd, adView);

                // Add the ad view to the native ad container in your activity
                nativeAdContainer.removeAllViews(); // Clear any previous views
                nativeAdContainer.addView(adView);  // Add the new native ad view
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.e("AdLoader", "Failed to load native ad: " + adError.getMessage());
            }
        });
    }

    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the headline
        TextView headlineView = adView.findViewById(R.id.ad_headline);
        headlineView.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headlineView);

        // Set the icon (app icon)
        ImageView iconView = adView.findViewById(R.id.ad_app_icon);
        if (nativeAd.getIcon() != null) {
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.setIconView(iconView);
        }

        // Set the body
        TextView bodyView = adView.findViewById(R.id.ad_body);
        bodyView.setText(nativeAd.getBody());
        adView.setBodyView(bodyView);

        // Set the call-to-action (CTA) button
        Button callToActionView = adView.findViewById(R.id.ad_call_to_action);
        callToActionView.setText(nativeAd.getCallToAction());
        adView.setCallToActionView(callToActionView);

        // Register the native ad view
        adView.setNativeAd(nativeAd);
    }
}
