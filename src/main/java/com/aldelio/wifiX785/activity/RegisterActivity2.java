/*
 * Shows the second registration step: a true IS_RESETPW extra switches the title to the
 * reset-password text, the str_email extra fills the email field, and the back image closes the
 * screen.
 */
package com.aldelio.wifiX785.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aldelio.wifiX785.R;
import com.aldelio.wifiX785.base.BaseActivity;

/**
 * Second step of registration or password reset: shows the email handed on by RegisterActivity1.
 */
public class RegisterActivity2 extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);
        // The flag defaults to false, so an intent without it keeps the layout's registration
        // title.
        if (getIntent().getBooleanExtra("IS_RESETPW", false)) {
            ((TextView) findViewById(R.id.tv_title)).setText(R.string.register2_aty_reset_pw);
        }
        ((TextView) findViewById(R.id.tv_email)).setText(getIntent().getStringExtra("str_email"));
        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
