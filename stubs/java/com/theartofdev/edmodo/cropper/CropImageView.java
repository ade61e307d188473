// Stand-in for Android-Image-Cropper (not available here): the guidelines option (the stand-in crop screen draws none).
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {ON}
}
