package com.lzy.imagepicker.view;

/** Stands in for ImagePicker's crop view (com.lzy.widget:imagepicker): only the crop frame's shape. */
public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
