// Stand-in for previewlibrary's image entry: one picture of a gallery, by URL.
package com.previewlibrary;

/**
 * Unlike the library's, this interface does not extend Parcelable.
 */
public interface IThumbViewInfo {
    String getUrl();
}
