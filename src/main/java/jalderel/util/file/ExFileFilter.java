/*
 * Accepts file names ending with the suffix given at construction and logs each name checked; a
 * null name is always rejected.
 */
package jalderel.util.file;

import android.util.Log;

import java.io.File;
import java.io.FilenameFilter;

public class ExFileFilter implements FilenameFilter {
    
    private String filterStr = null;
    
    public ExFileFilter(String filterStr) {
        this.filterStr = filterStr;
    }

    @Override
    public boolean accept(File dir, String name) {
        Log.v("Filer", "filter2 : "+name);
        return ((name != null) ? name.endsWith(filterStr) : false);
    }
}
