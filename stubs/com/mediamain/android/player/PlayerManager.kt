// Stand-in for the com.mediamain.android SDK's PlayerManager, which no registry here serves: plays
// one clip at a time through Android's MediaPlayer.
package com.mediamain.android.player

import android.media.MediaPlayer
import com.lzx.starrysky.SongInfo

class PlayerManager private constructor() {
    private var player: MediaPlayer? = null
    private var onCompletion: (() -> Unit)? = null

    /** [listener] runs when a clip that plays reaches its end. */
    fun setOnCompletionListener(listener: () -> Unit) {
        onCompletion = listener
    }

    /** Stops the clip that plays, if any, and streams [info]'s address. */
    fun playMusicByInfo(info: SongInfo) {
        stopMusic()
        player = MediaPlayer().apply {
            setDataSource(info.songUrl)
            setOnPreparedListener { it.start() }
            setOnCompletionListener { onCompletion?.invoke() }
            prepareAsync()
        }
    }

    fun stopMusic() {
        player?.release()
        player = null
    }

    companion object {
        private val instance = PlayerManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
