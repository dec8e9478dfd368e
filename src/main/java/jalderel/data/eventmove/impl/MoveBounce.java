package jalderel.data.eventmove.impl;

public final class MoveBounce {

	/**
	 * 横もしくは縦向きに跳ね返るだけの動き
	 *
	 * @param fx 現在座標
	 * @param fy 現在座標
	 * @param sx 移動量x
	 * @param sy 移動量y
	 * @param bounceStartPos 跳ね返る範囲開始座標
	 * @param bounceEndPos 跳ね返る範囲終了座標
	 * @param isStart 動作開始時かのチェック
	 * @return 次の移動座標
	 */
	public static float[] Move(float fx, float fy, float sx, float sy, float bounceStartPos, float bounceEndPos, boolean isStart)
	{
		float conflict = 0;

		float x = fx;
		float y = fy;

		// Only one axis moves: vertical when sx is 0, otherwise horizontal when sy is 0; with both
		// nonzero the position is returned unchanged.
		if(sx == 0)
		{
			y += sy;

			if (y <= bounceStartPos) {
				sy = -sy;
				y = bounceStartPos;
				if (!isStart) {
					conflict = 1;
				}
			} else if (y >= bounceEndPos) {
				sy = -sy;
				y = bounceEndPos;
				if (!isStart) {
					conflict = 1;
				}
			}
		}
		else if(sy == 0)
		{
			x += sx;

			// The same start and end range bounds whichever axis moves.
			if (x <= bounceStartPos) {
				sx = -sx;
				x = bounceStartPos;
				if (!isStart) {
					conflict = 1;
				}
			}
			if (x >= bounceEndPos) {
				sx = -sx;
				x = bounceEndPos;
				if (!isStart) {
					conflict = 1;
				}
			}
		}

		return new float[] { x, y, sx, sy, conflict };
	}

}
