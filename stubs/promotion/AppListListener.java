// Stand-in for the promotion SDK's recommended-app list callback (the list never arrives here).
package promotion;

import java.util.ArrayList;

public interface AppListListener {
    void onListUpdated(ArrayList arrayList);
}
