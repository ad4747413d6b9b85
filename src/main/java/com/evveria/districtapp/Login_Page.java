/*
 * Checks that both fields are filled, then sends the credentials through the shared Retrofit
 * service and handles its reply on the main thread. A successful reply with a body logs the user
 * in; an error code, an empty body or a network failure leaves the screen open with a toast.
 */
package com.evveria.districtapp;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Email and password login. On success the email is saved in "userData" and the home screen opens.
 */
public class Login_Page extends AppCompatActivity {
    private EditText emailEditText;
    private EditText passwordEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_page);

        emailEditText = findViewById(R.id.emailEditText);
        passwordEditText = findViewById(R.id.passwordEditText);
        Button loginButton = findViewById(R.id.login_button);

        loginButton.setOnClickListener(v -> login());
    }

    private void login() {
        // Only the email is trimmed; spaces typed in the password are sent as part of it.
        String email = emailEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString();

        // Checks run email first and return early, so at most one field shows an error per tap.
        if (email.isEmpty()) {
            emailEditText.setError("Enter your email");
            emailEditText.requestFocus();
            return;
        }
        if (password.isEmpty()) {
            passwordEditText.setError("Enter your password");
            passwordEditText.requestFocus();
            return;
        }

        ApiService apiService = RetrofitClient.getRetrofitInstance().create(ApiService.class);
        // Sends a user object built from the typed email and password, with the first constructor
        // argument left null.
        apiService.login(new user(null, email, password)).enqueue(new Callback<user>() {
            @Override
            public void onResponse(Call<user> call, Response<user> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Stores the email the server returns, not the typed one; MainActivity opens
                    // this screen whenever this key is missing.
                    getSharedPreferences("userData", MODE_PRIVATE).edit()
                            .putString("email", response.body().getEmail())
                            .apply();
                    startActivity(new Intent(Login_Page.this, MainActivity.class));
                    // Finishing removes the login screen so Back from the home screen does not
                    // return here.
                    finish();
                } else {
                    Toast.makeText(Login_Page.this, "Invalid email or password", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<user> call, Throwable t) {
                Toast.makeText(Login_Page.this, "Login failed, check your connection", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
