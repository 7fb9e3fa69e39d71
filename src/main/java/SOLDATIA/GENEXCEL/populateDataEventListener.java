/*
 * Callback through which listeners receive populateDataEvent objects.
 */
package SOLDATIA.GENEXCEL;

import java.util.EventListener;

public interface populateDataEventListener extends EventListener{
    public void populateDataOccurred(populateDataEvent pde);
}
