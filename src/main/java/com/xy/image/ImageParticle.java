/*
 * Keeps a screen-sized bitmap filled with small coloured dots that drift at random. setPointsNum
 * must run first: it allocates the colour and position arrays and calls initPoints, which replaces
 * any old bitmap with a black one and scatters the dots. Each reMove call redraws the bitmap from
 * scratch, recolouring and nudging every dot, and getBmp hands that bitmap out for drawing.
 */
package com.xy.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.xm.xy.operate.CDebug;
import com.xm.xy.operate.MyData;

public class ImageParticle {
	private Bitmap bmpBack=null;
	private int nMaxPointNum=120;
	public int[] nPtColor;
	public int[] nPtX;
	public int[] nPtY;
	public int nState=0;
	public float fAngle=0;
	public int nType;
	public ImageParticle()
	{
	}
	public Bitmap getBmp()
	{
		return bmpBack;
	}
	public void setPointsNum(int nNum)
	{
		nMaxPointNum=nNum;
		nPtColor=new int[nMaxPointNum];
		nPtX=new int[nMaxPointNum];
		nPtY=new int[nMaxPointNum];
		initPoints();
	}
	/**
	 * Relies on the arrays from setPointsNum; a caught exception is printed and true is still
	 * returned.
	 */
	public boolean initPoints()
	{
		try
		{
			if(bmpBack!=null&&!bmpBack.isRecycled())
			{
				bmpBack.recycle();
			}
			bmpBack = Bitmap.createBitmap(MyData.nScreenW, MyData.nScreenH, Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bmpBack);
			canvas.drawARGB(255, 0, 0, 0);	
			for(int i=0;i<nMaxPointNum;i++)
			{
				// Math.random times 16777215 minus 16777216 truncates into -16777216..-1, which as
				// an ARGB int has full alpha and a random RGB part, so every dot is opaque.
				nPtColor[i]=(int)(Math.random() * (256 * 256 * 256 - 1) -256 * 256 * 256);
				nPtX[i]=(int)(Math.random()*MyData.nScreenW);
				nPtY[i]=(int)(Math.random()*MyData.nScreenH);
				{
					Paint PaintPoint=new Paint();
					PaintPoint.setStyle(Paint.Style.FILL);
					PaintPoint.setColor(nPtColor[i]);
					canvas.drawCircle(nPtX[i], nPtY[i], 5, PaintPoint);
				}
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();	
		}
		return true;
	}
	public boolean reMove()
	{
		try
		{
			if(bmpBack!=null&&!bmpBack.isRecycled())
			{
				Canvas canvas = new Canvas(bmpBack);
				canvas.drawARGB(255, 0, 0, 0);
				Paint mPaint = new Paint();
				mPaint.setStyle(Paint.Style.FILL);
				mPaint.setAntiAlias(true);	
				for(int i=0;i<nMaxPointNum;i++)
				{
					nPtColor[i]=(int)(Math.random() * (256 * 256 * 256 - 1) -256 * 256 * 256);
					// The step (random*2-1)*4 lies in (-4,4) and the int cast truncates toward
					// zero, so each axis moves -3..3 pixels; a dot leaving one edge reappears on
					// the opposite one.
					nPtX[i]+=(int)((Math.random()*2-1)*4);
					if(nPtX[i]<0)
					{
						nPtX[i]=MyData.nScreenW;
					}
					else if(nPtX[i]>MyData.nScreenW)
					{
						nPtX[i]=0;
					}
					nPtY[i]+=(int)((Math.random()*2-1)*4);
					if(nPtY[i]<0)
					{
						nPtY[i]=MyData.nScreenH;
					}
					else if(nPtY[i]>MyData.nScreenH)
					{
						nPtY[i]=0;
					}
					mPaint.setColor(nPtColor[i]);
					canvas.drawCircle(nPtX[i], nPtY[i], 5, mPaint);
				}
				
				// Advances 10 degrees per frame; 370 wraps to 10, while exactly 360 is kept.
				fAngle+=10;
				if(fAngle>360)
				{
					fAngle-=360;
				}
				
				return true;
			}
			else
			{
				CDebug.Print("ImageParticle reMove bmpBack == null || bmpBack.isRecycled()");
				return false;
			}	
			
		}
		catch(Exception e)
		{
			e.printStackTrace();	
		}
		return true;
	}
	public void Release()
	{
		if(bmpBack!=null&&!bmpBack.isRecycled())
			bmpBack.recycle();
	}
}
