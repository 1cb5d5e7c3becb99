/*
 * Runs one player tick: it counts the tick, sends onTimeUpdate to every listener when
 * getCurrentTime() differs from lastReportedTime, then runs each job whose interval has passed.
 * Jobs are timed either by playback position or by elapsed ticks, and their lastTriggered holds
 * the value of the matching clock.
 */
package com.cyneria.luigiPlayer.player;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import unnamed.ViewFactoryConfig;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PlayerTickAction extends Lambda<Unit> implements Function0<Unit> {
    public final PlayerView playerView;

    public PlayerTickAction(PlayerView playerView) {
        super(0);
        this.playerView = playerView;
    }

    @Override
    public final Unit invoke() {
        this.playerView.elapsedTicks += 1L;
        Long lastPositionSeconds = this.playerView.lastReportedTime;
        long positionSeconds = this.playerView.getCurrentTime();
        // On the first tick lastReportedTime is null, so listeners are always notified once.
        if (lastPositionSeconds == null || lastPositionSeconds.longValue() != positionSeconds) {
            this.playerView.lastReportedTime = this.playerView.getCurrentTime();
            this.playerView.getCurrentTime();

            for (PlayerView.PlayerViewListener listener : (ArrayList<PlayerView.PlayerViewListener>) this.playerView.listeners) {
                listener.onTimeUpdate(this.playerView);
            }
        }

        for (ViewFactoryConfig action : (ArrayList<ViewFactoryConfig>) this.playerView.jobs) {
            // Playback-time requests run on media position in seconds, the others on elapsed ticks.
            if (action.usePlaybackTime && Math.abs(this.playerView.getCurrentTime() / 1000L - action.lastTriggered) >= action.interval) {
                action.lastTriggered = this.playerView.getCurrentTime() / 1000L;
                action.callback.invoke();
            }

            if (!action.usePlaybackTime) {
                long elapsedTicks = this.playerView.elapsedTicks;
                // Tick jobs have no abs: with interval 3 and lastTriggered 7, the job fires on
                // tick 10 and then waits until tick 13.
                if (elapsedTicks - action.lastTriggered >= action.interval) {
                    action.lastTriggered = elapsedTicks;
                    action.callback.invoke();
                }
            }
        }

        return Unit.INSTANCE;
    }
}
