// Stand-in for the promotion SDK's AdsHelperProvider: one AdsHelper for the application.
package ads;

import android.app.Application;

import com.fenvaro.promotion.ads.helper.AdsHelper;

public final class AdsHelperProvider {
    private static AdsHelper instance;

    private AdsHelperProvider() {}

    public static synchronized AdsHelper getInstance(Application application) {
        if (instance == null || instance.application != application) {
            instance = new AdsHelper(application);
        }
        return instance;
    }
}
