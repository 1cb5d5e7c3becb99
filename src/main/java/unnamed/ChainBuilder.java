/*
 * Turns chains of mutually linked widgets into rows of a linear system, one orientation per call.
 * A first pass walks each chain once and caches on its ChainState the first, last, visible and
 * match-constraint widgets, the weight totals and the next-widget links, then marks it computed so
 * later calls reuse that cache. A second pass handles chains whose first widget is in the given
 * list, or all chains when the list is null. For each it adds rows for every link, for the chain
 * ends, for the container when it wraps content, for weight ratios between match-constraint
 * widgets, and for the placement chosen by the head widget's chain style.
 */
package unnamed;

import java.util.ArrayList;

public final class ChainBuilder {
  /**
   * Collects the chains of the container for the given orientation and adds their constraints
   * to the linear system. Only chains whose first widget is in {@code list} are applied, unless
   * {@code list} is null.
   */
  public static void applyChainConstraints(
      WidgetContainer constraintWidgetContainer,
      LinearSystem linearSystem,
      ArrayList<Widget> list,
      int orientation) {
    // Orientation 0 selects the horizontal chains and anchor pair 0 and 1; any other value selects
    // the vertical chains and anchor pair 2 and 3. So startType is the begin anchor index and
    // startType + 1 the end anchor index.
    int count;
    ChainState[] chains;
    int startType;
    if (orientation == 0) {
      count = constraintWidgetContainer.horizontalChainCount;
      chains = constraintWidgetContainer.horizontalChains;
      startType = 0;
    } else {
      count = constraintWidgetContainer.verticalChainCount;
      chains = constraintWidgetContainer.verticalChains;
      startType = 2;
    }
    for (int i = 0; i < count; i++) {
      ChainState chain = chains[i];

      // Only an uncomputed chain is walked, and computed is set after this block in every case, so
      // a later call never refreshes the cached fields below.
      if (!chain.computed) {
        // The first pass indexes anchors by the chain's own dimension, not by orientation;
        // dimension 1 gives offset 2, so anchors 2 and 3 are read.
        int offset = chain.dimension * 2;
        Widget current = chain.first;
        Widget previous = current;
        boolean done = false;
        while (!done) {
          // visited counts every widget walked, including those with visibility 8, so weighted
          // below holds only when every walked widget was also counted in total.
          chain.visited++;
          int dimension = chain.dimension;
          // Clears the links from an earlier walk before rebuilding them, so a widget no longer in
          // the chain cannot be reached through a stale link.
          current.nextChainWidgets[dimension] = null;
          current.nextMatchWidgets[dimension] = null;
          if (current.mVisibility != 8) {
            current.getDimensionBehaviour(dimension);
            current.mListAnchors[offset].getMargin();
            current.mListAnchors[offset + 1].getMargin();
            current.mListAnchors[offset].getMargin();
            current.mListAnchors[offset + 1].getMargin();
            // firstVisible is set only by the first widget whose visibility is not 8, while
            // lastVisible moves on with each such widget.
            if (chain.firstVisible == null) {
              chain.firstVisible = current;
            }
            chain.lastVisible = current;
            Widget.DimensionBehaviour[] behaviours = current.mListDimensionBehaviors;
            int chainDimension = chain.dimension;
            // total counts visible match-constraint widgets whose resolved default is 0, 2 or 3,
            // but only positive weights add to totalWeight; weights 2, -1 and 3 give total 3 and
            // totalWeight 5.
            if (behaviours[chainDimension] == Widget.DimensionBehaviour.MATCH_CONSTRAINT) {
              int[] defaults = current.mResolvedMatchConstraintDefault;
              if (defaults[chainDimension] == 0
                  || defaults[chainDimension] == 3
                  || defaults[chainDimension] == 2) {
                chain.total++;
                float[] weights = current.mWeight;
                float weight = weights[chainDimension];
                if (weight > 0.0F) {
                  chain.totalWeight += weights[chainDimension];
                }
                // Visible match-constraint widgets in spread or ratio mode share the weights
                if (current.mVisibility != 8
                    && behaviours[chainDimension] == Widget.DimensionBehaviour.MATCH_CONSTRAINT
                    && (defaults[chainDimension] == 0 || defaults[chainDimension] == 3)) {
                  if (weight < 0.0F) {
                    chain.hasUndefinedWeights = true;
                  } else {
                    chain.hasDefinedWeights = true;
                  }
                  if (chain.widgetsMatchCount == null) {
                    chain.widgetsMatchCount = new ArrayList<>();
                  }
                  chain.widgetsMatchCount.add(current);
                }
                // Counted widgets are linked in walk order through nextMatchWidgets, from
                // firstMatch to lastMatch.
                if (chain.firstMatch == null) {
                  chain.firstMatch = current;
                }
                Widget lastMatch = chain.lastMatch;
                if (lastMatch != null) {
                  lastMatch.nextMatchWidgets[chain.dimension] = current;
                }
                chain.lastMatch = current;
              }
            }
          }
          // On the first step previous equals current, so no widget is linked to itself.
          if (previous != current) {
            previous.nextChainWidgets[chain.dimension] = current;
          }
          // A widget follows only if its begin anchor targets back to the current widget. A
          // one-way link ends the chain, and the current widget is then kept as the last one.
          ConstraintAnchor endTarget = current.mListAnchors[offset + 1].mTarget;
          Widget next;
          if (endTarget != null) {
            next = endTarget.mOwner;
            ConstraintAnchor[] nextAnchors = next.mListAnchors;
            if (nextAnchors[offset].mTarget == null
                || nextAnchors[offset].mTarget.mOwner != current) {
              next = null;
            }
          } else {
            next = null;
          }
          if (next == null) {
            next = current;
            done = true;
          }
          previous = current;
          current = next;
        }
        Widget firstVisibleWidget = chain.firstVisible;
        if (firstVisibleWidget != null) {
          firstVisibleWidget.mListAnchors[offset].getMargin();
        }
        Widget lastVisibleWidget = chain.lastVisible;
        if (lastVisibleWidget != null) {
          offset++;
          lastVisibleWidget.mListAnchors[offset].getMargin();
        }
        // The head, which supplies the chain style and bias, is the last widget only for a
        // reversed horizontal chain; in every other case it is the first.
        chain.last = current;
        if (chain.dimension == 0 && chain.reversed) {
          chain.head = current;
        } else {
          chain.head = chain.first;
        }
        // hasMixedWeights makes the weight pass below give undefined-weight widgets only a size
        // row instead of a share of the space.
        chain.hasMixedWeights = chain.hasDefinedWeights && chain.hasUndefinedWeights;
      }
      chain.computed = true;
      if (list == null || list.contains(chain.first)) {
        Widget first = chain.first;

        Widget last = chain.last;

        Widget firstVisibleWidget = chain.firstVisible;

        Widget lastVisibleWidget = chain.lastVisible;

        Widget head = chain.head;

        float totalWeight = chain.totalWeight;

        // When the container wraps content in this orientation, each chain widget and the last
        // widget's end are tied to the container anchors below.
        boolean wrapContent = constraintWidgetContainer.mListDimensionBehaviors[orientation]
            == Widget.DimensionBehaviour.WRAP_CONTENT;

        boolean applyPosition;
        boolean alignSpread;
        boolean alignPacked;
        // Styles 0, 1 and 2 select spread, applyPosition and packed placement. Any other value
        // sets all three false, which leaves only the per-link and end rows.
        if (orientation == 0) {
          int chainStyle = head.mHorizontalChainStyle;
          applyPosition = chainStyle == 1;
          alignSpread = chainStyle == 0;
          alignPacked = chainStyle == 2;
        } else {
          int chainStyle = head.mVerticalChainStyle;
          alignSpread = chainStyle == 0;
          applyPosition = chainStyle == 1;
          alignPacked = chainStyle == 2;
        }

        Widget widget1 = first;
        boolean done = false;
        while (!done) {
          ConstraintAnchor leftAnchor = widget1.mListAnchors[startType];

          // Packed chains start at strength 1 rather than 4, raised to 8 for packed widgets other
          // than the first and the first visible.
          int strength = alignPacked ? 1 : 4;
          int margin = leftAnchor.getMargin();
          boolean sameOrientation =
              widget1.mListDimensionBehaviors[orientation] == Widget.DimensionBehaviour.MATCH_CONSTRAINT
                  && widget1.mResolvedMatchConstraintDefault[orientation] == 0;

          // After the first widget the gap also adds the target's own margin, i.e. the previous
          // widget's end margin; margins 8 and 16 give 24.
          if (leftAnchor.mTarget != null && widget1 != first) {
            margin = leftAnchor.mTarget.getMargin() + margin;
          }

          if (alignPacked && widget1 != first && widget1 != firstVisibleWidget) {
            strength = 8;
          }

          ConstraintAnchor leftTarget = leftAnchor.mTarget;
          if (leftTarget != null) {
            // When the begin anchor has a target, the link equality is weaker for the first
            // visible widget (strength 6) than for the others (strength 8).
            if (widget1 == firstVisibleWidget) {
              linearSystem.addEquality(leftAnchor.mSolverVariable,
                  leftTarget.mSolverVariable,
                  margin,
                  6);
            } else {
              linearSystem.addEquality(leftAnchor.mSolverVariable,
                  leftTarget.mSolverVariable,
                  margin,
                  8);
            }
            // A spread-default match-constraint widget outside a packed chain gets strength 5 for
            // its lower bound. So does the first visible widget of a packed chain that carries its
            // packed start flag.
            if (sameOrientation && !alignPacked) {
              strength = 5;
            }
            int finalStrength = widget1 == firstVisibleWidget
                && alignPacked
                && widget1.mPackedStartFlags[orientation] ? 5 : strength;
            linearSystem.addGreaterThanLowersBinaryRow(leftAnchor.mSolverVariable,
                leftAnchor.mTarget.mSolverVariable,
                margin,
                finalStrength);
          }

          // With wrap-content, a visible match-constraint widget gets an equality of zero distance
          // between its end and begin anchors at strength 5, and every widget's begin is tied to
          // the container begin at strength 8.
          if (wrapContent) {
            if (widget1.mVisibility != 8
                && widget1.mListDimensionBehaviors[orientation] == Widget.DimensionBehaviour.MATCH_CONSTRAINT) {
              ConstraintAnchor[] anchors = widget1.mListAnchors;
              linearSystem.addEquality(
                  anchors[startType + 1].mSolverVariable,
                  anchors[startType].mSolverVariable,
                  0,
                  5);
            }
            linearSystem.addEquality(widget1.mListAnchors[startType].mSolverVariable,
                constraintWidgetContainer.mListAnchors[startType].mSolverVariable,
                0,
                8);
          }
          // Uses the same mutual-link test as the first pass, indexed by orientation instead of
          // the chain dimension.
          ConstraintAnchor rightTarget = widget1.mListAnchors[startType + 1].mTarget;
          Widget next;
          if (rightTarget != null) {
            next = rightTarget.mOwner;
            ConstraintAnchor[] nextAnchors = next.mListAnchors;
            if (nextAnchors[startType].mTarget == null
                || nextAnchors[startType].mTarget.mOwner != widget1) {
              next = null;
            }
          } else {
            next = null;
          }
          if (next != null) {
            widget1 = next;
          } else {
            done = true;
          }
        }
        if (lastVisibleWidget != null) {
          int endType = startType + 1;
          // End rows are added only when the last widget's end anchor has a target; the margin is
          // negated because it is measured back from that target.
          if (last.mListAnchors[endType].mTarget != null) {
            ConstraintAnchor lastAnchor = lastVisibleWidget.mListAnchors[endType];
            ConstraintAnchor lastTarget;
            // lastTarget is assigned inside the condition only after the first three tests pass,
            // so it is read only in that branch.
            if (lastVisibleWidget.mListDimensionBehaviors[orientation] == Widget.DimensionBehaviour.MATCH_CONSTRAINT
                && lastVisibleWidget.mResolvedMatchConstraintDefault[orientation] == 0
                && !alignPacked
                && (lastTarget = lastAnchor.mTarget).mOwner == constraintWidgetContainer) {
              linearSystem.addGreaterThanLowersBinaryRow(lastAnchor.mSolverVariable,
                  lastTarget.mSolverVariable,
                  -lastAnchor.getMargin(),
                  5);
            } else if (alignPacked) {
              ConstraintAnchor packedTarget = lastAnchor.mTarget;
              if (packedTarget.mOwner == constraintWidgetContainer) {
                linearSystem.addGreaterThanLowersBinaryRow(lastAnchor.mSolverVariable,
                    packedTarget.mSolverVariable,
                    -lastAnchor.getMargin(),
                    4);
              }
            }
            // Every chain with an end target gets this upper bound at strength 6, in addition to
            // any lower bound of strength 5 or 4 above.
            linearSystem.addLowerThanBinaryRow(lastAnchor.mSolverVariable,
                last.mListAnchors[endType].mTarget.mSolverVariable,
                -lastAnchor.getMargin(),
                6);
          }
        }
        // The container end is pulled to the last widget's end plus its margin at strength 8.
        if (wrapContent) {
          int endType = startType + 1;
          ConstraintAnchor[] lastAnchors = last.mListAnchors;
          linearSystem.addEquality(
              constraintWidgetContainer.mListAnchors[endType].mSolverVariable,
              lastAnchors[endType].mSolverVariable,
              lastAnchors[endType].getMargin(),
              8);
        }
        ArrayList<Widget> list1 = chain.widgetsMatchCount;
        if (list1 != null) {
          int count1 = list1.size();
          // Weight rows need at least two listed widgets. With only undefined weights, totalWeight
          // becomes the counted total and each such widget below uses weight 1, so all share
          // equally.
          if (count1 > 1) {
            if (chain.hasUndefinedWeights && !chain.hasMixedWeights) {
              totalWeight = chain.total;
            }
            Widget firstMatchConstraintWidget = null;
            float firstWeight = 0.0F;
            for (int j = 0; j < count1; j++) {
              Widget match = list1.get(j);
              float weight = match.mWeight[orientation];
              // With mixed weights, an undefined-weight widget takes no share and only gets a row
              // keeping its end at or after its begin, at strength 4.
              if (weight < 0.0F) {
                if (chain.hasMixedWeights) {
                  ConstraintAnchor[] anchors = match.mListAnchors;
                  linearSystem.addGreaterThanLowersBinaryRow(anchors[startType + 1].mSolverVariable,
                      anchors[startType].mSolverVariable,
                      0,
                      4);
                  continue;
                }
                weight = 1.0F;
              }
              // A zero-weight widget gets only a non-negative size row at strength 8 and is never
              // used as a ratio partner.
              if (weight == 0.0F) {
                ConstraintAnchor[] anchors = match.mListAnchors;
                linearSystem.addGreaterThanLowersBinaryRow(anchors[startType + 1].mSolverVariable,
                    anchors[startType].mSolverVariable,
                    0,
                    8);
              } else {
                // Each weighted widget is paired with the previous weighted one, so n such widgets
                // give n - 1 ratio rows.
                if (firstMatchConstraintWidget != null) {
                  SolverVariable begin = firstMatchConstraintWidget.mListAnchors[startType].mSolverVariable;
                  SolverVariable end = firstMatchConstraintWidget.mListAnchors[startType + 1].mSolverVariable;

                  SolverVariable nextBegin = match.mListAnchors[startType].mSolverVariable;

                  SolverVariable nextEnd = match.mListAnchors[startType + 1].mSolverVariable;

                  ArrayRow row = linearSystem.createRow();
                  row.constantValue = 0.0F;
                  // Keeps the dimensions of both widgets in the ratio of their weights
                  if (totalWeight != 0.0F && firstWeight != weight) {
                    if (firstWeight == 0.0F) {
                      row.variables.put(begin, 1.0F);
                      row.variables.put(end, -1.0F);
                    } else if (weight == 0.0F) {
                      row.variables.put(nextBegin, 1.0F);
                      row.variables.put(nextEnd, -1.0F);
                    } else {
                      // The ratio reduces to firstWeight / weight. For weights 2 and 1 it is 2,
                      // and the row (begin - end) + 2 (nextEnd - nextBegin) = 0 makes the earlier
                      // widget twice as large.
                      float ratio = firstWeight / totalWeight / (weight / totalWeight);
                      row.variables.put(begin, 1.0F);
                      row.variables.put(end, -1.0F);
                      row.variables.put(nextEnd, ratio);
                      row.variables.put(nextBegin, -ratio);
                    }
                  } else {
                    // Equal weights, or a totalWeight of 0, give the two widgets equal sizes.
                    row.variables.put(begin, 1.0F);
                    row.variables.put(end, -1.0F);
                    row.variables.put(nextEnd, 1.0F);
                    row.variables.put(nextBegin, -1.0F);
                  }

                  linearSystem.addConstraint(row);
                }
                firstWeight = weight;
                firstMatchConstraintWidget = match;
              }
            }
          }
        }
        // A chain with one visible widget, or any packed chain, is placed as one block between the
        // first widget's begin target and the last widget's end target. It uses the head's bias at
        // strength 7, and nothing is added unless both targets exist.
        if (firstVisibleWidget != null
            && (firstVisibleWidget == lastVisibleWidget || alignPacked)) {
          ConstraintAnchor firstAnchor = first.mListAnchors[startType];
          int endType = startType + 1;
          ConstraintAnchor lastAnchor = last.mListAnchors[endType];

          SolverVariable begin =
              firstAnchor.mTarget != null ? firstAnchor.mTarget.mSolverVariable : null;

          SolverVariable end =
              lastAnchor.mTarget != null ? lastAnchor.mTarget.mSolverVariable : null;
          ConstraintAnchor firstVisibleAnchor = firstVisibleWidget.mListAnchors[startType];
          if (lastVisibleWidget != null) {
            lastAnchor = lastVisibleWidget.mListAnchors[endType];
          }
          if (begin != null
              && end != null) {
            float bias = orientation == 0 ? head.mHorizontalBiasPercent : head.mVerticalBiasPercent;
            int beginMargin = firstVisibleAnchor.getMargin();
            int endMargin = lastAnchor.getMargin();
            linearSystem.addCenterBinaryRow(firstVisibleAnchor.mSolverVariable,
                begin,
                beginMargin,
                bias,
                end,
                lastAnchor.mSolverVariable,
                endMargin,
                7);
          }
        } else if (alignSpread && firstVisibleWidget != null) {
          // weighted holds when total is positive and equals visited, i.e. every walked widget was
          // counted. Such chains use strength 8 for the centering rows; all others use 5.
          int total = chain.total;
          boolean weighted = total > 0 && chain.visited == total;
          Widget previousVisible = firstVisibleWidget;
          Widget nextChainWidget;
          for (Widget widget = previousVisible; widget != null; widget = nextChainWidget) {
            // Skips the widgets that are gone
            for (nextChainWidget = widget.nextChainWidgets[orientation];
                nextChainWidget != null && nextChainWidget.mVisibility == 8;
                nextChainWidget = nextChainWidget.nextChainWidgets[orientation]) {}
            // Each visible widget that has a visible successor, or is the last visible one, is
            // centered at 0.5. It sits between the previous visible end (for the first visible,
            // the first widget's begin target) and the next visible begin (or the last widget's
            // end target).
            if (nextChainWidget != null || widget == lastVisibleWidget) {
              ConstraintAnchor beginAnchor = widget.mListAnchors[startType];
              SolverVariable begin = beginAnchor.mSolverVariable;

              SolverVariable beginTarget = beginAnchor.mTarget != null ? beginAnchor.mTarget.mSolverVariable : null;
              if (previousVisible != widget) {
                beginTarget = previousVisible.mListAnchors[startType + 1].mSolverVariable;
              } else if (widget == firstVisibleWidget) {
                ConstraintAnchor[] firstAnchors = first.mListAnchors;
                beginTarget = firstAnchors[startType].mTarget != null
                    ? firstAnchors[startType].mTarget.mSolverVariable
                    : null;
              }
              int beginMargin = beginAnchor.getMargin();
              int endType = startType + 1;
              int endMargin = widget.mListAnchors[endType].getMargin();
              ConstraintAnchor endAnchor;
              SolverVariable endTarget;
              if (nextChainWidget != null) {
                endAnchor = nextChainWidget.mListAnchors[startType];
                endTarget = endAnchor.mSolverVariable;
              } else {
                endAnchor = last.mListAnchors[endType].mTarget;
                endTarget = endAnchor != null ? endAnchor.mSolverVariable : null;
              }
              SolverVariable end = widget.mListAnchors[endType].mSolverVariable;
              if (endAnchor != null) {
                endMargin += endAnchor.getMargin();
              }
              // The begin gap sums the previous visible end margin and this begin margin. The
              // first visible widget uses only its own begin margin, and the last visible uses
              // only its own end margin.
              int margin = previousVisible.mListAnchors[endType].getMargin() + beginMargin;
              if (begin != null
                  && beginTarget != null && endTarget != null && end != null) {
                if (widget == firstVisibleWidget) {
                  margin = firstVisibleWidget.mListAnchors[startType].getMargin();
                }
                linearSystem.addCenterBinaryRow(begin,
                    beginTarget,
                    margin,
                    0.5F,
                    endTarget,
                    end,
                    widget == lastVisibleWidget ? lastVisibleWidget.mListAnchors[endType].getMargin() : endMargin,
                    weighted ? 8 : 5);
              }
            }
            if (widget.mVisibility != 8) {
              previousVisible = widget;
            }
          }
        } else if (applyPosition && firstVisibleWidget != null) {
          int total = chain.total;
          boolean weighted = total > 0 && chain.visited == total;
          Widget widget = firstVisibleWidget;
          Widget previousVisible = widget;
          Widget nextChainWidget;
          for (; widget != null; widget = nextChainWidget) {
            // Skips the widgets that are gone
            for (nextChainWidget = widget.nextChainWidgets[orientation];
                nextChainWidget != null && nextChainWidget.mVisibility == 8;
                nextChainWidget = nextChainWidget.nextChainWidgets[orientation]) {}
            // Only middle widgets are centered here; the first and last visible ones are bounded
            // by the rows after the loop.
            if (widget != firstVisibleWidget
                && widget != lastVisibleWidget
                && nextChainWidget != null) {
              // When the next visible widget is the last visible one, the centering ends at that
              // widget's begin. Clearing nextChainWidget also ends the loop, since that widget
              // gets no row of its own.
              if (nextChainWidget == lastVisibleWidget) {
                nextChainWidget = null;
              }
              ConstraintAnchor beginAnchor = widget.mListAnchors[startType];
              SolverVariable begin = beginAnchor.mSolverVariable;
              int endType = startType + 1;
              SolverVariable beginTarget = previousVisible.mListAnchors[endType].mSolverVariable;
              int beginMargin = beginAnchor.getMargin();
              int endMargin = widget.mListAnchors[endType].getMargin();
              ConstraintAnchor endAnchor;
              SolverVariable end;
              SolverVariable endTarget;
              if (nextChainWidget != null) {
                endAnchor = nextChainWidget.mListAnchors[startType];
                end = endAnchor.mSolverVariable;
                ConstraintAnchor endAnchorTarget = endAnchor.mTarget;
                endTarget = endAnchorTarget != null ? endAnchorTarget.mSolverVariable : null;
              } else {
                endAnchor = lastVisibleWidget.mListAnchors[startType];
                end = endAnchor != null ? endAnchor.mSolverVariable : null;
                endTarget = widget.mListAnchors[endType].mSolverVariable;
              }
              int totalEndMargin = endAnchor != null ? endAnchor.getMargin() + endMargin : endMargin;
              int margin = previousVisible.mListAnchors[endType].getMargin() + beginMargin;
              // Middle widgets use strength 8 for weighted chains and 4 otherwise.
              int strength = weighted ? 8 : 4;
              if (begin != null
                  && beginTarget != null && end != null && endTarget != null) {
                linearSystem.addCenterBinaryRow(begin,
                    beginTarget,
                    margin,
                    0.5F,
                    end,
                    endTarget,
                    totalEndMargin,
                    strength);
              }
            }
            if (widget.mVisibility != 8) {
              previousVisible = widget;
            }
          }

          ConstraintAnchor beginAnchor = firstVisibleWidget.mListAnchors[startType];
          ConstraintAnchor firstTarget = first.mListAnchors[startType].mTarget;
          int endType = startType + 1;
          ConstraintAnchor end = lastVisibleWidget.mListAnchors[endType];
          ConstraintAnchor endTarget = last.mListAnchors[endType].mTarget;

          // With several visible widgets, the outer ones get one-sided bounds toward the chain
          // targets at strength 5. A single visible widget is instead centered between both
          // targets when both exist.
          if (firstTarget != null) {
            if (firstVisibleWidget != lastVisibleWidget) {
              linearSystem.addGreaterThanLowersBinaryRow(beginAnchor.mSolverVariable,
                  firstTarget.mSolverVariable,
                  beginAnchor.getMargin(),
                  5);
            } else if (endTarget != null) {
              linearSystem.addCenterBinaryRow(beginAnchor.mSolverVariable,
                  firstTarget.mSolverVariable,
                  beginAnchor.getMargin(),
                  0.5F,
                  end.mSolverVariable,
                  endTarget.mSolverVariable,
                  end.getMargin(),
                  5);
            }
          }
          if (endTarget != null
              && firstVisibleWidget != lastVisibleWidget) {
            linearSystem.addGreaterThanLowersBinaryRow(end.mSolverVariable,
                endTarget.mSolverVariable,
                -end.getMargin(),
                5);
          }
        }
        // Spread and applyPosition chains with several visible widgets also center the whole span,
        // from the first visible begin to the last visible end, between the chain's outer targets
        // at 0.5 and strength 5.
        if ((alignSpread || applyPosition)
            && firstVisibleWidget != null
            && firstVisibleWidget != lastVisibleWidget) {
          ConstraintAnchor[] firstVisibleAnchors = firstVisibleWidget.mListAnchors;
          ConstraintAnchor beginAnchor = firstVisibleAnchors[startType];
          if (lastVisibleWidget == null) {
            lastVisibleWidget = firstVisibleWidget;
          }
          int endType = startType + 1;
          ConstraintAnchor endAnchor = lastVisibleWidget.mListAnchors[endType];
          SolverVariable begin =
              beginAnchor.mTarget != null ? beginAnchor.mTarget.mSolverVariable : null;
          SolverVariable lastVisibleEnd =
              endAnchor.mTarget != null ? endAnchor.mTarget.mSolverVariable : null;
          SolverVariable end = null;
          // When the last widget is not the last visible one, the span ends at the last widget's
          // end target rather than at the last visible widget's target.
          if (last != lastVisibleWidget) {
            ConstraintAnchor lastTarget = last.mListAnchors[endType].mTarget;
            if (lastTarget != null) {
              end = lastTarget.mSolverVariable;
            }
          } else {
            end = lastVisibleEnd;
          }
          if (firstVisibleWidget == lastVisibleWidget) {
            beginAnchor = firstVisibleAnchors[startType];
            endAnchor = firstVisibleAnchors[endType];
          }
          if (begin != null && end != null) {
            int margin = beginAnchor.getMargin();
            int endMargin = lastVisibleWidget.mListAnchors[endType].getMargin();

            linearSystem.addCenterBinaryRow(beginAnchor.mSolverVariable,
                begin,
                margin,
                0.5F,
                end,
                endAnchor.mSolverVariable,
                endMargin,
                5);
          }
        }
      }
    }
  }
}
