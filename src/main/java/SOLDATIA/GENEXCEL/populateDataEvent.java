/*
 * An event carrying one integer percentage, fixed at construction and read with getPerc, along
 * with its source.
 */
package SOLDATIA.GENEXCEL;

import java.util.EventObject;

public class populateDataEvent extends EventObject {

    int percentage = 0;

    public populateDataEvent(Object source, int perc) {
        super(source);
        this.percentage = perc;
    }

    public int getPerc() {
        return this.percentage;
    }
}
