/*
 * Shows a five-step order progress timeline for one order, using the extras of the launching
 * intent. onCreate binds the title, detail, icon, check-icon and connector views, then writes the
 * order number and placement time. It then compares the order_status extra against six fixed
 * status strings. Each matching branch repeats the changes of every earlier step, so the timeline
 * is cumulative and a later status lights up every step before it. An unrecognised status leaves
 * steps two to five as the layout defines them.
 */
package com.evveria.districtapp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Order_Tracking extends AppCompatActivity {

    /**
     * Titles, times and detail texts of the five timeline steps; only step 1 has a time view,
     * filled from the order_date_time extra.
     */
    private TextView tvOrderId, tvStep1Title, tvStep2Title, tvStep3Title, tvStep4Title, tvStep5Title,
            tvStep1Time, tvdetails1, tvdetails2, tvdetails3, tvdetails4, tvdetails5;

    /**
     * Step icons, plus check overlays for steps 2 to 5 that are made visible when a step is
     * reached; step 1 has no overlay, and no branch restyles its icon.
     */
    private ImageView iconStep1, iconStep2, iconStep2Check, iconStep3, iconStep3Check,
            iconStep4, iconStep4Check,iconStep5, iconStep5Check;

    /**
     * Connectors between the steps; a connector gets the blue dotted background once the step
     * after it is reached, and the third is set by both the step 4 and step 5 changes.
     */
    private View lineBetweenSteps1, lineBetweenSteps2, lineBetweenSteps3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_tracking);

        tvOrderId = findViewById(R.id.tvOrderId);
        tvStep1Title = findViewById(R.id.tvStep1Title);
        tvStep1Time = findViewById(R.id.tvStep1Time);
        tvStep2Title = findViewById(R.id.tvStep2Title);
        tvStep3Title = findViewById(R.id.tvStep3Title);
        tvStep4Title = findViewById(R.id.tvStep4Title);
        tvStep5Title = findViewById(R.id.tvStep5Title);

        iconStep1 = findViewById(R.id.iconStep1);
        iconStep2 = findViewById(R.id.iconStep2);
        iconStep2Check = findViewById(R.id.iconStep2Check);
        iconStep3 = findViewById(R.id.iconStep3);
        iconStep3Check = findViewById(R.id.iconStep3Check);
        iconStep4 = findViewById(R.id.iconStep4);
        iconStep4Check = findViewById(R.id.iconStep4Check);
        iconStep5 = findViewById(R.id.iconStep5);
        iconStep5Check = findViewById(R.id.iconStep5Check);

        lineBetweenSteps1 = findViewById(R.id.lineBetweenSteps1);
        lineBetweenSteps2 = findViewById(R.id.lineBetweenSteps2);
        lineBetweenSteps3 = findViewById(R.id.lineBetweenSteps3);

        tvdetails1 = findViewById(R.id.tvdetails1);
        tvdetails2 = findViewById(R.id.tvdetails2);
        tvdetails3 = findViewById(R.id.tvdetails3);
        tvdetails4 = findViewById(R.id.tvdetails4);
        tvdetails5 = findViewById(R.id.tvdetails5);

        // Hides the step 2 check before any status is read, so it appears only when a branch from
        // Confirmed onward shows it again.
        iconStep2Check.setVisibility(View.GONE);


        // Without extras nothing below runs, and the screen keeps the layout's own texts and
        // colours.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // order_status must be present whenever extras are, since each check below calls
            // equals on it.
            String order_id = bundle.getString("order_id");

            String status = bundle.getString("order_status");
            String orderdateTime = bundle.getString("order_date_time");


            tvOrderId.setText("YOUR ORDER #"+order_id);

            tvStep1Time.setText(orderdateTime);

            // The checks are separate ifs, but status holds one value, so at most one branch
            // matches; matching is exact and case-sensitive, so "pending" matches none.
            if (status.equals("Pending")) {
                tvStep1Title.setText("Order Placed Successfully !");
                tvdetails1.setText("আপনার অর্ডারটি এখনও পেন্ডিং রয়েছে। আমরা শীঘ্রই সেটি প্রক্রিয়া করবো।");

            }

            // Confirmed marks step 2 as reached: blue title, icon tint cleared so the drawable
            // shows its own colours, check visible and the first connector dotted blue.
            if (status.equals("Confirmed")) {
                tvdetails1.setText("আপনার অর্ডারটি এখনও পেন্ডিং রয়েছে। আমরা শীঘ্রই সেটি প্রক্রিয়া করবো।");
                tvStep2Title.setTextColor(getResources().getColor(R.color.bluee));
                tvdetails2.setText("আপনার অর্ডারটি কনফার্ম করা হয়েছে, অসংখ্য ধন্যবাদ আমাদের সাথে থাকার জন্য।");
                iconStep2.setImageTintList(null);
                iconStep2Check.setVisibility(View.VISIBLE);
                lineBetweenSteps1.setBackground(getResources().getDrawable(R.drawable.dot_line_blue));

            }

            // Each later branch copies the step 2 block and adds its own step, so for Packaging
            // steps 2 and 3 turn blue with checks and connectors 1 and 2 turn dotted blue, while
            // steps 4 and 5 keep their layout look.
            if (status.equals("Packaging")) {
                tvStep2Title.setTextColor(getResources().getColor(R.color.bluee));
                tvdetails2.setText("আপনার অর্ডারটি কনফার্ম করা হয়েছে, অসংখ্য ধন্যবাদ আমাদের সাথে থাকার জন্য।");
                iconStep2.setImageTintList(null);
                iconStep2Check.setVisibility(View.VISIBLE);
                lineBetweenSteps1.setBackground(getResources().getDrawable(R.drawable.dot_line_blue));

                tvStep3Title.setTextColor(getResources().getColor(R.color.bluee));
                tvdetails3.setText("আপনার অর্ডারটি প্যাকেজিং হচ্ছে। শীঘ্রই এটি পাঠানো হবে।");
                iconStep3.setImageTintList(null);
                iconStep3Check.setVisibility(View.VISIBLE);
                lineBetweenSteps2.setBackground(getResources().getDrawable(R.drawable.dot_line_blue));

                // Every branch sets the same step 1 detail text, so it is filled in for any
                // recognised status.
                tvdetails1.setText("আপনার অর্ডারটি এখনও পেন্ডিং রয়েছে। আমরা শীঘ্রই সেটি প্রক্রিয়া করবো।");

            }

            // Out for Delivery adds step 4 and the third connector on top of the Packaging
            // changes.
            if (status.equals("Out for Delivery")) {
                tvStep2Title.setTextColor(getResources().getColor(R.color.bluee));
                iconStep2.setImageTintList(null);
                tvdetails2.setText("আপনার অর্ডারটি কনফার্ম করা হয়েছে, অসংখ্য ধন্যবাদ আমাদের সাথে থাকার জন্য।");
                iconStep2Check.setVisibility(View.VISIBLE);
                lineBetweenSteps1.setBackground(getResources().getDrawable(R.drawable.dot_line_blue));

                tvStep3Title.setTextColor(getResources().getColor(R.color.bluee));
                tvdetails3.setText("আপনার অর্ডারটি প্যাকেজিং হচ্ছে। শীঘ্রই এটি পাঠানো হবে।");
                iconStep3.setImageTintList(null);
                iconStep3Check.setVisibility(View.VISIBLE);
                lineBetweenSteps2.setBackground(getResources().getDrawable(R.drawable.dot_line_blue));

                tvStep4Title.setTextColor(getResources().getColor(R.color.bluee));
                tvdetails4.setText("আপনার অর্ডারটি ডেলিভারির জন্য পাঠানো হয়েছে। শীঘ্রই এটি আপনার কাছে পৌঁছাবে।");
                iconStep4.setImageTintList(null);
                iconStep4Check.setVisibility(View.VISIBLE);
                lineBetweenSteps3.setBackground(getResources().getDrawable(R.drawable.dot_line_blue));
                tvdetails1.setText("আপনার অর্ডারটি এখনও পেন্ডিং রয়েছে। আমরা শীঘ্রই সেটি প্রক্রিয়া করবো।");
            }


            // Delivered marks all five steps as reached.
            if (status.equals("Delivered")) {
                tvStep2Title.setTextColor(getResources().getColor(R.color.bluee));
                tvdetails2.setText("আপনার অর্ডারটি কনফার্ম করা হয়েছে, অসংখ্য ধন্যবাদ আমাদের সাথে থাকার জন্য।");
                iconStep2.setImageTintList(null);
                iconStep2Check.setVisibility(View.VISIBLE);
                lineBetweenSteps1.setBackground(getResources().getDrawable(R.drawable.dot_line_blue));

                tvStep3Title.setTextColor(getResources().getColor(R.color.bluee));
                tvdetails3.setText("আপনার অর্ডারটি প্যাকেজিং হচ্ছে। শীঘ্রই এটি পাঠানো হবে।");
                iconStep3.setImageTintList(null);
                iconStep3Check.setVisibility(View.VISIBLE);
                lineBetweenSteps2.setBackground(getResources().getDrawable(R.drawable.dot_line_blue));

                tvStep4Title.setTextColor(getResources().getColor(R.color.bluee));
                tvdetails4.setText("আপনার অর্ডারটি ডেলিভারির জন্য পাঠানো হয়েছে। শীঘ্রই এটি আপনার কাছে পৌঁছাবে।");
                iconStep4.setImageTintList(null);
                iconStep4Check.setVisibility(View.VISIBLE);
                lineBetweenSteps3.setBackground(getResources().getDrawable(R.drawable.dot_line_blue));

                // Step 5 has no connector of its own; the code sets lineBetweenSteps3 again.
                tvStep5Title.setTextColor(getResources().getColor(R.color.bluee));
                tvdetails5.setText("আপনার অর্ডারটি সফলভাবে ডেলিভারি করা হয়েছে। ধন্যবাদ!");
                iconStep5.setImageTintList(null);
                iconStep5Check.setVisibility(View.VISIBLE);
                lineBetweenSteps3.setBackground(getResources().getDrawable(R.drawable.dot_line_blue));


                tvdetails1.setText("আপনার অর্ডারটি এখনও পেন্ডিং রয়েছে। আমরা শীঘ্রই সেটি প্রক্রিয়া করবো।");
            }

            // Canceled changes only step 1's detail and step 5, which gets a new title, the
            // home_active colour and a cancel icon with its check hidden; steps 2 to 4 and the
            // connectors are not touched.
            if (status.equals("Canceled")) {
                tvStep5Title.setText("Order Cancelled");
                tvdetails5.setText("দুঃখিত, আপনার অর্ডারটি বাতিল করা হয়েছে।");
                tvStep5Title.setTextColor(getResources().getColor(R.color.home_active));
                iconStep5.setImageTintList(null);
                // The tint is cleared before the image is swapped, so the cancel drawable keeps
                // its own colours.
                iconStep5.setImageResource(R.drawable.order_canceled);
                iconStep5Check.setVisibility(View.GONE);

                tvdetails1.setText("আপনার অর্ডারটি এখনও পেন্ডিং রয়েছে। আমরা শীঘ্রই সেটি প্রক্রিয়া করবো।");

            }


        }

    }
}
