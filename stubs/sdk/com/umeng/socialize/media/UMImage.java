// Stand-in for Umeng share's UMImage (not served by any registry): the url of a share thumbnail.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
