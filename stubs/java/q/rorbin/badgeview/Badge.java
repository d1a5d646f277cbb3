/*
 * Stand-in for QBadgeView 1.1.x (q.rorbin.badgeview.Badge), written from the app's calls: the
 * chainable settings of a badge drawn over a target view. QBadgeView implements it.
 */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    /**
     * Shows this text. null hides the badge; an empty string shows a plain dot.
     */
    Badge setBadgeText(String text);

    /**
     * Where the badge sits on the target, as Gravity flags (START/END/CENTER_HORIZONTAL with
     * TOP/BOTTOM/CENTER_VERTICAL).
     */
    Badge setBadgeGravity(int gravity);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);

    /**
     * Moves the badge in from the target's edge given by the gravity, in dp when isDpValue.
     */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setShowShadow(boolean showShadow);

    /**
     * Puts the badge over this view: the view is wrapped, in its parent, by a FrameLayout that also
     * holds the badge.
     */
    Badge bindTarget(View view);

    View getTargetView();

    /**
     * Hides the badge (its text becomes null). The animation flag is accepted, not animated.
     */
    void hide(boolean animate);
}
