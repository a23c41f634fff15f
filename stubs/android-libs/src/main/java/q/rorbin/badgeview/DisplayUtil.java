package q.rorbin.badgeview;

import android.content.Context;

/**
 * Stand-in for badgeview's DisplayUtil (q.rorbin:badgeview, not served by Maven Central): dp to pixels.
 */
public class DisplayUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
