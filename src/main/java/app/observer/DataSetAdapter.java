/*
 * Abstract adapter base: subclasses supply getCount, and registerObserver only enters and leaves
 * the instance's monitor.
 */
package app.observer;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class DataSetAdapter {
    public abstract int getCount();
    public void registerObserver(DataSetObserver observer) {
        synchronized(this) {
        }
    }

    public DataSetAdapter() {
        super();
        new DataSetObservable();
    }
}
