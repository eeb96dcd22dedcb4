/*
 * Serializable pair of an integer count and a label, both set by the constructor.
 */
package app.model;

import java.io.Serializable;

public class AppRecord implements Serializable {

    public int count;
    public String label;

    public AppRecord(int count, String label) {
        this.count = count;
        this.label = label;
    }
}
