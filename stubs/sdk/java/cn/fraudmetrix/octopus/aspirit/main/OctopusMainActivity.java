// Stand-in for the Octopus SDK's screen (cn.fraudmetrix.octopus.aspirit.main.OctopusMainActivity, vendor
// AAR no registry serves). The SDK would log in to the channel and collect the account's data; this
// screen only takes the account's login name and password, gives the task an id, and reports the task
// result through the app's LocalServer, as OctopusManager expects: 0 = authorised, 1 = cancelled.
package cn.fraudmetrix.octopus.aspirit.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fraudmetrix.octopus.aspirit.R;

import java.util.UUID;

import octopus.aspirit.util.LocalServer;

public class OctopusMainActivity extends Activity {

    public static final int RESULT_AUTHORIZED = 0;
    public static final int RESULT_CANCELLED = 1;

    private final String taskId = UUID.randomUUID().toString();
    private EditText loginName;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(color(intent.getIntExtra("octopus_primary_color", R.color.color_white)));
        ImageView navigation = new ImageView(this);
        navigation.setImageResource(intent.getIntExtra("octopus_nav_image", R.mipmap.img_navigation));
        navigation.setOnClickListener(v -> onBackPressed());
        TextView title = new TextView(this);
        title.setText("Otorisasi " + intent.getStringExtra("octopus_intent_data"));
        title.setTextColor(color(intent.getIntExtra("octopus_title_color", R.color.color_font_grayest)));
        title.setTextSize(intent.getIntExtra("octopus_title_size", 14));
        title.setGravity(intent.getIntExtra("octopus_title_gravity", Gravity.CENTER));
        titleBar.addView(navigation);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(titleBar);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(color(intent.getIntExtra("octopus_status_bar", R.color.color_white)));
        }

        loginName = new EditText(this);
        loginName.setHint("Nama pengguna");
        password = new EditText(this);
        password.setHint("Kata sandi");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button authorize = new Button(this);
        authorize.setText("Otorisasi");
        authorize.setOnClickListener(v -> authorize());
        root.addView(loginName);
        root.addView(password);
        root.addView(authorize);
        setContentView(root);
    }

    private int color(int resource) {
        return ContextCompat.getColor(this, resource);
    }

    private void authorize() {
        if (TextUtils.isEmpty(loginName.getText()) || TextUtils.isEmpty(password.getText())) {
            Toast.makeText(this, "Isi nama pengguna dan kata sandi", Toast.LENGTH_SHORT).show();
            return;
        }
        report(RESULT_AUTHORIZED);
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("octopus_show_warn_dialog", true)) {
            new AlertDialog.Builder(this)
                    .setMessage("Batalkan otorisasi?")
                    .setPositiveButton("Ya", (dialog, which) -> report(RESULT_CANCELLED))
                    .setNegativeButton("Tidak", null)
                    .show();
        } else {
            report(RESULT_CANCELLED);
        }
    }

    private void report(int resultCode) {
        LocalServer.sendTaskResult(taskId, resultCode);
        finish();
    }
}
