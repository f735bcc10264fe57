/*
 * Sets the private static instance fields of SharedCodeList and CodeTypeRankerSingleton to null
 * through reflection and empties PagerController.codes; tests call reset from @Before.
 */
package com.blogspot.evvatra.barcode;

import com.blogspot.calviren.activities.PagerController;
import com.blogspot.evvatra.barcode.model.SharedCodeList;
import com.blogspot.evvatra.barcode.ui.edit.CodeTypeRankerSingleton;

import java.lang.reflect.Field;

/**
 * Each Robolectric test gets a new application and database, but the app's singletons are static:
 * reset() forgets them, as a fresh process would.
 */
public final class Fixtures {

    private Fixtures() {
    }

    public static void reset() throws Exception {
        clear( SharedCodeList.class, "instance" );
        clear( CodeTypeRankerSingleton.class, "instance" );
        // codes is a shared static list, so it is emptied in place.
        PagerController.codes.clear();
    }

    private static void clear( final Class<?> type, final String name ) throws Exception {
        // A renamed field raises NoSuchFieldException, failing the test's setup.
        final Field field = type.getDeclaredField( name );
        // setAccessible allows writing a private field; set(null, ...) targets the static one.
        field.setAccessible( true );
        field.set( null, null );
    }
}
