/*
 * Holds identifiers of string resources for Firebase and Google service setup; each value is a
 * lookup handle, and the strings themselves come from Resources.getString.
 */
package com.fenvaro.dalledor1;

public final class R$string {
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131886183;
    public static int default_web_client_id = 2131886380;
    public static int gcm_defaultSenderId = 2131886392;
    public static int google_api_key = 2131886397;
    public static int google_app_id = 2131886398;
    public static int google_crash_reporting_api_key = 2131886399;
    public static int google_storage_bucket = 2131886400;
    public static int project_id = 2131886540;

    private R$string() {
    }
}
