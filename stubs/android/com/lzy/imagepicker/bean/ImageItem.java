package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** Stands in for ImagePicker's picked image (com.lzy.widget:imagepicker): its file path. */
public class ImageItem implements Serializable {
    public String path;
}
