// Stand-in for the promotion SDK's feedback screen (its feedback server is not here): a text box and Submit,
// which hands the text to an e-mail app (ACTION_SENDTO mailto: the app's PoolConfig feedback address).
package net.fenvaro.android.xmlparser.feedback;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import appinfo.AppInfoProvider;
import net.fenvaro.promotionsdk.R;

public class FeedbackActivity extends AppCompatActivity {
    public static final String EXTRA_NIGHT_MODE = "night_mode";

    /** nightMode: 1 light, 2 dark, -1 follow the app. */
    public static void intentToFeedback(Context context, int nightMode) {
        context.startActivity(new Intent(context, FeedbackActivity.class).putExtra(EXTRA_NIGHT_MODE, nightMode));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.fenvaro_send_feedback);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText text = new EditText(this);
        text.setHint(R.string.fenvaro_feedback_and_suggestion_hint);
        Button submit = new Button(this);
        submit.setText(R.string.fenvaro_submit);
        submit.setOnClickListener(v -> sendMail(text.getText().toString()));
        layout.addView(text);
        layout.addView(submit);
        setContentView(layout);
    }

    void sendMail(String body) {
        String email = getApplication() instanceof AppInfoProvider
                ? ((AppInfoProvider) getApplication()).getPoolConfig().getFeedbackEmail() : "";
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.fenvaro_send_feedback));
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            startActivity(intent);
            finish();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
