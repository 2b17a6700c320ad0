// Stand-in for the promotion SDK's terms-text link listener: the privacy link calls the launcher's privacy hook.
package links;

import android.view.View;

import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity;

public final class TermsLinkListener implements View.OnClickListener {
    public final AbstractLaunchActivity activity;

    public TermsLinkListener(AbstractLaunchActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPrivacyPolicy();
    }
}
