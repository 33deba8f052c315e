package com.cyretor.stjosephprayers;

// data type used in the joseph prayer list view
public class SJPPrayer {
    /**
     * Key passed to getPrayer to load the detail text.
     */
    public int id;
    public String name;
    public String prayer;

    public SJPPrayer(int id, String name, String prayer) {
        this.id = id;
        this.name = name;
        this.prayer = prayer;
    }

}
