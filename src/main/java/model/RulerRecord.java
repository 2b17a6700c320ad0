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

    public long getId() { return id; }
    public String getName() { return name; }
    public String getModel() { return model; }
    public int getType() { return type; }
    public float getW() { return w; }
    public float getH() { return h; }
    public String getUnit() { return unit; }
    public long getTime() { return time; }
}
