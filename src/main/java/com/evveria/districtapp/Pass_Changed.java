/*
 * Shows a single-button screen that sends the user on to Login_Page with a short "Login Now"
 * toast.
 */
package com.evveria.districtapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Pass_Changed extends AppCompatActivity {

    private Button okay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_changed);


        okay=findViewById(R.id.button);


        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Pass_Changed.this,Login_Page.class);
                Toast.makeText(Pass_Changed.this,"Login Now",Toast.LENGTH_SHORT).show();
                startActivity(intent);
                // finish() removes this screen from the back stack, so pressing back on the login
                // page does not return here.
                finish();
            }
        });
    }
}
