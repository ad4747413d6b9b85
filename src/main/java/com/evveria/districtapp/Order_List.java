/*
 * Order history screen with three tab buttons, Running, Delivered and Canceled, each swapping its
 * fragment into fragment_container. setSelectedButton keeps exactly one button marked selected.
 * The Lottie animation is shown when a tab is clicked and hidden right after its fragment
 * transaction is committed. Running is selected and loaded in onCreate.
 */
package com.evveria.districtapp;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;

public class Order_List extends AppCompatActivity {
    private Button btnRunning;
    private Button btnDelivered;
    private Button btnCanceled;
    private LottieAnimationView lottieLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);

        // Initialize views
        btnRunning = findViewById(R.id.btnRunning);
        btnDelivered = findViewById(R.id.btnDelivered);
        btnCanceled = findViewById(R.id.btnCanceled);
        lottieLoading = findViewById(R.id.lottieLoading);

        // The Running tab is marked and loaded before any listener exists, so the screen never
        // opens empty.
        btnRunning.setSelected(true);
        openRunningOrderFragment();
        // Set click listeners for buttons
        btnRunning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedButton(btnRunning);
                // Load fragment based on the selected button
                showLoadingAnimation();
                openRunningOrderFragment();
                // Running hides the animation here, while the other two tabs hide it inside their
                // open methods.
                hideLoadingAnimation();

            }
        });

        btnDelivered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedButton(btnDelivered);
                // Load fragment based on the selected button
                showLoadingAnimation();
                openDeliveredOrderFragment();
            }
        });

        btnCanceled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedButton(btnCanceled);
                // Load fragment based on the selected button
                showLoadingAnimation();
                openCanceledOrderFragment();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super pops a fragment back-stack entry if there is one, but finish() then closes the
        // activity anyway, so Back always leaves this screen.
        super.onBackPressed();
        finish(); // This will close the current activity
    }

    /**
     * Clearing all three buttons before selecting one means only the clicked tab ever shows as
     * selected.
     */
    private void setSelectedButton(Button selectedButton) {
        // Reset the selected state of all buttons
        btnRunning.setSelected(false);
        btnDelivered.setSelected(false);
        btnCanceled.setSelected(false);

        // Set the selected state for the clicked button
        selectedButton.setSelected(true);
    }

    private void openRunningOrderFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment currentFragment = fragmentManager.findFragmentById(R.id.fragment_container);

        // Check if the currently displayed fragment is already Running_Order_Fragment
        if (!(currentFragment instanceof Running_Order_Fragment)) {
            Fragment fragment = new Running_Order_Fragment();
            fragmentTransaction.replace(R.id.fragment_container, fragment);
            // Each tab switch is pushed onto the back stack, including the first Running load from
            // onCreate.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();

        }
    }
    /**
     * Unlike Running, there is no check for the current fragment, so tapping Delivered again
     * creates a new instance and adds another back-stack entry. Canceled behaves the same way.
     */
    private void openDeliveredOrderFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment fragment = new Delivered_Order_Fragment();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        // commit() only schedules the transaction, so this runs before the new fragment is
        // attached.
        hideLoadingAnimation();
    }
    private void openCanceledOrderFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment fragment = new Canceled_Order_Fragment();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        hideLoadingAnimation();
    }

    /**
     * playAnimation restarts from the beginning each time; hideLoadingAnimation cancels it and
     * removes the view from the layout.
     */
    private void showLoadingAnimation() {
        lottieLoading.setVisibility(View.VISIBLE);
        lottieLoading.playAnimation();
    }

    private void hideLoadingAnimation() {
        lottieLoading.setVisibility(View.GONE);
        lottieLoading.cancelAnimation();
    }
}
