/*
 * Stand-in for the PhotoView library (uk.co.senab.photoview), which no package registry serves.
 * Holds only the listener type that the app code uses.
 */
package uk.co.senab.photoview;

import android.view.View;

public class PhotoViewAttacher {

    /**
     * 图片被单击时回调,x/y 为点击位置(相对于视图)
     */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
