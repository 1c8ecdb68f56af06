package app.cropper;

import android.net.Uri;

import com.canhub.cropper.CropImageActivity;

/**
 * Forwards chooser results to the crop activity.
 */
public final class CropActivityCallback implements ImageChooser.ResultCallback {
    public final CropImageActivity activity;

    public CropActivityCallback(CropImageActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancellation goes to j. Success passes the chosen uri to g without a null check.
     */
    @Override
    public void onCancelled() {
        this.activity.j();
    }

    @Override
    public void onSuccess(Uri result) {
        this.activity.g(result);
    }
}
