package com.jt.junying.utils;

/**
 * Shapes the cropper cuts: a square (avatars) or the 7:5 header background.
 */
public enum CropperImageScale {
    square(1, 1, 300, 300), rect(7, 5, 700, 500);

    final int aspectX;
    final int aspectY;
    final int outputX;
    final int outputY;

    CropperImageScale(int aspectX, int aspectY, int outputX, int outputY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
    }
}
