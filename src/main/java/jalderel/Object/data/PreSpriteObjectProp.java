/*
 * Holds one sprite's placement: x and y as floats, integer width and height, an alignment string
 * and a position code. x, y, position, preX and preY start at ExValue.VALUE_NONE, width and height
 * at 0, and alignment as an empty string. preX, preY and _isCenterPos are public fields used
 * directly; no method here reads or writes them.
 */
package jalderel.Object.data;

import jalderel.config.ExValue;

public class PreSpriteObjectProp
{
	private float 	x			= ExValue.VALUE_NONE,
				   	y			= ExValue.VALUE_NONE;
	private int   	w			= 0, 
					h			= 0;
	private String 	alignxy		= "";
	private int		position    = ExValue.VALUE_NONE;
	
	public float	preX		= ExValue.VALUE_NONE,
					preY		= ExValue.VALUE_NONE;

	// true일경우 x,y는 중심좌표 , false일경우 왼쪽상단 좌표로 판단 
	public boolean	_isCenterPos = false;
	
	public PreSpriteObjectProp()
	{
		
	}

	public void setPosX(float pos)
	{
		x = pos;
	}
	
	public float getPosX()
	{
		return x;
	}
	
	public void setPosY(float pos)
	{
		y = pos;
	}
	
	public float getPosY()
	{
		return y;
	}
	
	
	public void setWidth(int w)
	{
		this.w = w;
	}
	
	public int getWidth()
	{
		return w;
	}
	
	public void setHeight(int h)
	{
		this.h = h;
	}
	
	public int getHeight()
	{
		return h;
	}
	
	public void setAlignxy(String align)
	{
		alignxy = align;
	}
	
	public String getAlignxy()
	{
		return alignxy;
	}
	
	public void setPosition(int position)
	{
		this.position = position;
	}
	
	public int getPosition()
	{
		return position;
	}
	
}
