/*
 * Button handler for the reinstall dialog. Action 0 closes the app, and any other action first
 * calls MarketUtils.gotoMarket and then closes it.
 */
package launch;

import android.content.DialogInterface;

import net.fenvaro.android.xmlparser.activity.ReInstallActivity;
import net.fenvaro.android.xmlparser.utils.MarketUtils;

public final class ReinstallClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ReInstallActivity activity;

    public ReinstallClickListener(ReInstallActivity reInstallActivity, int i) {
        this.action = i;
        this.activity = reInstallActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ReInstallActivity reInstallActivity = this.activity;
        switch (this.action) {
            case 0:
                int i2 = ReInstallActivity.REQUEST_CODE;
                // finishAffinity closes this activity and those below it in its task before
                // System.exit stops the process.
                reInstallActivity.finishAffinity();
                System.exit(0);
                return;

            default:
                int i3 = ReInstallActivity.REQUEST_CODE;
                // The market call comes before finishing, because the process is ended right after
                // it.
                MarketUtils.gotoMarket(reInstallActivity);
                reInstallActivity.finishAffinity();
                System.exit(0);
                return;
        }
    }
}
