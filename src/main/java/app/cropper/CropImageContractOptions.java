/*
 * Holds an image uri together with the cropper options to apply to it, and compares them by value.
 * equals checks both fields with null-tolerant equality, and hashCode multiplies the uri hash by
 * 31 (0 for a null uri) and adds the options hash, so equal instances hash alike.
 */
package app.cropper;

import android.net.Uri;

import com.canhub.cropper.CropImageOptions;

import kotlin.jvm.internal.Intrinsics;

public final class CropImageContractOptions {
    public final Uri uri;
    public final CropImageOptions cropImageOptions;

    public CropImageContractOptions(Uri uri, CropImageOptions cropImageOptions) {
        this.uri = uri;
        this.cropImageOptions = cropImageOptions;
    }

    public boolean equals(Object other) {
if (this == other) {
  return true;
}
if (!(other instanceof CropImageContractOptions)) {
  return false;
}
CropImageContractOptions cropImageContractOptions = (CropImageContractOptions) other;
if (!Intrinsics.areEqual(this.uri, cropImageContractOptions.uri)) {
  return false;
}
if (!Intrinsics.areEqual(this.cropImageOptions, cropImageContractOptions.cropImageOptions)) {
  return false;
}
return true;
}

public int hashCode() {
// With a null uri and an options hash of 7, the result is 0 * 31 + 7 = 7.
return (this.uri == null ? 0 : this.uri.hashCode()) * 31 + this.cropImageOptions.hashCode();
}

    public String toString() {
        return "CropImageContractOptions(uri=" + this.uri + ", cropImageOptions=" + this.cropImageOptions + ')';
    }

}
