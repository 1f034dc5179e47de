/*
 * Holds styleable attribute id arrays and the position of each attribute within them, the layout
 * that obtainStyledAttributes results are read by.
 */
package com.ElroLia.Hotel;

public final class ResourceIds {

    public static final int[] AutoScaleTextView = new int[] {0x7f010001};
    public static final int AutoScaleTextView_minTextSize = 0;

    /**
     * Order matters here: Carousel_android_gravity = 0 reads the first entry and Carousel_Names =
     * 8 the ninth. The array and the index constants must change together.
     */
    public static final int[] Carousel = new int[] {0x010100af, 0x01010112, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008};
    public static final int Carousel_android_gravity = 0;
    public static final int Carousel_android_animationDuration = 1;
    public static final int Carousel_UseReflection = 2;
    public static final int Carousel_Items = 3;
    public static final int Carousel_SelectedItem = 4;
    public static final int Carousel_maxTheta = 5;
    public static final int Carousel_minQuantity = 6;
    public static final int Carousel_maxQuantity = 7;
    public static final int Carousel_Names = 8;
}
