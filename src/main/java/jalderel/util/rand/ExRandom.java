/*
 * Produces random integers, signed or unsigned speeds within a range, a random two-axis vector
 * scaled by a speed, and a random coordinate inside a span. Each call creates its own Random, and
 * most methods catch exceptions and fall back to one of their inputs.
 */
package jalderel.util.rand;

import java.util.Random;

import jalderel.config.ExValue;

public class ExRandom {
	
	/** 
	 * ランダム
	 */	
	public int randRange(int num) {
		// A num of 0 returns 0, a negative num makes nextInt throw so the catch returns num
		// itself, and otherwise the result is 0..num-1.
		int rndnum=num;
		try {
			Random rnd = new Random();
			if (num!=0) {
				rndnum = rnd.nextInt(num);
			}
		} catch (Exception e) {
			rndnum = num;
		}
		return rndnum;
	}
	
	/** 
	 * ランダムX
	 */	
	public float randSpeed(int st,int end) {
		float speed = 0;
		try {
			Random rnd = new Random();
			int direct = rnd.nextInt(2);
			if (end!=0) {
				if (end==ExValue.VALUE_NONE) {
					speed = st;
				} else if (end > st) {
					// Yields st..end-1; for example st=2, end=5 gives 2, 3 or 4, and the sign is
					// then flipped half the time.
					speed = st + (float)rnd.nextInt(end-st);
				} else {
					speed = st;
				}
				if (direct==0) speed = -speed;
			}
		} catch (Exception e) {
			speed = st;
		}
		return speed;
	}
	
	/** 
	 * ランダムY
	 */	
	public float randSpeedPlus(int st,int end) {
		float speed = 0;
		try {
			Random rnd = new Random();
			if (end!=0) {
				if (end==ExValue.VALUE_NONE) {
					speed = st;
				} else if (end > st) {
					speed = st+ (float)rnd.nextInt(end-st);
				} else {
					speed = st;
				}
			}
		} catch (Exception e) {
			speed = st;
		}
		return speed;
	}
	
	/** 
	 * ベクトルを作成
	 */	
	public float[] randSpeedToDirect(int speed) {
		float pos[] = {0,0};
		Random rnd = new Random();

		int rndAngle = rnd.nextInt(360);
		int rndRad = (int)Math.abs(speed);
		int direct = rnd.nextInt(1);
		pos[0]=(float)(rndRad * Math.cos(rndAngle*Math.PI /180));
		if(direct==0&&pos[0]!=0) pos[0]=-pos[0];

		rndAngle = rnd.nextInt(360);
		direct = rnd.nextInt(1);
		pos[1]= rndRad * (float)Math.sin(rndAngle*Math.PI /180);
		if(direct==0&&pos[1]!=0) pos[1]=-pos[1];
		
		return pos;
	}
	
	/** 
	 * 範囲内のランダム位置を作成
	 */	
	public int randomPositon(float pos[]) {
		int position = (int)pos[0];
		Random rnd;
		try {
			rnd = new Random();
			// pos holds {start, end}; {10, 20} gives 10..19, while an empty or reversed span makes
			// nextInt throw and pos[0] is returned.
			position = (int)(rnd.nextInt((int)(pos[1]-pos[0])) + pos[0]);
		} catch (Exception e) {
			position = (int)pos[0];
		}
		return position;
	}
	
}
