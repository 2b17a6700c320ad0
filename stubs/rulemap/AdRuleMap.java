// Stand-in for the promotion SDK's rule map: ad rules by ad type.
package rulemap;

import android.util.SparseArray;

public class AdRuleMap {
    public SparseArray<Object> rules;
}
