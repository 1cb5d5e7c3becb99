package unnamed

import com.cyneria.luigiPlayer.player.PlayerView
import com.cyneria.luigiPlayer.player.PlayerView.PlayerState
import org.json.JSONObject

/**
 * Maps player events onto the shared analytics session in AnalyticsManager. Metadata is filled
 * when a video is switched or starts playing, and the session is ended when the player goes Idle.
 */
class ConvivaPlaybackListener : PlayerEventListener {

    /**
     * This is reassigned on every state change. reportVideoStart and reportStreamStart read it, so
     * calling either before the first state change throws UninitializedPropertyAccessException.
     */
    lateinit var playerView: PlayerView
    /**
     * This is set to DVR once a seek is seen and reset to DEFAULT on every video switch.
     * reportVideoStart copies it into the metadata.
     */
    var playbackMode = PlayerMode.DEFAULT

    override fun onPlayerAttached(view: PlayerView) {}
    override fun onPlayerShown(view: PlayerView){}
    override fun onPlayerHidden(view: PlayerView){}

    override fun onPlayerStateChanged(view: PlayerView, state: PlayerState) {
        PlaybackStateLogger.onStateChanged(view, state)
        playerView = view

        when (state) {
            PlayerState.Playing -> reportStreamStart()
            PlayerState.Seeking -> playbackMode = PlayerMode.DVR
            PlayerState.Preparing -> {
                // The player is handed to analytics at Preparing, so it is in place before Playing
                // triggers reportStreamStart.
                AnalyticsManager.getInstance().videoAnalytics.setPlayer(view.requireExoPlayer)
            }
            PlayerState.Idle -> {
                endSession()
                // Metadata is cleared only after the session has ended, so the end report can
                // still see it and the next video does not reuse it.
                AnalyticsManager.getInstance().metadata = null

            }

            else -> {}
        }
    }

    override fun onPlayWhenReadyChanged(view: PlayerView, playWhenReady: Boolean, reason: Int) {

    }

    override fun onVideoDataChanged(view: PlayerView, old: VideoData?, new: VideoData?) {}
    override fun onSeekFinished() {}

    override fun onVideoSwitched(view: PlayerView, old: VideoData?, new: VideoData?) {
        playbackMode = PlayerMode.DEFAULT
        // Nothing is reported for the first video, where old is null. Only a switch away from a
        // previous video reports a start.
        if (old != null) {
            reportVideoStart()
        }
    }

    fun endSession() {
        val instance = AnalyticsManager.getInstance()
        // The end is reported before release, and the convivaAnalytics reference is dropped last.
        instance.videoAnalytics.reportPlaybackEnded()
        instance.videoAnalytics.release()
        instance.convivaAnalytics = null
    }

    fun reportVideoStart() {
        val videoData = playerView.videoData

        when(videoData){
            is ChannelPlayerArgs -> {
                val instance = AnalyticsManager.getInstance()
                with(instance.requireMetadata()) {
                    val adapter = playerView.adapter as LiveChannelController
                    // The outer class name is needed here. Inside with(metadata), a bare
                    // playbackMode resolves to the metadata's own property, so both sides would be
                    // the same field.
                    playbackMode = this@ConvivaPlaybackListener.playbackMode
                    isLive = playerView.isLiveStream()
                    playerTitle = playerView.getTitle()
                    channelId = videoData.channel?.getChannelId()
                    contentSource = ContentSource.LIVE
                    channelCategory = videoData.channel?.getChannelCategoryName()
                    contentKind = ContentKind.CHANNEL

                    val currentProgram = adapter.currentProgram
                    contentTitle = currentProgram?.getProgramName()
                    // The duration falls back to 0 when no current program is known.
                    durationSeconds = currentProgram?.getDurationSeconds() ?: 0

                    val programId = currentProgram?.getEpgProgramId()
                    currentProgram?.getProgramName()
                    contentId =  programId

                    // Later blocks overwrite earlier values. Product data replaces the program
                    // title, and match data then replaces both the title and contentId and sets
                    // the kind to EVENT.
                    currentProgram?.getProduct()?.let { product ->
                        contentTitle = product.getName()
                        product.getName()
                        genre = product.getGenre()
                        if (!TextChecks.isBlankOrNullString(product.getSeasonId())) {
                            // Example: series "X", season "2", episode "5" and name "Y" give "X -
                            // 2.S.B5 - Y". Without a season number, the product name alone is
                            // used.
                            contentTitle = if (product.getSeasonNo().isNullOrEmpty()) product.getName()
                            else "${product.getSeriesName()} - ${product.getSeasonNo()}.S.B${product.getEpisodeNo()} - ${product.getName()}"

                            // Without a season name, the season number is used instead, e.g.
                            // "3.Sezon".
                            seasonName = product.getSeasonName() ?: "${product.getSeasonNo()}.Sezon"
                            seasonNo = product.getSeasonNo()
                            episodeNo = product.getEpisodeNo()
                        }
                        seriesName = product.getSeriesName()
                        seasonNo = product.getSeasonNo()
                        episodeNo = product.getEpisodeNo()
                        productName = product.getName()
                    }

                    currentProgram?.getMatch()?.let { match ->
                        contentTitle = "${match.homeTeamName} - ${match.visitorTeamName}"
                        leagueName = match.leagueName
                        homeTeam = match.homeTeamName
                        visitorTeam = match.visitorTeamName
                        homeTeamId = match.homeTeamId
                        visitorTeamId = match.visitorTeamId
                        contentId = match.id
                        contentKind = ContentKind.EVENT
                    }

                    screenName = "player"
                    pageName = PageNameResolver.getPageName(playerView.context, true)
                }
            }


            is PlaybackState -> {
                val instance = AnalyticsManager.getInstance()
                with(instance.requireMetadata()) {
                    val currentData = playerView.videoData
                    currentData?.let {it as PlaybackState

                        val selectedSeasonNo = it.episodeProducts?.getSeasonNo()
                        val selectedSeason = it.seriesProducts?.getSeasonList()?.find { season -> season.getSeasonNo() == selectedSeasonNo }

                        // Example: season 2, episode 5 and title "Y" give "2.S:B5 - Y". Any
                        // missing part is rendered as the text "null".
                        val seasonContentTitle = "${selectedSeason?.getSeasonNo()}.S:B${it.episodeProducts?.getEpisodeNo()} - ${it.episodeProducts?.getTitleRegional()}"

                        // Without a series title, the episode title alone is used. Otherwise the
                        // result looks like "Series - 2.S:B5 - Y".
                        this.contentTitle = if (it.seriesProducts?.getTitleRegional() == null) {
                            it.episodeProducts?.getTitleRegional()
                        } else {
                            "${it.seriesProducts?.getTitleRegional()} - $seasonContentTitle"
                        }
                        contentKind = ContentKind.EPISODES
                        contentSource = ContentSource.VOD
                        isLive = false
                        seriesName = it.seriesProducts?.getTitleOriginal()
                        // Calling toString on a null number gives the string "null", not a null
                        // value.
                        seasonNo = selectedSeasonNo.toString()
                        seasonName = selectedSeason?.getSeasonName()
                        episodeNo = it.episodeProducts?.getEpisodeNo().toString()
                        productName = it.episodeProducts?.getTitleRegional()

                        this.genre = it.genre
                        contentId = it.contentId

                        screenName = "player"
                        pageName = PageNameResolver.getPageName(playerView.context, true)
                        // "n/a" is used when the duration is unknown.
                        contentLengthLabel = it.durationMs?.toString() ?: "n/a"
                    }
                }
            }

            else -> return
        }

        // Only the two handled data types reach this call. Any other data returns earlier without
        // a request.
        AnalyticsManager.getInstance().reportPlaybackRequest(playerView.context)
    }

    fun reportStreamStart() {

        val instance = AnalyticsManager.getInstance()
        val metadata = instance.requireMetadata()
         // Nothing is sent when videoData is null. Non-null data that is not a MediaSourceSelector
         // throws ClassCastException.
         playerView.videoData?.let { it as MediaSourceSelector
        with(metadata) {
            streamUrl = it.streamUrl
            // The first CDN in the list is taken as the default. The value is null when the list
            // is empty or missing.
            defaultResource = it.cdnModel?.getCdnList()?.firstOrNull()?.getProvider_str()
            playSessionId = it.multiPlaySessionKey
        }

        playerView.context
        val analytics = instance.videoAnalytics
        val convivaConfiguration = hashMapOf<String, Any?>()
        with(convivaConfiguration) {
            // These values are read back from the metadata that was just filled from videoData.
            put("Conviva.streamUrl", instance.metadata.streamUrl)
            put("Conviva.defaultResource", instance.metadata.defaultResource)
            put("playSessionId", instance.metadata.playSessionId)
        }

            JSONObject(convivaConfiguration).toString()
            analytics.setContentInfo(convivaConfiguration)
        }
    }
}
