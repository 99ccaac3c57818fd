// Stand-in for GSYVideoPlayer's GSYVideoManager (not served by any registry): a video player is a
// device we cannot have, and the stand-in player plays nothing, so there is nothing to release.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {

    public static void releaseAllVideos() {
    }
}
