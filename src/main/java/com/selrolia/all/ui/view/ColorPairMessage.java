/*
 * Builds a multi-line text for an ordered pair of colors and an int tier by looking up Android
 * string resources and joining them with newlines. The constructor stores the two colors, the tier
 * and the Resources; buildText then runs five if/else-if chains, one for each group of first
 * colors (red or brown, pink, blue, green, yellow). The chains' firstColor tests exclude each
 * other, so at most one branch appends anything. Inside that branch, an opening line, a line
 * chosen by tier and sometimes a closing line are written to a shared StringBuilder, which is
 * returned as a String. The builder is never cleared, so each instance is meant for one buildText
 * call.
 */
package com.selrolia.all.ui.view;

import android.content.res.Resources;

import com.selrolia.all.risk.RColor;
import com.selrolia.all.risk.Tier;
import com.selrolia.plus.R;

/**
 * Helps to create a color pairs messages.
 */
final class ColorPairMessage {
    /**
     * The message being built.
     */
    private final StringBuilder text;

    /**
     * Chooses which of the five chains can match; rRed and rBrown are treated as the same color
     * everywhere in buildText.
     */
    private RColor firstColor;
    /**
     * Chooses the branch within the chain picked by firstColor, so red + pink and pink + red reach
     * different resource families.
     */
    private RColor secondColor;
    /**
     * Compared with == against Tier constants; a value equal to none of them still gets the
     * opening line and any closing line, but no tier line.
     */
    private int tier;
    /**
     * Source of every appended string; it is used only when a branch matches, so an unmatched pair
     * never touches it.
     */
    private Resources resources;


    /**
     * Constructs a text message for a color pair.
     *
     * @param firstColor  the first color of pair.
     * @param secondColor the second color of pair.
     */
    public ColorPairMessage(RColor firstColor, RColor secondColor, int tier, Resources resources) {
        // Values are stored without checks. A null color is harmless here because buildText
        // compares only with ==, so it simply matches no branch.
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.tier = tier;
        this.resources = resources;
        // Starts empty and is only ever appended to, which is what makes buildText return an empty
        // string when no branch matches.
        text = new StringBuilder();
    }

    /**
     * Appends a message resource to the buffer.
     *
     * @param resId the message resource id.
     */
    private void appendResource(int resId) {
        // Each resource becomes its own line, and a newline is added after every line, including
        // the last. Any non-empty result therefore ends with "\n", and a result of three resources
        // contains three newlines.
        text.append(resources.getString(resId)).append("\n");
    }

    /**
     * Build a text message for a color pair.
     *
     * @return a text message.
     */
    public final String buildText() {
        // red / brown + red / brown
        if ((firstColor == RColor.rRed || firstColor == RColor.rBrown) &&
                (secondColor == RColor.rRed || secondColor == RColor.rBrown)) {
            // First chain, for a red or brown first color. It covers second colors red, brown,
            // pink, blue, green and yellow; any other second color appends nothing. This first
            // branch writes opening line cFinRes_1_01, then one tier line, then closing line
            // cFinRes_1_02.
            appendResource(R.string.cFinRes_1_01);
            // Tier cascade shared by every branch: BOOSTER and EXPERIENCED share the _1 line,
            // ADVANCED gets _2, ACCUSTOMED _3, UNCOMMITTED _4, and NEW_BEGINNER and NORMAL share
            // _5. At most one tier line is added.
            if (tier == Tier.BOOSTER || tier == Tier.EXPERIENCED) {      // booster, experienced
                appendResource(R.string.cFinRes_1_1);
            } else if (tier == Tier.ADVANCED) {      // advanced
                appendResource(R.string.cFinRes_1_2);
            } else if (tier == Tier.ACCUSTOMED) {      // accustomed
                appendResource(R.string.cFinRes_1_3);
            } else if (tier == Tier.UNCOMMITTED) {      // uncommitted
                appendResource(R.string.cFinRes_1_4);
            } else if (tier == Tier.NEW_BEGINNER || tier == Tier.NORMAL) {    // new beginner, normal
                appendResource(R.string.cFinRes_1_5);
            }
            // Appended whatever the tier is, so an unmatched tier still yields two lines here: the
            // opening and the closing line.
            appendResource(R.string.cFinRes_1_02);
        }
        // red / brown + pink
        else if ((firstColor == RColor.rRed || firstColor == RColor.rBrown) &&
                (secondColor == RColor.rPink)) {
            // Example: red + pink at ADVANCED gives cFinRes_2_01, cFinRes_2_2 and cFinRes_2_02,
            // each followed by a newline, in that order.
            appendResource(R.string.cFinRes_2_01);
            if (tier == Tier.BOOSTER || tier == Tier.EXPERIENCED) {
                appendResource(R.string.cFinRes_2_1);
            } else if (tier == Tier.ADVANCED) {
                appendResource(R.string.cFinRes_2_2);
            } else if (tier == Tier.ACCUSTOMED) {
                appendResource(R.string.cFinRes_2_3);
            } else if (tier == Tier.UNCOMMITTED) {
                appendResource(R.string.cFinRes_2_4);
            } else if (tier == Tier.NEW_BEGINNER || tier == Tier.NORMAL) {
                appendResource(R.string.cFinRes_2_5);
            }
            // Closing line for red or brown + pink; like every branch in this chain, it runs after
            // the tier line.
            appendResource(R.string.cFinRes_2_02);
        }
        // red / brown + blue
        else if ((firstColor == RColor.rRed || firstColor == RColor.rBrown) &&
                (secondColor == RColor.rBlue)) {
            // Red or brown + blue follows the same three-part layout with the cFinRes_3 family.
            appendResource(R.string.cFinRes_3_01);
            if (tier == Tier.BOOSTER || tier == Tier.EXPERIENCED) {      // booster, experienced
                appendResource(R.string.cFinRes_3_1);
            } else if (tier == Tier.ADVANCED) {      // advanced
                appendResource(R.string.cFinRes_3_2);
            } else if (tier == Tier.ACCUSTOMED) {      // accustomed
                appendResource(R.string.cFinRes_3_3);
            } else if (tier == Tier.UNCOMMITTED) {      // uncommitted
                appendResource(R.string.cFinRes_3_4);
            } else if (tier == Tier.NEW_BEGINNER || tier == Tier.NORMAL) {    // new beginner, normal
                appendResource(R.string.cFinRes_3_5);
            }
            // Closing line for red or brown + blue.
            appendResource(R.string.cFinRes_3_02);
        }
        // red / brown + green
        else if ((firstColor == RColor.rRed || firstColor == RColor.rBrown) &&
                (secondColor == RColor.rGreen)) {
            // Red or brown + green uses the cFinRes_4 family in the same three-part layout.
            appendResource(R.string.cFinRes_4_01);
            if (tier == Tier.BOOSTER || tier == Tier.EXPERIENCED) {      // booster, experienced
                appendResource(R.string.cFinRes_4_1);
            } else if (tier == Tier.ADVANCED) {      // advanced
                appendResource(R.string.cFinRes_4_2);
            } else if (tier == Tier.ACCUSTOMED) {      // accustomed
                appendResource(R.string.cFinRes_4_3);
            } else if (tier == Tier.UNCOMMITTED) {      // uncommitted
                appendResource(R.string.cFinRes_4_4);
            } else if (tier == Tier.NEW_BEGINNER || tier == Tier.NORMAL) {    // new beginner, normal
                appendResource(R.string.cFinRes_4_5);
            }
            // Closing line for red or brown + green.
            appendResource(R.string.cFinRes_4_02);
        }
        // red / brown + yellow
        else if ((firstColor == RColor.rRed || firstColor == RColor.rBrown) &&
                (secondColor == RColor.rYellow)) {
            // Red or brown + yellow uses the cFinRes_5 family and is the last branch of this
            // chain; other second colors fall through with nothing appended.
            appendResource(R.string.cFinRes_5_01);
            if (tier == Tier.BOOSTER || tier == Tier.EXPERIENCED) {      // booster, experienced
                appendResource(R.string.cFinRes_5_1);
            } else if (tier == Tier.ADVANCED) {      // advanced
                appendResource(R.string.cFinRes_5_2);
            } else if (tier == Tier.ACCUSTOMED) {      // accustomed
                appendResource(R.string.cFinRes_5_3);
            } else if (tier == Tier.UNCOMMITTED) {      // uncommitted
                appendResource(R.string.cFinRes_5_4);
            } else if (tier == Tier.NEW_BEGINNER || tier == Tier.NORMAL) {    // new beginner, normal
                appendResource(R.string.cFinRes_5_5);
            }
            // Closing line for red or brown + yellow.
            appendResource(R.string.cFinRes_5_02);
        }

        // pink + red / brown
        if ((firstColor == RColor.rPink) && (secondColor == RColor.rRed ||
                secondColor == RColor.rBrown)) {
            // A new if, not an else-if. It still cannot add to the output of the chain above,
            // because it requires a pink first color, which that chain rejects. Pink + red or
            // brown uses the cFinRes_6 family with both opening and closing lines.
            appendResource(R.string.cFinRes_6_01);
            if (tier == Tier.BOOSTER || tier == Tier.EXPERIENCED) {      // booster, experienced
                appendResource(R.string.cFinRes_6_1);
            } else if (tier == Tier.ADVANCED) {      // advanced
                appendResource(R.string.cFinRes_6_2);
            } else if (tier == Tier.ACCUSTOMED) {      // accustomed
                appendResource(R.string.cFinRes_6_3);
            } else if (tier == Tier.UNCOMMITTED) {      // uncommitted
                appendResource(R.string.cFinRes_6_4);
            } else if (tier == Tier.NEW_BEGINNER || tier == Tier.NORMAL) {    // new beginner, normal
                appendResource(R.string.cFinRes_6_5);
            }
            // Closing line for pink + red or brown.
            appendResource(R.string.cFinRes_6_02);
        }
        // pink + pink
        else if (firstColor == RColor.rPink && secondColor == RColor.rPink) {
            // Pink + pink uses the cFinRes_7 family and is the last pink branch that has a closing
            // line.
            appendResource(R.string.cFinRes_7_01);
            if (tier == Tier.BOOSTER || tier == Tier.EXPERIENCED) {      // booster, experienced
                appendResource(R.string.cFinRes_7_1);
            } else if (tier == Tier.ADVANCED) {      // advanced
                appendResource(R.string.cFinRes_7_2);
            } else if (tier == Tier.ACCUSTOMED) {      // accustomed
                appendResource(R.string.cFinRes_7_3);
            } else if (tier == Tier.UNCOMMITTED) {      // uncommitted
                appendResource(R.string.cFinRes_7_4);
            } else if (tier == Tier.NEW_BEGINNER || tier == Tier.NORMAL) {    // new beginner, normal
                appendResource(R.string.cFinRes_7_5);
            }
            // Closing line for pink + pink.
            appendResource(R.string.cFinRes_7_02);
        }
        // pink + blue
        else if (firstColor == RColor.rPink && secondColor == RColor.rBlue) {
            // From this branch on, pink pairs have no closing line: the result is the _0 opening
            // line plus at most one tier line. Example: pink + blue at ACCUSTOMED gives
            // cFinRes_13_0 and cFinRes_13_3.
            appendResource(R.string.cFinRes_13_0);
            if (tier == Tier.BOOSTER || tier == Tier.EXPERIENCED) {      // booster, experienced
                appendResource(R.string.cFinRes_13_1);
            } else if (tier == Tier.ADVANCED) {      // advanced
                appendResource(R.string.cFinRes_13_2);
            } else if (tier == Tier.ACCUSTOMED) {      // accustomed
                appendResource(R.string.cFinRes_13_3);
            } else if (tier == Tier.UNCOMMITTED) {      // uncommitted
                appendResource(R.string.cFinRes_13_4);
            } else if (tier == Tier.NEW_BEGINNER || tier == Tier.NORMAL) {    // new beginner, normal
                appendResource(R.string.cFinRes_13_5);
            }
        }
        // pink + green
        else if (firstColor == RColor.rPink && secondColor == RColor.rGreen) {
            // Pink + green uses the cFinRes_14 family, with an opening line and a tier line only.
            appendResource(R.string.cFinRes_14_0);
            if (tier == Tier.BOOSTER || tier == Tier.EXPERIENCED) {      // booster, experienced
                appendResource(R.string.cFinRes_14_1);
            } else if (tier == Tier.ADVANCED) {      // advanced
                appendResource(R.string.cFinRes_14_2);
            } else if (tier == Tier.ACCUSTOMED) {      // accustomed
                appendResource(R.string.cFinRes_14_3);
            } else if (tier == Tier.UNCOMMITTED) {      // uncommitted
                appendResource(R.string.cFinRes_14_4);
            } else if (tier == Tier.NEW_BEGINNER || tier == Tier.NORMAL) {    // new beginner, normal
                appendResource(R.string.cFinRes_14_5);
            }
        }
        // pink + yellow
        else if (firstColor == RColor.rPink && secondColor == RColor.rYellow) {
            // Pink + yellow uses the cFinRes_15 family, with no closing line; with an unmatched
            // tier the result is the single opening line.
            appendResource(R.string.cFinRes_15_0);
            if (tier == Tier.BOOSTER || tier == Tier.EXPERIENCED) {      // booster, experienced
                appendResource(R.string.cFinRes_15_1);
            } else if (tier == Tier.ADVANCED) {      // advanced
                appendResource(R.string.cFinRes_15_2);
            } else if (tier == Tier.ACCUSTOMED) {      // accustomed
                appendResource(R.string.cFinRes_15_3);
            } else if (tier == Tier.UNCOMMITTED) {      // uncommitted
                appendResource(R.string.cFinRes_15_4);
            } else if (tier == Tier.NEW_BEGINNER || tier == Tier.NORMAL) {    // new beginner, normal
                appendResource(R.string.cFinRes_15_5);
            }
        }

        // blue + red / brown
        if ((firstColor == RColor.rBlue) && (secondColor == RColor.rRed ||
                secondColor == RColor.rBrown)) {
            // The blue chain opens here. None of its branches appends a closing line, so each
            // gives one or two lines. Blue + red or brown uses the cFinRes_16 family.
            appendResource(R.string.cFinRes_16_0);
            if (tier == Tier.BOOSTER || tier == Tier.EXPERIENCED) {      // booster, experienced
                appendResource(R.string.cFinRes_16_1);
            } else if (tier == Tier.ADVANCED) {      // advanced
                appendResource(R.string.cFinRes_16_2);
            } else if (tier == Tier.ACCUSTOMED) {      // accustomed
                appendResource(R.string.cFinRes_16_3);
            } else if (tier == Tier.UNCOMMITTED) {      // uncommitted
                appendResource(R.string.cFinRes_16_4);
            } else if (tier == Tier.NEW_BEGINNER || tier == Tier.NORMAL) {    // new beginner, normal
                appendResource(R.string.cFinRes_16_5);
            }
        }
        // blue + pink
        else if ((firstColor == RColor.rBlue) && (secondColor == RColor.rPink)) {
            // Blue + pink uses the cFinRes_17 family, with an opening line and a tier line.
            appendResource(R.string.cFinRes_17_0);
            if (tier == Tier.BOOSTER || tier == Tier.EXPERIENCED) {      // booster, experienced
                appendResource(R.string.cFinRes_17_1);
            } else if (tier == Tier.ADVANCED) {      // advanced
                appendResource(R.string.cFinRes_17_2);
            } else if (tier == Tier.ACCUSTOMED) {      // accustomed
                appendResource(R.string.cFinRes_17_3);
            } else if (tier == Tier.UNCOMMITTED) {      // uncommitted
                appendResource(R.string.cFinRes_17_4);
            } else if (tier == Tier.NEW_BEGINNER || tier == Tier.NORMAL) {    // new beginner, normal
                appendResource(R.string.cFinRes_17_5);
            }
        }
        // blue + blue
        else if (firstColor == RColor.rBlue && secondColor == RColor.rBlue) {
            // Blue + blue uses the cFinRes_18 family.
            appendResource(R.string.cFinRes_18_0);
            if (tier == Tier.BOOSTER || tier == Tier.EXPERIENCED) {      // booster, experienced
                appendResource(R.string.cFinRes_18_1);
            } else if (tier == Tier.ADVANCED) {      // advanced
                appendResource(R.string.cFinRes_18_2);
            } else if (tier == Tier.ACCUSTOMED) {      // accustomed
                appendResource(R.string.cFinRes_18_3);
            } else if (tier == Tier.UNCOMMITTED) {      // uncommitted
                appendResource(R.string.cFinRes_18_4);
            } else if (tier == Tier.NEW_BEGINNER || tier == Tier.NORMAL) {    // new beginner, normal
                appendResource(R.string.cFinRes_18_5);
            }
        }
        // blue + green
        else if (firstColor == RColor.rBlue && secondColor == RColor.rGreen) {
            // Example: blue + green at UNCOMMITTED gives cFinRes_19_0 followed by cFinRes_19_4.
            appendResource(R.string.cFinRes_19_0);
            if (tier == Tier.BOOSTER || tier == Tier.EXPERIENCED) {      // booster, experienced
                appendResource(R.string.cFinRes_19_1);
            } else if (tier == Tier.ADVANCED) {      // advanced
                appendResource(R.string.cFinRes_19_2);
            } else if (tier == Tier.ACCUSTOMED) {      // accustomed
                appendResource(R.string.cFinRes_19_3);
            } else if (tier == Tier.UNCOMMITTED) {      // uncommitted
                appendResource(R.string.cFinRes_19_4);
            } else if (tier == Tier.NEW_BEGINNER || tier == Tier.NORMAL) {    // new beginner, normal
                appendResource(R.string.cFinRes_19_5);
            }
        }
        // blue + yellow
        else if (firstColor == RColor.rBlue && secondColor == RColor.rYellow) {
            // Blue + yellow uses the cFinRes_20 family and ends the blue chain.
            appendResource(R.string.cFinRes_20_0);
            if (tier == Tier.BOOSTER || tier == Tier.EXPERIENCED) {      // booster, experienced
                appendResource(R.string.cFinRes_20_1);
            } else if (tier == Tier.ADVANCED) {      // advanced
                appendResource(R.string.cFinRes_20_2);
            } else if (tier == Tier.ACCUSTOMED) {      // accustomed
                appendResource(R.string.cFinRes_20_3);
            } else if (tier == Tier.UNCOMMITTED) {      // uncommitted
                appendResource(R.string.cFinRes_20_4);
            } else if (tier == Tier.NEW_BEGINNER || tier == Tier.NORMAL) {    // new beginner, normal
                appendResource(R.string.cFinRes_20_5);
            }
        }

        // green + red / brown
        if ((firstColor == RColor.rGreen) && (secondColor == RColor.rRed ||
                secondColor == RColor.rBrown)) {
            // The green chain opens here. Like the blue chain, it has only opening and tier lines.
            // Green + red or brown uses the cFinRes_21 family.
            appendResource(R.string.cFinRes_21_0);
            if (tier == Tier.BOOSTER || tier == Tier.EXPERIENCED) {      // booster, experienced
                appendResource(R.string.cFinRes_21_1);
            } else if (tier == Tier.ADVANCED) {      // advanced
                appendResource(R.string.cFinRes_21_2);
            } else if (tier == Tier.ACCUSTOMED) {      // accustomed
                appendResource(R.string.cFinRes_21_3);
            } else if (tier == Tier.UNCOMMITTED) {      // uncommitted
                appendResource(R.string.cFinRes_21_4);
            } else if (tier == Tier.NEW_BEGINNER || tier == Tier.NORMAL) {    // new beginner, normal
                appendResource(R.string.cFinRes_21_5);
            }
        }
        // green + pink
        else if ((firstColor == RColor.rGreen) && (secondColor == RColor.rPink)) {
            // Green + pink uses the cFinRes_22 family.
            appendResource(R.string.cFinRes_22_0);
            if (tier == Tier.BOOSTER || tier == Tier.EXPERIENCED) {      // booster, experienced
                appendResource(R.string.cFinRes_22_1);
            } else if (tier == Tier.ADVANCED) {      // advanced
                appendResource(R.string.cFinRes_22_2);
            } else if (tier == Tier.ACCUSTOMED) {      // accustomed
                appendResource(R.string.cFinRes_22_3);
            } else if (tier == Tier.UNCOMMITTED) {      // uncommitted
                appendResource(R.string.cFinRes_22_4);
            } else if (tier == Tier.NEW_BEGINNER || tier == Tier.NORMAL) {    // new beginner, normal
                appendResource(R.string.cFinRes_22_5);
            }
        }
        // green + blue
        else if (firstColor == RColor.rGreen && secondColor == RColor.rBlue) {
            // Green + blue uses the cFinRes_23 family.
            appendResource(R.string.cFinRes_23_0);
            if (tier == Tier.BOOSTER || tier == Tier.EXPERIENCED) {      // booster, experienced
                appendResource(R.string.cFinRes_23_1);
            } else if (tier == Tier.ADVANCED) {      // advanced
                appendResource(R.string.cFinRes_23_2);
            } else if (tier == Tier.ACCUSTOMED) {      // accustomed
                appendResource(R.string.cFinRes_23_3);
            } else if (tier == Tier.UNCOMMITTED) {      // uncommitted
                appendResource(R.string.cFinRes_23_4);
            } else if (tier == Tier.NEW_BEGINNER || tier == Tier.NORMAL) {    // new beginner, normal
                appendResource(R.string.cFinRes_23_5);
            }
        }
        // green + green
        else if (firstColor == RColor.rGreen && secondColor == RColor.rGreen) {
            // Green + green uses the cFinRes_24 family. For NORMAL, the shared _5 line
            // cFinRes_24_5 follows the opening line.
            appendResource(R.string.cFinRes_24_0);
            if (tier == Tier.BOOSTER || tier == Tier.EXPERIENCED) {      // booster, experienced
                appendResource(R.string.cFinRes_24_1);
            } else if (tier == Tier.ADVANCED) {      // advanced
                appendResource(R.string.cFinRes_24_2);
            } else if (tier == Tier.ACCUSTOMED) {      // accustomed
                appendResource(R.string.cFinRes_24_3);
            } else if (tier == Tier.UNCOMMITTED) {      // uncommitted
                appendResource(R.string.cFinRes_24_4);
            } else if (tier == Tier.NEW_BEGINNER || tier == Tier.NORMAL) {    // new beginner, normal
                appendResource(R.string.cFinRes_24_5);
            }
        }
        // green + yellow
        else if (firstColor == RColor.rGreen && secondColor == RColor.rYellow) {
            // Green + yellow uses the cFinRes_25 family and ends the green chain.
            appendResource(R.string.cFinRes_25_0);
            if (tier == Tier.BOOSTER || tier == Tier.EXPERIENCED) {      // booster, experienced
                appendResource(R.string.cFinRes_25_1);
            } else if (tier == Tier.ADVANCED) {      // advanced
                appendResource(R.string.cFinRes_25_2);
            } else if (tier == Tier.ACCUSTOMED) {      // accustomed
                appendResource(R.string.cFinRes_25_3);
            } else if (tier == Tier.UNCOMMITTED) {      // uncommitted
                appendResource(R.string.cFinRes_25_4);
            } else if (tier == Tier.NEW_BEGINNER || tier == Tier.NORMAL) {    // new beginner, normal
                appendResource(R.string.cFinRes_25_5);
            }
        }

        // yellow + red / brown
        if ((firstColor == RColor.rYellow) && (secondColor == RColor.rRed ||
                secondColor == RColor.rBrown)) {
            // The yellow chain opens here and goes back to the three-part layout with closing
            // lines, using the cFinRes_8 to cFinRes_12 families. Yellow + red or brown uses
            // cFinRes_8.
            appendResource(R.string.cFinRes_8_01);
            if (tier == Tier.BOOSTER || tier == Tier.EXPERIENCED) {      // booster, experienced
                appendResource(R.string.cFinRes_8_1);
            } else if (tier == Tier.ADVANCED) {      // advanced
                appendResource(R.string.cFinRes_8_2);
            } else if (tier == Tier.ACCUSTOMED) {      // accustomed
                appendResource(R.string.cFinRes_8_3);
            } else if (tier == Tier.UNCOMMITTED) {      // uncommitted
                appendResource(R.string.cFinRes_8_4);
            } else if (tier == Tier.NEW_BEGINNER || tier == Tier.NORMAL) {    // new beginner, normal
                appendResource(R.string.cFinRes_8_5);
            }
            // Closing line for yellow + red or brown.
            appendResource(R.string.cFinRes_8_02);
        }
        // yellow + pink
        else if ((firstColor == RColor.rYellow) && (secondColor == RColor.rPink)) {
            // Yellow + pink uses the cFinRes_9 family with opening, tier and closing lines.
            appendResource(R.string.cFinRes_9_01);
            if (tier == Tier.BOOSTER || tier == Tier.EXPERIENCED) {      // booster, experienced
                appendResource(R.string.cFinRes_9_1);
            } else if (tier == Tier.ADVANCED) {      // advanced
                appendResource(R.string.cFinRes_9_2);
            } else if (tier == Tier.ACCUSTOMED) {      // accustomed
                appendResource(R.string.cFinRes_9_3);
            } else if (tier == Tier.UNCOMMITTED) {      // uncommitted
                appendResource(R.string.cFinRes_9_4);
            } else if (tier == Tier.NEW_BEGINNER || tier == Tier.NORMAL) {    // new beginner, normal
                appendResource(R.string.cFinRes_9_5);
            }
            // Closing line for yellow + pink.
            appendResource(R.string.cFinRes_9_02);
        }
        // yellow + blue
        else if (firstColor == RColor.rYellow && secondColor == RColor.rBlue) {
            // Yellow + blue uses the cFinRes_10 family.
            appendResource(R.string.cFinRes_10_01);
            if (tier == Tier.BOOSTER || tier == Tier.EXPERIENCED) {      // booster, experienced
                appendResource(R.string.cFinRes_10_1);
            } else if (tier == Tier.ADVANCED) {      // advanced
                appendResource(R.string.cFinRes_10_2);
            } else if (tier == Tier.ACCUSTOMED) {      // accustomed
                appendResource(R.string.cFinRes_10_3);
            } else if (tier == Tier.UNCOMMITTED) {      // uncommitted
                appendResource(R.string.cFinRes_10_4);
            } else if (tier == Tier.NEW_BEGINNER || tier == Tier.NORMAL) {    // new beginner, normal
                appendResource(R.string.cFinRes_10_5);
            }
            // Closing line for yellow + blue.
            appendResource(R.string.cFinRes_10_02);
        }
        // yellow + green
        else if (firstColor == RColor.rYellow && secondColor == RColor.rGreen) {
            // Yellow + green uses the cFinRes_11 family.
            appendResource(R.string.cFinRes_11_01);
            if (tier == Tier.BOOSTER || tier == Tier.EXPERIENCED) {      // booster, experienced
                appendResource(R.string.cFinRes_11_1);
            } else if (tier == Tier.ADVANCED) {      // advanced
                appendResource(R.string.cFinRes_11_2);
            } else if (tier == Tier.ACCUSTOMED) {      // accustomed
                appendResource(R.string.cFinRes_11_3);
            } else if (tier == Tier.UNCOMMITTED) {      // uncommitted
                appendResource(R.string.cFinRes_11_4);
            } else if (tier == Tier.NEW_BEGINNER || tier == Tier.NORMAL) {    // new beginner, normal
                appendResource(R.string.cFinRes_11_5);
            }
            // Closing line for yellow + green.
            appendResource(R.string.cFinRes_11_02);
        }
        // yellow + yellow
        else if (firstColor == RColor.rYellow && secondColor == RColor.rYellow) {
            // Yellow + yellow uses the cFinRes_12 family. With a tier matching no Tier constant,
            // it yields only cFinRes_12_01 and cFinRes_12_02.
            appendResource(R.string.cFinRes_12_01);
            if (tier == Tier.BOOSTER || tier == Tier.EXPERIENCED) {      // booster, experienced
                appendResource(R.string.cFinRes_12_1);
            } else if (tier == Tier.ADVANCED) {      // advanced
                appendResource(R.string.cFinRes_12_2);
            } else if (tier == Tier.ACCUSTOMED) {      // accustomed
                appendResource(R.string.cFinRes_12_3);
            } else if (tier == Tier.UNCOMMITTED) {      // uncommitted
                appendResource(R.string.cFinRes_12_4);
            } else if (tier == Tier.NEW_BEGINNER || tier == Tier.NORMAL) {    // new beginner, normal
                appendResource(R.string.cFinRes_12_5);
            }
            // Closing line for yellow + yellow, the last text appended in the method.
            appendResource(R.string.cFinRes_12_02);
        }

        // The result is empty when no branch matched, for example with a null or other color.
        // Because the builder keeps its contents, a second call on the same instance returns the
        // lines of the first call followed by the same lines again.
        return text.toString();
    }
}
