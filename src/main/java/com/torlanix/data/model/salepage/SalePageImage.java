package com.torlanix.data.model.salepage;

/** One of a sale page's pictures. */
public class SalePageImage {
    public String PicUrl;

    public SalePageImage(String picUrl) {
        PicUrl = picUrl;
    }
}
