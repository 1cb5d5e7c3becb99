/*
 * Handles clicks for two kinds of owner view, chosen by mode. In mode 0 the owner is a TV guide
 * list: a click on a programme that is within player range seeks the player to that programme's
 * start, closes the player options, and refreshes the old and new playing rows. In any other mode
 * the owner is the player controls view: the clicked option's view is taken from the player
 * adapter and slid into either the rich player panel or the option panel, while the main controls
 * fade out.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.models.TvProgrammeObject;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.luigiPlayer.player.controls.PlayerControlsView;

public final class ClickHandler implements View.OnClickListener
{
  /**
   * Only 0 selects the guide branch, and any other value selects the controls branch; owner must
   * be of the matching type, or the cast throws ClassCastException.
   */
  public final int mode;
  public final ConstraintLayout owner;
  /**
   * In mode 0 this is a list position that is one higher than the programme index; in controls
   * mode it is an index into the options list.
   */
  public final int handlerIndex;

  @Override
  public final void onClick(View view)
  {
    // Counts rows while the loop below looks for the programme that is playing now.
    int i = 0;
    switch (mode) {
    case 0:
      {
        TvGuideView guideView = (TvGuideView) owner;
        int position = handlerIndex;
        ViewInstrumentation.onClick(view);
        int playingIndex = -1;
        // Position 0 maps to -1 and is rejected by the bounds check; position 3 opens programs[2].
        int programIndex = position - 1;
        if ((programIndex >= 0) && (programIndex < guideView.programs.size()))
        {
          TvProgrammeObject program = guideView.programs.get(programIndex);
          System.out.println("onProgramClicked : " + program.getProgramName());
          // A programme outside player range is only logged, and the click does nothing else.
          if (guideView.isInPlayerRange(program))
          {
            // find the programme that is playing now
            for (TvProgrammeObject other : guideView.programs)
            {
              // Only the first playing programme is taken; if none matches, playingIndex stays -1
              // and no old row is refreshed.
              if (guideView.isCurrentlyPlaying(other)) {
                playingIndex = i;
                break;
              }
              i++;
            }
            PlayerView playerView = guideView.getPlayerView();
            if (playerView != null) {
              playerView.seekTo(program.getUtcStartDate().getTime());
            }
            PlayerView playerViewForControls = guideView.getPlayerView();
            if (playerViewForControls != null)
            {
              PlayerControlsView controlsView = playerViewForControls.getPlayerControlsView();
              if (controlsView != null) {
                controlsView.hideOptions();
              }
            }
            // Adding 1 turns programme indexes back into list positions, so the row that was
            // playing and the clicked row both redraw.
            if (playingIndex >= 0) {
              guideView.adapter.notifyItemChanged(playingIndex + 1);
            }
            guideView.adapter.notifyItemChanged(programIndex + 1);
            // Records the click with a fixed screen label and the programme name.
            AnalyticsTracker.trackPlayerFloatingClick(guideView.getContext(), "Yay\u0131n Ak\u0131\u015f\u0131", program.getProgramName());
            return;
          }
        }
        return;
      }
    default:
      {
        PlayerControlsView controlsView = (PlayerControlsView) owner;
        int optionIndex = handlerIndex;
        ViewInstrumentation.onClick(view);
        // optionIndex must be a valid index into options, or get throws IndexOutOfBoundsException.
        ControlItem option = (ControlItem) controlsView.options.get(optionIndex);
        PlayerView playerView = controlsView.getPlayerView();
        ErrorNavigator adapter;
        View optionView;
        // When there is no player or adapter, optionView stays null and an empty View is added in
        // its place, so the panel still opens.
        if ((playerView != null) && ((adapter = playerView.getAdapter()) != null)) {
          optionView = adapter.getOrCreateView(option.id);
        } else {
          optionView = null;
        }
        // type 4 opens the rich player panel, the others the option panel
        if (option.id == 4)
        {
          controlsView.binding.richPlayerFrame.addView(optionView == null ? new View(controlsView.getContext()) : optionView);
          // Cancelling the auto-hide timer keeps the controls on screen while the panel is open.
          PlayerControlsView.showControls(controlsView);
          controlsView.autoHideTimer.cancel();
          ConstraintLayout mainContainer = controlsView.binding.mainContainer;
          ViewAnimations.fadeOut(mainContainer, 0, 3);
          // The panel starts slideDistancePx below its final place and slides to 0 while it fades
          // in.
          controlsView.binding.richPlayerContainer.setTranslationY(controlsView.slideDistancePx);
          ConstraintLayout richPlayerContainer = controlsView.binding.richPlayerContainer;
          richPlayerContainer.animate().translationY(0.0F);
          ViewAnimations.fadeIn(richPlayerContainer, 0, 3);
          PlayerView playerViewForAdapter = controlsView.getPlayerView();
          if (playerViewForAdapter != null)
          {
            ErrorNavigator currentAdapter = playerViewForAdapter.getAdapter();
            if (currentAdapter != null) {
              // Tells the adapter that the rich player panel is now showing.
              currentAdapter.setRichPlayerActive(true);
            }
          }
        }
        else
        {
          // The option icon goes on the start side of the title.
          controlsView.binding.optionTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(option.icon, null, null, null);
          controlsView.binding.optionTitle.setText(option.title);
          // Removing the old views first keeps a single option view in the frame.
          controlsView.binding.optionFrame.removeAllViews();
          controlsView.binding.optionFrame.addView(optionView == null ? new View(controlsView.getContext()) : optionView);
          PlayerControlsView.showControls(controlsView);
          controlsView.autoHideTimer.cancel();
          ConstraintLayout mainContainer = controlsView.binding.mainContainer;
          ViewAnimations.fadeOut(mainContainer, 0, 3);
          controlsView.binding.optionContainer.setTranslationY(controlsView.slideDistancePx);
          ConstraintLayout optionContainer = controlsView.binding.optionContainer;
          optionContainer.animate().translationY(0.0F);
          ViewAnimations.fadeIn(optionContainer, 0, 3);
        }
        return;
      }
    }
  }

  public ClickHandler(ConstraintLayout owner, int handlerIndex, int mode)
  {
    this.mode = mode;
    this.owner = owner;
    this.handlerIndex = handlerIndex;
  }
}
