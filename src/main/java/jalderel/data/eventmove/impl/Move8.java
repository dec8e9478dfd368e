/*
 * Advances a point by one step of its speed and bounces it inside a box given as left, top, right
 * and bottom at indexes 0 to 3 of conflictBox. The result is {x, y, sx, sy, conflict}. On each
 * axis that reached an edge, the speed comes back negated, so the caller must pass it into the
 * next call to keep the bounce. conflict is 1 when any edge was reached, unless isStart is true.
 */
package jalderel.data.eventmove.impl;

import android.util.Log;

import jalderel.config.ExValue;

public final class Move8 {

    private static String TAG = "move8";

    /**
     * 画面の端まで移動してどれかに当たると跳ね返る動き
     *
     * @param x 現在座標
     * @param y 現在座標
     * @param width スプライトの横幅
     * @param height スプライトの縦幅
     * @param sx 移動量x
     * @param sy 移動量y
     * @param conflictBox 基準座標セット
     * @param isStart 動作開始かのチェック
     * @return 次の移動座標
     */
    public static float[] Move(float x, float y, int width, int height, float sx, float sy, float[] conflictBox, boolean isStart)
    {
        // Kept as a float so the collision flag can travel in the same float array as the
        // coordinates.
        float conflict = 0;

        float leftBox = conflictBox[0];
        float topBox = conflictBox[1];
        float rightBox = conflictBox[2];
        float downBox = conflictBox[3];

        x += sx;
        y += sy;

        // X and Y are checked separately, so a corner hit flips both speeds and still sets
        // conflict only to 1. For example, with rightBox 100, x 98 and sx 5, x becomes 100 and sx
        // becomes -5.
        if (x <= leftBox) {
            if (ExValue.LOG_DISP) {
                Log.v(TAG, "Move lefe : " + x + ":" + leftBox + ":" + rightBox + ":" + topBox + ":" + downBox);
            }
            sx = -sx;
            x = leftBox;
            // During the starting call an edge hit still flips and clamps, but it is not reported
            // as a collision.
            if (!isStart) {
                conflict = 1;
            }
        } else if (x >= rightBox) {
            if (ExValue.LOG_DISP) {
                Log.v(TAG, "Move rightBox : " + x + ":" + leftBox + ":" + rightBox + ":" + topBox + ":" + downBox);
            }
            sx = -sx;
            x = rightBox;
            if (!isStart) {
                conflict = 1;
            }
        }
        if (y <= topBox) {
            if (ExValue.LOG_DISP) {
                Log.v(TAG, "Move topBox : " + y + ":" + leftBox + ":" + rightBox + ":" + topBox + ":" + downBox);
            }
            sy = -sy;
            y = topBox;
            if (!isStart) {
                conflict = 1;
            }
        } else if (y >= downBox) {
            if (ExValue.LOG_DISP) {
                Log.v(TAG, "Move bottomBox : " + y + ":" + leftBox + ":" + rightBox + ":" + topBox + ":" + downBox);
            }
            sy = -sy;
            y = downBox;
            if (!isStart) {
                conflict = 1;
            }
        }

        return new float[] { x, y, sx, sy, conflict };
    }

}
