/*
 * A plain row of the ruler table that ContextUtils.getRulers fills column by column; type selects
 * the label in defaultEditValue.
 */
package model;

/**
 * One saved record of the table ruler (flat, beeline or protractor).
 */
public class RulerRecord {
    public long id;
    public String name;
    public String model;
    public int type;
    public float w;
    public float h;
    public String unit;
    public long time;

    public String getName() { return name; }
}
