// Stand-in for the promotion SDK's reinstall gate: a dialog that only quits or goes to the store and then quits
// (launch.ReinstallClickListener, unchanged). It offers no way to go on and never returns RESULT_OK;
// nothing in the app starts it.
package net.fenvaro.android.xmlparser.activity;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import launch.ReinstallClickListener;

public class ReInstallActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 4369;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setMessage("Please install this app from the store.")
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, new ReinstallClickListener(this, 0))
                .setPositiveButton(android.R.string.ok, new ReinstallClickListener(this, 1))
                .show();
    }
}
