/*
 * Holds the zoom screen's image view, repository and code id. Drawing the code waits until the
 * image has been laid out, so its real size is known.
 */
package com.blogspot.evvatra.barcode.ui.details;

import android.support.v7.app.AppCompatActivity;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.blogspot.evvatra.barcode.model.CodeList;

public class CodeZoomBaseActivity extends AppCompatActivity {

    ImageView image;

    CodeList codeRepository;
    long codeId;

    void loadImageWhenLaidOut() {
        ViewTreeObserver observer = image.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ZoomLayoutListener(this));
        }
    }
}
