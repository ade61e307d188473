// Stand-in for Android-Image-Cropper (not available here): picks an image and returns it whole (the default crop) as a JPEG file Uri.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Only a content picker is offered in this stub, while the library's chooser also
            // lists camera apps.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent result = new Intent();
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IOException("Not an image: " + data.getData());
                }
                File file = File.createTempFile("cropped", ".jpg", getCacheDir());
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                setResult(RESULT_OK, result.putExtra(CropImage.EXTRA_URI, Uri.fromFile(file)));
            } catch (Exception e) {
                setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result.putExtra(CropImage.EXTRA_ERROR, e));
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
