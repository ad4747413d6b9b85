package com.evveria.districtapp;

/**
 * The body of users/add and users/login, and the user the server sends back.
 */
public class user {
    private String name;
    private String email;
    private String password;

    public user(String name, String email, String password) {
        this.name = name;
        this.email = email;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
