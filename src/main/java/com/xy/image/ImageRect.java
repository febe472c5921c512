/*
 * Animates a set of asset images over a screen-sized back bitmap. setItemNum recycles earlier
 * images, loads and optionally scales new ones, records their start positions and per-frame x, y
 * and rotation steps, and creates the back bitmap. Each reMove call clears that bitmap to black,
 * moves every image with wrap-around at the screen edges and draws it, rotated where a rotation
 * step is set; getBmp returns the result.
 */
package com.xy.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.xm.xy.operate.CDebug;
import com.xm.xy.operate.ImageProcess;
import com.xm.xy.operate.MyData;

public class ImageRect {
	private Bitmap bmpBack=null;
	private Bitmap[] bmpItem = null;// 环绕图标
	private int[] nBmpItemX;
	private int[] nBmpItemY;
	private int[] nBmpItemAngle;
	private int[] nMoveX;
	private int[] nMoveY;
	private int[] nMoveAngle;
	private int[] nBmpItemOrignalX;
	private int[] nBmpItemOrignalY;
	private int[] nBmpItemOrignalAngle;
	public int nState=0;//0未初始化
	private int nBmpItemNum = 0;
	private Context mContext;
	
	public ImageRect(Context context)
	{
		mContext=context;
	}	
	/**
	 * nPicName, nX, nY and fScale need at least nNum entries; a null nMoveX, nMoveY or nAngle
	 * gives every item a step of zero. Exceptions are printed and true is still returned.
	 */
	public boolean setItemNum(int nNum,String[] nPicName,int[] nX,int[] nY,int[] nMoveX,int[] nMoveY,float[] fScale,int[] nAngle)
	{	
		try
		{
			// On a first call the count is still 0, so this array is empty; on later calls the old
			// bitmaps are recycled before every array is replaced.
			if(bmpItem==null)
			{
				bmpItem = new Bitmap[nBmpItemNum];
			}
			else
			{
				for(int i=0;i<nBmpItemNum;i++)
				{
					if(bmpItem[i] != null && !bmpItem[i].isRecycled())
					{
						bmpItem[i].recycle();
					}
				}
			}
			nBmpItemNum=nNum;
			bmpItem = new Bitmap[nBmpItemNum];// 图标	
			nBmpItemX=new int[nBmpItemNum];
			nBmpItemY=new int[nBmpItemNum];	
			nBmpItemAngle=new int[nBmpItemNum];
			this.nMoveX=new int[nBmpItemNum];
			this.nMoveY=new int[nBmpItemNum];
			nMoveAngle=new int[nBmpItemNum];
			nBmpItemOrignalX=new int[nBmpItemNum];
			nBmpItemOrignalY=new int[nBmpItemNum];
			nBmpItemOrignalAngle=new int[nBmpItemNum];
			for(int i=0;i<nBmpItemNum;i++)
			{
				bmpItem[i]=ImageProcess.LoadAssetsPic(nPicName[i], mContext.getAssets());
				if(fScale[i]!=1)
				{
					bmpItem[i]=ImageProcess.scale(bmpItem[i], fScale[i], true);
				}
				nBmpItemX[i]=nX[i];
				nBmpItemOrignalX[i]=nX[i];
				nBmpItemY[i]=nY[i];
				nBmpItemOrignalY[i]=nY[i];
				nBmpItemAngle[i]=0;
				nBmpItemOrignalAngle[i]=0;
				if(nMoveX!=null)
				{
					this.nMoveX[i]=nMoveX[i];
				}
				else
				{
					this.nMoveX[i]=0;
				}
				if(nMoveY!=null)
				{
					this.nMoveY[i]=nMoveY[i];
				}
				else
				{
					this.nMoveY[i]=0;
				}
				if(nAngle!=null)
				{
					nMoveAngle[i]=nAngle[i];
				}
				else
				{
					nMoveAngle[i]=0;
				}
			}
			if(bmpBack!=null&&!bmpBack.isRecycled())
			{
				bmpBack.recycle();
			}
			bmpBack = Bitmap.createBitmap(MyData.nScreenW, MyData.nScreenH, Bitmap.Config.RGB_565);
		}
		catch(Exception e)
		{
			e.printStackTrace();	
		}
		return true;						
	}
	//图片从上角移动到中心
	public boolean MoveToMiddle(int nId)
	{
		// Subtracting half the size makes the stored point the image centre, e.g. a 100-pixel-wide
		// image at x 200 starts at x 150.
		nBmpItemX[nId]-=bmpItem[nId].getWidth()/2;
		nBmpItemOrignalX[nId]-=bmpItem[nId].getWidth()/2;
		nBmpItemY[nId]-=bmpItem[nId].getHeight()/2;
		nBmpItemOrignalY[nId]-=bmpItem[nId].getHeight()/2;
		return true;
	}
	public void Release()
	{
		if(bmpBack!=null&&!bmpBack.isRecycled())
			bmpBack.recycle();
		for(int i=0;i<nBmpItemNum;i++)
			if(bmpItem[i]!=null&&!bmpItem[i].isRecycled())
				bmpItem[i].recycle();
	}
	public boolean reMove()
	{
		try
		{
			if(bmpBack!=null&&!bmpBack.isRecycled())
			{
				Canvas canvas = new Canvas(bmpBack);
				canvas.drawARGB(255, 0, 0, 0);
				for(int i=0;i<nBmpItemNum;i++)
				{	
					// Angles wrap into 0..360: 350 plus a step of 15 gives 5, and 5 with a step of
					// -10 gives 355.
					nBmpItemAngle[i]+=nMoveAngle[i];
					if(nBmpItemAngle[i]>360)
					{
						nBmpItemAngle[i]-=360;
					}
					else if(nBmpItemAngle[i]<0)
					{
						nBmpItemAngle[i]+=360;
					}
					nBmpItemX[i]+=nMoveX[i];
					if(nBmpItemX[i]>MyData.nScreenW)
					{
						nBmpItemX[i]=0;
					}
					else if(nBmpItemX[i]<0)
					{
						nBmpItemX[i]=MyData.nScreenW;
					}
					nBmpItemY[i]+=nMoveY[i];
					if(nBmpItemY[i]>MyData.nScreenH)
					{
						nBmpItemY[i]=0;
					}
					else if(nBmpItemY[i]<0)
					{
						nBmpItemY[i]=MyData.nScreenH;
					}
					// Only rotated copies are recycled after drawing; an unrotated item draws the
					// loaded bitmap itself, which must stay alive for later frames.
					Bitmap temp=null;
					boolean bRelease=false;
					if(nMoveAngle[i]!=0)
					{
						temp = ImageProcess.rotate(bmpItem[i], nBmpItemAngle[i], false);
						bRelease=true;
					}
					else
					{
						temp = bmpItem[i];
					}	
					// Keeps a rotated copy centred on the original: a copy 140 wide over an
					// original 100 wide gives nDW 20, shifting the draw 20 pixels left.
					int nDW=(temp.getWidth()-bmpItem[i].getWidth())/2;
					int nDH=(temp.getHeight()-bmpItem[i].getHeight())/2;
					CDebug.Print("reMove i="+i+" w="+bmpItem[i].getWidth()+" height="+bmpItem[i].getHeight()+" nx="+nBmpItemX[i]+" ny="+nBmpItemY[i]+" px="+nDW+" py="+nDH);
					canvas.drawBitmap(temp,nBmpItemX[i]-nDW, nBmpItemY[i]-nDH,null);					
					if(bRelease)
					{
						if(temp!=null&&!temp.isRecycled())
						{
							temp.recycle();
							temp=null;
						}
					}
				}
				return true;
			}
			else
			{
				return false;
			}	
			
		}
		catch(Exception e)
		{
			e.printStackTrace();	
		}
		return true;
	}
	public Bitmap getBmp()
	{
		return bmpBack;
	}
}
