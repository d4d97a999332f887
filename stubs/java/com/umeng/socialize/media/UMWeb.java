// Stand-in for Umeng share's UMWeb: a web link to share with title, description and thumbnail. No share
// SDK takes it, so none of them is kept.
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
