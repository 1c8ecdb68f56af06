package app.cropper;

import android.net.Uri;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageIntentChooser;

/**
 * Forwards chooser results to the crop activity.
 */
public final class CropActivityCallback implements CropImageIntentChooser.ResultCallback {
    public final CropImageActivity activity;

    public CropActivityCallback(CropImageActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancellation goes to setResultCancel. Success passes the chosen uri to onPickImageResult
     * without a null check.
     */
    @Override
    public void onCancelled() {
        this.activity.setResultCancel();
    }

    @Override
    public void onSuccess(Uri result) {
        ResultDispatcher.pickImageResult(this.activity, result);
    }
}
