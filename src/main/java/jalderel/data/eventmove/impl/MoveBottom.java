/*
 * Moves a point only vertically, by sy per call, between the top and bottom values at indexes 1
 * and 3 of conflictBox. The result is {x, y, sx, sy, conflict}. moveOpt chooses wrapping or
 * bouncing at the edges; any other option adds sy with no bounds.
 */
package jalderel.data.eventmove.impl;

import jalderel.config.MoveOptionConst;

public final class MoveBottom {

    /**
     * スプライトが一定の条件で落ちている(上へ上がっていく)動き
     *
     * @param fx 現在座標
     * @param fy 現在座標
     * @param sx 移動量x
     * @param sy 移動量y
     * @param conflictBox 基準座標セット
     * @param moveOpt 動作オプション
     * @param isStart 動作開始かチェック
     * @return 次の移動座標
     */
    public static float[] Move(float fx, float fy, float sx, float sy, float[] conflictBox, int moveOpt, boolean isStart)
    {
        float conflict = 0;

        float topBox = conflictBox[1];
        float downBox = conflictBox[3];

        float x = fx;
        float y = fy;

        y += sy;

        // One-way wraps from bottom to top and keeps sy. With topBox 0, downBox 100, y 98 and sy
        // 4, y becomes 102 and then 0. Only the bottom is checked, so a negative sy is never
        // wrapped.
        if(moveOpt == MoveOptionConst.MOVE_OPT_ONEWAY_I)
        {
            if (y >= downBox) {
                y = topBox;
                if (!isStart) {
                    conflict = 1;
                }
            }
        }
        else if(moveOpt == MoveOptionConst.MOVE_OPT_TWOWAY_I)
        {
            // Two-way bounces between top and bottom, flipping sy as Move8 does for Y.
            if (y <= topBox) {
                sy = -sy;
                y = topBox;
                if (!isStart) {
                    conflict = 1;
                }
            } else if (y >= downBox) {
                sy = -sy;
                y = downBox;
                if (!isStart) {
                    conflict = 1;
                }
            }
        }

        return new float[] { x, y, sx, sy, conflict };
    }

}
