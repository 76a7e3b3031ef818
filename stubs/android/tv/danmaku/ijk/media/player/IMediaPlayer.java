// Stands in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media:ijkplayer-java 0.7.4, not on Maven
// Central), which the JieCao player (fm.jiecao:jiecaovideoplayer) is built against.
package tv.danmaku.ijk.media.player;

/** A media player and the callbacks it makes. */
public interface IMediaPlayer {

    /**
     * Declares only the size getters; ijkplayer's interface also declares playback calls such as
     * start and seekTo.
     */
    int getVideoWidth();

    int getVideoHeight();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }
}
