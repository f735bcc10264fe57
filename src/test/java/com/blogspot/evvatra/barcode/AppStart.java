/*
 * A single Robolectric test used as a headless launcher: it resolves the start intent, builds and
 * resumes the activity, idles the main looper, prints every shown non-empty text in the view tree
 * and saves a PNG of the decor view. Nothing is asserted, so the run fails only if launching,
 * drawing or writing throws.
 */
package com.blogspot.evvatra.barcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part on Robolectric. Launches the launcher activity (found through the
 * manifest's MAIN/LAUNCHER intent) or, with -Dstart=class, that activity by explicit intent; lets it
 * settle, prints the visible texts and writes target/screenshots/start.png.
 * Run: mvn -B test -Dtest=AppStart [-Dstart=com.blogspot.calviren.activities.PagerActivity]
 */
@RunWith( RobolectricTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
public class AppStart {

    @Test
    public void start() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        // An empty value means the launcher intent is used.
        final String start = System.getProperty( "start", "" );
        final Intent intent = start.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage( context.getPackageName() )
                : new Intent().setClassName( context, start );
        // asSubclass throws ClassCastException if the named class is not an Activity.
        final Class<? extends Activity> type = Class.forName( intent.getComponent().getClassName() )
                .asSubclass( Activity.class );
        final Activity activity = Robolectric.buildActivity( type, intent ).setup().get();
        shadowOf( android.os.Looper.getMainLooper() ).idle();
        final View root = activity.getWindow().getDecorView();
        System.out.println( "Started " + type.getName() + ", title: " + activity.getTitle() );
        printTexts( root );
        // A view that was never laid out has zero size; Math.max keeps the bitmap at least 1x1,
        // since createBitmap rejects zero sizes.
        final Bitmap bitmap = Bitmap.createBitmap( Math.max( 1, root.getWidth() ), Math.max( 1, root.getHeight() ),
                Bitmap.Config.ARGB_8888 );
        root.draw( new Canvas( bitmap ) );
        final File out = new File( "target/screenshots/start.png" );
        // mkdirs creates missing folders; it also returns false when the folder exists, so its
        // result is not used.
        out.getParentFile().mkdirs();
        try( FileOutputStream stream = new FileOutputStream( out ) ) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress( Bitmap.CompressFormat.PNG, 100, stream );
        }
        System.out.println( "Screen: " + out.getAbsolutePath() );
    }

    private static void printTexts( final View view ) {
        // Hidden views are skipped with their whole subtree; isShown also checks every ancestor.
        if( !view.isShown() ) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so they print with their own class names.
        if( view instanceof TextView && ( (TextView) view ).getText().length() > 0 ) {
            System.out.println( "  " + view.getClass().getSimpleName() + ": " + ( (TextView) view ).getText() );
        }
        if( view instanceof ViewGroup ) {
            for( int i = 0; i < ( (ViewGroup) view ).getChildCount(); i++ ) {
                printTexts( ( (ViewGroup) view ).getChildAt( i ) );
            }
        }
    }
}
