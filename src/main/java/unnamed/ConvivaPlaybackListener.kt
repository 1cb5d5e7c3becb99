/*
 * Feeds player events into the shared analytics reporter singleton. When the player is Preparing,
 * the ExoPlayer is attached; Seeking flags DVR mode; Playing sends stream details; Idle ends the
 * session and clears metadata. After a switch from a previous item, reportVideoStart fills
 * metadata by data type and sends a playback request. playerView is set only in onStateChanged but
 * is read by both report methods, so a state change must come before any video-data callback that
 * reaches them.
 */
package unnamed

import com.cyneria.luigiPlayer.player.PlayerView
import com.cyneria.luigiPlayer.player.PlayerView.PlayerState

/**
 * Maps player events onto the shared analytics session in VideoAnalyticsReporter. Metadata is filled
 * when a video is switched or starts playing, and the session is ended when the player goes Idle.
 */
class ConvivaPlaybackListener : PlayerView.PlayerViewListener {

    /**
     * Uninitialized until the first onStateChanged; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playerView: PlayerView
    /**
     * Reset to DEFAULT in onVideoDataChanging and set to DVR on seek; only a channel's
     * reportVideoStart copies it into metadata.
     */
    var playbackMode = PlayerMode.DEFAULT

    override fun onReady(value: PlayerView) {}
    override fun onTimeUpdate(value: PlayerView) {}
    override fun onReleased(value: PlayerView) {}

    override fun onStateChanged(view: PlayerView, state: PlayerState) {
        // Logging runs before the view is stored and before any analytics call, so it sees every
        // state, including the ignored ones.
        PlaybackStateLogger.onStateChanged(view, state)
        playerView = view

        when (state) {
            PlayerState.Playing -> reportStreamStart()
            // DVR stays set until the next onVideoDataChanging, so a seek marks every later report
            // for the same item.
            PlayerState.Seeking -> playbackMode = PlayerMode.DVR
            PlayerState.Preparing -> {
                // The player is attached to the analytics object at Preparing, ahead of the
                // Playing event that sends content info.
                VideoAnalyticsReporter.getInstance().getVideoAnalytics().setPlayer(view.requireExoPlayer)
            }
            PlayerState.Idle -> {
                // The session ends before metadata is cleared, so metadata stays set while the end
                // of playback is reported.
                endSession()
                VideoAnalyticsReporter.getInstance().metadata = null

            }

            else -> {}
        }
    }

    override fun onPlayWhenReadyChanged(view: PlayerView, playWhenReady: Boolean, reason: Int) {

    }

    override fun onVideoDataChanged(view: PlayerView, old: DownloadItem?, new: DownloadItem?) {
        // A first load (old is null) sends no playback request; only a switch from an earlier item
        // does.
        if (old != null) {
            reportVideoStart()
        }
    }

    override fun onVideoDataChanging(view: PlayerView, old: DownloadItem?, new: DownloadItem?) {
        // Runs before the new data is in place, so a DVR flag from the previous item does not leak
        // into its metadata.
        playbackMode = PlayerMode.DEFAULT
    }

    fun endSession() {
        val instance = VideoAnalyticsReporter.getInstance()
        // The end is reported before release, and the videoAnalytics reference is dropped last.
        instance.getVideoAnalytics().reportPlaybackEnded()
        instance.getVideoAnalytics().release()
        instance.videoAnalytics = null
    }

    fun reportVideoStart() {
        // Only channel args and content details are handled; any other type returns before the
        // playback request is sent.
        val videoData = playerView.videoData

        when(videoData){
            is ChannelPlayerArgs -> {
                val instance = VideoAnalyticsReporter.getInstance()
                with(instance.getMetadata()) {
                    // Throws ClassCastException if the adapter is not a LiveChannelController.
                    val adapter = playerView.adapter as LiveChannelController
                    // The outer class name keeps the listener's playbackMode apart from the
                    // metadata's own playerMode.
                    playerMode = this@ConvivaPlaybackListener.playbackMode
                    live = playerView.isLive
                    showTitle = playerView.title
                    channelId = videoData.channel?.getChannelId()
                    contentType = ContentType2.LIVE
                    categoryName = videoData.channel?.getChannelCategoryName()
                    contentKind = ContentKind.CHANNEL

                    val currentProgram = adapter.programme
                    title = currentProgram?.getProgramName()
                    // With no current programme this becomes "0".
                    duration = (currentProgram?.getDurationSeconds() ?: 0).toString()

                    val programId = currentProgram?.getEpgProgramId()
                    currentProgram?.getProgramName()
                    contentId =  programId

                    // A product replaces the programme-name title; when its seasonId is set, the
                    // title is composite. Series "X", season "2", episode "5", name "Y" gives "X -
                    // 2.S.B5 - Y", with seasonName falling back to "2.Sezon".
                    currentProgram?.getProduct()?.let { product ->
                        title = product.getName()
                        product.getName()
                        genre = product.getGenre()
                        if (!AppUtils.isBlankOrNullString(product.getSeasonId())) {
                            title = if (product.getSeasonNo().isNullOrEmpty()) product.getName()
                            else "${product.getSeriesName()} - ${product.getSeasonNo()}.S.B${product.getEpisodeNo()} - ${product.getName()}"

                            seasonName = product.getSeasonName() ?: "${product.getSeasonNo()}.Sezon"
                            seasonNo = product.getSeasonNo()
                            episodeNo = product.getEpisodeNo()
                        }
                        // These run whether or not a season id exists, so they overwrite the
                        // season and episode values set just above with the same product values.
                        seriesName = product.getSeriesName()
                        seasonNo = product.getSeasonNo()
                        episodeNo = product.getEpisodeNo()
                        episodeName = product.getName()
                    }

                    // Applied after the product block, so a match's title, contentId and EVENT
                    // kind win over the product's.
                    currentProgram?.getMatch()?.let { match ->
                        title = "${match.homeTeamName} - ${match.visitorTeamName}"
                        leagueName = match.leagueName
                        homeTeamName = match.homeTeamName
                        visitorTeamName = match.visitorTeamName
                        homeTeamId = match.homeTeamId
                        visitorTeamId = match.visitorTeamId
                        contentId = match.id
                        contentKind = ContentKind.EVENT
                    }

                    pageName = PageMapping.getPageName(playerView.context, true)
                }
            }


            is ContentDetails -> {
                val instance = VideoAnalyticsReporter.getInstance()
                with(instance.getMetadata()) {
                    val currentData = playerView.videoData
                    // videoData is read a second time and cast again; the outer when has already
                    // checked its type.
                    currentData?.let {it as ContentDetails

                        val selectedSeasonNo = it.episode?.getSeasonNo()
                        // Null when the series has no season whose number equals the episode's.
                        val selectedSeason = it.series?.getSeasonList()?.find { season -> season.getSeasonNo() == selectedSeasonNo }

                        // Season 1, episode 3, titled "Z" gives "1.S:B3 - Z". Any missing part
                        // renders as "null" in the string.
                        val seasonContentTitle = "${selectedSeason?.getSeasonNo()}.S:B${it.episode?.getEpisodeNo()} - ${it.episode?.getTitleRegional()}"

                        // With a series title, "S" and the example above give "S - 1.S:B3 - Z".
                        // Without one, only the episode title is used.
                        this.title = if (it.series?.getTitleRegional() == null) {
                            it.episode?.getTitleRegional()
                        } else {
                            "${it.series?.getTitleRegional()} - $seasonContentTitle"
                        }
                        contentKind = ContentKind.EPISODES
                        contentType = ContentType2.VOD
                        live = false
                        seriesName = it.series?.getTitleOriginal()
                        // A null season number becomes the string "null", and the same holds for
                        // episodeNo below.
                        seasonNo = selectedSeasonNo.toString()
                        seasonName = selectedSeason?.getSeasonName()
                        episodeNo = it.episode?.getEpisodeNo().toString()
                        episodeName = it.episode?.getTitleRegional()

                        this.genre = it.genre
                        contentId = it.contentId

                        pageName = PageMapping.getPageName(playerView.context, true)
                        // "n/a" is used when the episode or its duration is missing.
                        duration = it.episode?.getTotalDuration() ?: "n/a"
                    }
                }
            }

            else -> return
        }

        // Sent only after metadata has been filled for one of the two handled types.
        VideoAnalyticsReporter.getInstance().reportPlaybackRequest(playerView.context)
    }

    fun reportStreamStart() {

        val instance = VideoAnalyticsReporter.getInstance()
         // Nothing is sent when videoData is null. The default resource and play session come
         // from a MediaSourceSelector; other data sends them as null.
         playerView.videoData?.let {
        // A safe cast, so non-selector data still sends its stream URL.
        val source = it as? MediaSourceSelector
        val analytics = instance.getVideoAnalytics()
        val convivaConfiguration = hashMapOf<String, Any?>()
        with(convivaConfiguration) {
            put("Conviva.streamUrl", it.streamUrl)
            // The first CDN's provider. It is null when the list is empty or any link in the chain
            // is null.
            put("Conviva.defaultResource", source?.cdnModel?.getCdnList()?.firstOrNull()?.getProvider_str())
            put("playSessionId", source?.multiPlaySessionKey)
        }

            // Sent on every Playing event, so resuming play sends the same info again.
            analytics.setContentInfo(convivaConfiguration)
        }
    }
}
