// Stand-in for the promotion SDK's rule map: ad rules by ad type.
package rulemap;

import android.util.SparseArray;

public class AdRuleMap {
    public final SparseArray<Object> rules;

    public AdRuleMap(SparseArray<Object> rules) {
        this.rules = rules;
    }
}
