/*
 * Shows the user agreement from the old_user_agreement string and closes on the back button.
 */
package com.ralsania.ximoqu.ximoqu.ui.loginandregister;

import android.os.Bundle;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.R;

/** The user agreement shown from the registration form: a fixed text. */
public class AgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ((TextView) findViewById(R.id.tv_agreement)).setText(R.string.old_user_agreement);
        // The exit animation is set right after finish so it applies to this closing.
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
            setActivityOutAnim();
        });
    }
}
