// Stand-in for the promotion SDK's ad item that carries its rules.
package ruleholder;

import aditem.AdItem;
import rulemap.AdRuleMap;

public class AdItemRuleHolder extends AdItem {
    public AdRuleMap ruleMap;
}
