/*
 * First step of both account registration and password reset, chosen by UserUtils.isResetPw. The
 * user enters an email; the next button checks that it is non-empty and well formed, then asks the
 * AC account manager whether the address exists. For registration, a free address with the
 * agreement accepted opens RegisterActivity2 with the email. For reset, an existing address opens
 * RegisterActivity2 with the email and IS_RESETPW set to true. The radio button toggles the
 * agreement flag isChecked, and the protocol text opens ProtocolActivity.
 */
package com.aldelio.wifiX785.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.accloud.cloudservice.AC;
import com.accloud.cloudservice.PayloadCallback;
import com.accloud.service.ACException;
import com.aldelio.wifiX785.R;
import com.aldelio.wifiX785.base.BaseActivity;
import com.aldelio.wifiX785.utils.DialogUtils;
import com.aldelio.wifiX785.utils.ToastUtils;
import com.aldelio.wifiX785.utils.UserUtils;

public class RegisterActivity1 extends BaseActivity implements View.OnClickListener {

    private final String TAG = RegisterActivity1.class.getSimpleName();
    private EditText et_email;
    private Button bt_next;
    private RadioButton radioBt;
    private TextView tv_protocol;
    private TextView tv_title;
    private ImageView image_back;
    private Context context;
    private String str_email;
    private boolean isResetPw;
    private boolean isChecked;
    private Dialog dialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
        // context is assigned inside initView, so the dialog can only be created after it.
        dialog = DialogUtils.createLoadingDialog_(context);

    }

    private void initView() {
        context = this;
        // The mode is read once here and decides the layout and which check the next button runs.
        isResetPw = UserUtils.isResetPw(this);
        image_back = findViewById(R.id.image_back);
        et_email = findViewById(R.id.tv_ssid);
        bt_next = findViewById(R.id.bt_next);
        radioBt = findViewById(R.id.radioBt);
        tv_protocol = findViewById(R.id.tv_protocol);
        tv_title = findViewById(R.id.tv_title);
        if (isResetPw) {//说明进入的是忘记密码界面
            // Reset mode hides the agreement and selects the next button; resetPw does not look at
            // isChecked.
            radioBt.setChecked(false);
            radioBt.setVisibility(View.GONE);//隐藏"我同意软件协议"
            tv_protocol.setVisibility(View.GONE);
            tv_title.setText(getString(R.string.register2_aty_reset_pw));//“重置密码”
            bt_next.setSelected(true);
        } else {
            // In register mode the next button stays unclickable until a tap on the radio button
            // enables it.
            bt_next.setClickable(false);//否则为注册
        }
        image_back.setOnClickListener(this);
        bt_next.setOnClickListener(this);
        radioBt.setOnClickListener(this);
        tv_protocol.setOnClickListener(this);
        // isChecked starts from the button's current state, which is false in reset mode.
        isChecked = radioBt.isChecked();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.bt_next:
                str_email = et_email.getText().toString();
                if (TextUtils.isEmpty(str_email)) {//邮箱号不能为空
                    ToastUtils.showToast(context, getString(R.string.login_aty_input_email));
                } else if (!UserUtils.isEmail(str_email)) {//邮箱格式不正确
                    ToastUtils.showToast(context, getString(R.string.register1_aty_email_wrong));
                } else {//否则去注册或重置密码
                    if (isResetPw) {
                        resetPw();
                    } else {
                        // A valid email without the agreement only shows the protocol toast.
                        if (isChecked) {
                            register();
                        } else {
                            ToastUtils.showToast(context, getString(R.string.reg_aty_user_protocol));
                        }
                    }
                }
                break;
            case R.id.radioBt:
                // The checked state is set from isChecked rather than read from the button, so
                // each tap flips it. For example, isChecked false makes the radio checked and the
                // next button selected and clickable, and leaves isChecked true.
                radioBt.setChecked(!isChecked);
                bt_next.setSelected(!isChecked);
                bt_next.setClickable(!isChecked);
                isChecked = !isChecked;
                break;
            case R.id.tv_protocol:
                startActivity(new Intent(this, ProtocolActivity.class));
                break;
        }
    }

    public void register() {
        // No loading dialog here, unlike resetPw; an existing address shows a toast and stays on
        // this screen.
        AC.accountMgr().checkExist(str_email, new PayloadCallback<Boolean>() {
            @Override
            public void success(Boolean exist) {
                if (exist) {
                    ToastUtils.showToast(context, getString(R.string.register1_aty_email_registered));
                } else {
                    Intent intent = new Intent(context, RegisterActivity2.class);
                    intent.putExtra("str_email", str_email);
                    startActivity(intent);
                }
            }

            @Override
            public void error(ACException e) {
                ToastUtils.showErrorToast(context, e.getErrorCode());
            }
        });
    }

    public void resetPw() {
        // The dialog is shown before the request and dismissed at the start of both success and
        // error.
        dialog.show();
        AC.accountMgr().checkExist(str_email, new PayloadCallback<Boolean>() {
            @Override
            public void success(Boolean exist) {
                dialog.dismiss();
                // For reset the address must already exist; otherwise an unknown-address toast is
                // shown.
                if (!exist) {
                    ToastUtils.showToast(context, getString(R.string.register1_aty_unknow_address));
                } else {
                    Intent intent = new Intent(context, RegisterActivity2.class);
                    intent.putExtra("str_email", str_email);
                    intent.putExtra("IS_RESETPW", true);
                    startActivity(intent);
                }
            }

            @Override
            public void error(ACException e) {
                dialog.dismiss();
                ToastUtils.showErrorToast(context, e.getErrorCode());
            }
        });
    }

}
