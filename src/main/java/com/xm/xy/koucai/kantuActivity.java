/*
 * Full-screen reader that shows a picture with a scrollable text panel, plus a row of 21 button
 * tiles that picks which text and picture to show. onCreate caches screen metrics, builds the
 * title table, draws the tiles and loads the first entry. A tap on a tile redraws the row with
 * that tile highlighted, sets mStrText and mStrPicPath, and rebuilds the one-item main gallery,
 * which draws the picture when the gallery asks for its view. Each tap or touch restarts a
 * 5-second countdown that HideThread runs under the activity's monitor, then posts to myHandler to
 * hide the row on the UI thread.
 */
package com.xm.xy.koucai;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selrorio.AdViewLayout;
import com.xm.xy.operate.CDebug;
import com.xm.xy.operate.GalleryText;
import com.xm.xy.operate.ImageProcess;
import com.xm.xy.operate.MyData;
import com.xm.xy.operate.MyPro;

public class kantuActivity extends   Activity implements OnItemClickListener {
	 
   private final int TIMER_REFRESH=1001;
   private final int TIMER_COMPUTE=1002;
   /**
    * Sent by HideThread to myHandler when the countdown runs out.
    */
   private final int TIMER_HIDEMENU=1003;
   /**
    * Sets the size of both id arrays and ImageAdapter's count; it must equal the 21 titles set in
    * InitData and the cases 0 to 20 in onItemClick.
    */
   private final int CUR_STYLE_NUM=21;
   
   /**
    * Position of the highlighted tile, set by onItemClick.
    */
   private int nCurSelectId=0;
   private boolean isShowButtons=true;//是否显示按钮
   private int nLightRedNum=0;
   private int nLightWhiteNum=0;
   
   
   /**
    * Row position read before each adapter rebuild and set again after it, so the row keeps its
    * place.
    */
   private int nCurShowMidId=0;
   private GalleryText galleryEffect;
   private GalleryText galleryMain;
   private ScrollView mScrollView;
   private TextView mTextView; 
   
   private int nGalleryButtonId[];//按钮的图片
   private int nGalleryButtonTextId[];//按钮的标题
   private String mStrText;
   /**
    * Asset path of the current picture; ImageAdapterMain draws it, and setShowText builds its text
    * path from it.
    */
   private String mStrPicPath;
   private String mStrPic[];
   /**
    * Milliseconds left before the row hides; 0 means no countdown is running. startHideThread and
    * HideThread write it while holding the activity's monitor.
    */
   private int nHowLongToHide=0;
   private String mCurPicPath;
   private String curSelectFilePath;
   
   
   /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so these calls come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);               
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // Screen size and density go into shared MyData fields; both adapters read them to size
        // their bitmaps.
        Display display=getWindowManager().getDefaultDisplay();
    	DisplayMetrics dm=new DisplayMetrics();
    	display.getMetrics(dm);
    	MyData.nScreenW=dm.widthPixels;
    	MyData.nScreenH=dm.heightPixels;
    	MyData.nDensity=dm.density;
    	
    	 
    	galleryEffect = (GalleryText) findViewById(R.id.effect_gallery);
    	galleryMain = (GalleryText) findViewById(R.id.main_gallery);
    	mScrollView=(ScrollView)findViewById(R.id.scroll_show);
    	mTextView=(TextView)findViewById(R.id.text_show);
    	// Same text and picture as case 0 in onItemClick, so the first screen matches the first
    	// tile.
    	mStrText=MyPro.getStringFromAssets("data/jianjie.txt", this);
    	mStrPicPath="data/jianjie.jpg";     	
    	showText();
    	
    	
    	InitData();
    	// Asks for position 2; setGalleryImagesDown then reads the gallery's selected position
    	// back into nCurShowMidId before rebuilding.
    	nCurShowMidId=2;
    	galleryEffect.setSelection(nCurShowMidId);
    	// InitData has to run before this, because ImageAdapter reads nGalleryButtonTextId for
    	// every tile.
    	setGalleryImagesDown(nCurSelectId);
    	setGalleryMainDown(0);
        galleryEffect.setOnItemClickListener(this);
        // Runs alongside the click listener; it returns false, so the gallery still gets every
        // event.
        galleryEffect.setOnTouchListener(new OnTouchListenerGallery());
        

        
        LinearLayout layout=(LinearLayout)findViewById(R.id.adLayout);
       
        // Adds the ad view into adLayout at full width and wrapped height.
        AdViewLayout adViewLayout = new AdViewLayout(this, "YOUR_ADVIEW_SDK_KEY");  
        
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(  
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);  
        layout.addView(adViewLayout, layoutParams);         
        CDebug.Print("");
        layout.invalidate();
      
}
           
    /**
     * Shows the panel and loads its text from a path built from the picture path: it is put under
     * "text/" and "png" or "jpg" becomes "txt", so "data/15.jpg" gives "text/data/15.txt".
     * Exceptions are printed and it returns true in every case.
     */
    public boolean setShowText() {
   	 try {
   		
   		 	mScrollView.setVisibility(View.VISIBLE);
   			String str=MyPro.getStringFromAssets(("text/"+mStrPicPath).replace("png", "txt").replace("jpg", "txt"), this);	         			
   			mTextView.setText(str);			
   	  		  		  	  
   	 	} catch (Exception e) {				
			e.printStackTrace();
		}
   	
   	return true;
   }
   
	/**
	 * Writes mStrText only while the panel is visible, so a hidden panel keeps its old text. The
	 * menu key fills it through setShowText from a text/ asset, not from mStrText.
	 */
	public boolean showText(){
		 try {	     		
		    	if(mScrollView.getVisibility()==View.VISIBLE)
		    	mTextView.setText(mStrText);
		  	  
		 } catch (Exception e) {				
				e.printStackTrace();
			}
		return true;
	}
   
	
	 
   /**
    * Fills in screen metrics if they are still zero, reads asset folder listings, then builds the
    * title table used by ImageAdapter.
    */
   public void InitData() {
   	CDebug.Print("____________InitData");
		// Fallback for when the MyData metrics are still unset, for example if this runs before
		// onCreate has stored them.
		if(MyData.nScreenW==0||MyData.nScreenH==0||MyData.nDensity==0f){
		    	Display display=getWindowManager().getDefaultDisplay();
		    	DisplayMetrics dm=new DisplayMetrics();
		    	display.getMetrics(dm);
		    	MyData.nScreenW=dm.widthPixels;
		    	MyData.nScreenH=dm.heightPixels;
		    	MyData.nDensity=dm.density;
		       	CDebug.Print("MTXXActivity onCreate MyData.nScreenW="+MyData.nScreenW+" MyData.nScreenH="+MyData.nScreenH+" MyData.nDensity="+MyData.nDensity);

		}
	   nLightWhiteNum=MyPro.getAssetsFileNum("light_white", this.getAssets());
	   nLightRedNum=MyPro.getAssetsFileNum("light_red", this.getAssets());
	   mStrPic=MyPro.getAssetsFile("guizhe", this.getAssets()); 
	   CDebug.Print("InitData nLightWhiteNum="+nLightWhiteNum+" nLightRedNum="+nLightRedNum);
	   //当前页面例子的标题
	   nGalleryButtonTextId=new int[CUR_STYLE_NUM];
	   int nIndex=0;
	   nGalleryButtonTextId[nIndex++]=R.string.type_jianjie;//简介
	   nGalleryButtonTextId[nIndex++]=R.string.type_ganqing;
	   nGalleryButtonTextId[nIndex++]=R.string.type_hunying;
	   nGalleryButtonTextId[nIndex++]=R.string.type_shenming;
	   nGalleryButtonTextId[nIndex++]=R.string.type_lizhi;
	   nGalleryButtonTextId[nIndex++]=R.string.type_shiye;
	   nGalleryButtonTextId[nIndex++]=R.string.type_method1;
	   nGalleryButtonTextId[nIndex++]=R.string.type_method2;
	   nGalleryButtonTextId[nIndex++]=R.string.type_method3;
	   nGalleryButtonTextId[nIndex++]=R.string.type_method4;
	   nGalleryButtonTextId[nIndex++]=R.string.type_method5;
	   nGalleryButtonTextId[nIndex++]=R.string.type_method6;
	   nGalleryButtonTextId[nIndex++]=R.string.type_method7;
	   nGalleryButtonTextId[nIndex++]=R.string.type_method8;
	   nGalleryButtonTextId[nIndex++]=R.string.type_method9;
	   nGalleryButtonTextId[nIndex++]=R.string.type_method10;
	   nGalleryButtonTextId[nIndex++]=R.string.type_method11;
	   nGalleryButtonTextId[nIndex++]=R.string.type_method12;
	   nGalleryButtonTextId[nIndex++]=R.string.type_method13;
	   nGalleryButtonTextId[nIndex++]=R.string.type_method14;
	   nGalleryButtonTextId[nIndex++]=R.string.type_method15;
	   
	 
  }
   
  /**
   * Gives every tile the normal drawable, then reattaches the adapter at the saved position; no
   * tile is highlighted.
   */
  public boolean setGalleryImages(int kind){
 	   
    	try {
    		
	    		nGalleryButtonId=new int[CUR_STYLE_NUM];
	    		nGalleryButtonId[0]=R.drawable.hunying_normal;	    		
	    		for(int n=1;n<CUR_STYLE_NUM;n++)
	    			nGalleryButtonId[n]=nGalleryButtonId[0];
			 
	   			galleryEffect.setAdapter(new ImageAdapter(this));
	   			galleryEffect.setSelection(nCurShowMidId);
	   		
	   	}catch (Exception e) {
	   		e.printStackTrace();
	   	}
    	
    	return true;
	}
    /**
     * Highlights one tile: all 21 entries get the normal drawable, then index id gets the pressed
     * one, so id 3 is pressed and the other 20 are normal. An id outside 0 to 20 throws inside the
     * try; the error is printed and the adapter is not rebuilt.
     */
    public boolean setGalleryImagesDown(int id){
    	try {
    			// Read before setAdapter so the rebuilt row can go back to the same place.
    			nCurShowMidId=galleryEffect.getSelectedItemPosition();
    			CDebug.Print("setGalleryImagesDown id="+id);
	    		nGalleryButtonId=new int[CUR_STYLE_NUM];
	    		nGalleryButtonId[0]=R.drawable.hunying_normal;
	    		for(int n=0;n<CUR_STYLE_NUM;n++)
	    			nGalleryButtonId[n]=nGalleryButtonId[0];
	    		switch (id) {
				case 0:
					nGalleryButtonId[id]=R.drawable.hunying_down; 
					break;
				default:
					
				  nGalleryButtonId[id]=R.drawable.hunying_down;	
				break;
				}
	    		galleryEffect.setAdapter(new ImageAdapter(this));
	    		CDebug.Print("nCurShowMidId="+nCurShowMidId);
	    		galleryEffect.setSelection(nCurShowMidId);

    	}
    	catch (Exception e) {
    		e.printStackTrace();
    	}
    	return true;
    }
  
    
    /**
     * Rebuilds the one-item main gallery. Its picture is decoded in ImageAdapterMain.getView from
     * whatever mStrPicPath holds when the gallery asks for the view; id is used only in the error
     * log.
     */
    public boolean setGalleryMainDown(int id){
    	
    	try{
    		galleryMain.setAdapter(new ImageAdapterMain(this));
    		galleryMain.setSelection(0);
    		    		
    	}catch(Exception e){
    		CDebug.Print("setGalleryMainDown Error id="+id);
    		e.printStackTrace();
    	}
    	return true;
    }
    
  
    public boolean setButtonsVisible(boolean isShow){    	
    	return true;
    }
    
    
    /**
     * INVISIBLE keeps the row's layout space. The cleared flag lets onTouchEvent show the row
     * again on the next touch.
     */
    public void hideMenu() {		
		galleryEffect.setVisibility(View.INVISIBLE);
		isShowButtons=false;
	}

	/**
	 * Draws each of the 21 tiles as a new bitmap: the tile's drawable fitted into the top, and its
	 * title drawn below.
	 */
	public class ImageAdapter extends BaseAdapter{
    	private Context myContext;
    	public ImageAdapter(Context c){
    		myContext=c;
    	}
		@Override
		public int getCount() {
			return CUR_STYLE_NUM;
		}

		@Override
		public Object getItem(int position) {
			// Both the item and its id are just the position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ImageView view=null;
			try {
				
				view=new ImageView(myContext);
				
				float nDensity=MyData.nDensity;
				
		        // Tile canvas is 66 by 78 dp; at density 2 that is 132 by 156 px.
		        Bitmap bmp = Bitmap.createBitmap((int)(66*nDensity), (int)(78*nDensity), Config.ARGB_8888);
				Canvas canvasT=new Canvas(bmp);    
				
		        // Reads the drawable id from nGalleryButtonId, so that array must be filled before
		        // the gallery draws.
		        Bitmap bmpItem = BitmapFactory.decodeResource(getResources(), nGalleryButtonId[position]);
		     
		        // Fitted into 54 by 52 dp, then drawn 5 dp from the left edge at the top of the
		        // tile.
		        bmpItem=ImageProcess.FittingWindow888(bmpItem, (int)(54*nDensity), (int)(52*nDensity),false);

		        canvasT.drawBitmap(bmpItem, 5*nDensity, 0f, null);
		        
		        // Its pixels are already drawn into bmp, so the fitted bitmap can be recycled
		        // here; bmp stays with the view.
		        if (bmpItem != null &&!bmpItem.isRecycled()) {
		        	bmpItem.recycle();
		        }
		        
		        
		        Paint paintTitle = new Paint(Paint.ANTI_ALIAS_FLAG);   
		        paintTitle.setStyle(Paint.Style.FILL);  
		        paintTitle.setColor(0xfff00fff);
		        paintTitle.setTextSize(14*nDensity);
		        		      
		        String strItem=getResources().getString(nGalleryButtonTextId[position]);
		       
		        // 按标题宽度决定文字的水平偏移
		        int nTextLength=0;
		        // Offset chosen from getCharsLength, where each character outside 0x00 to 0xFF
		        // counts as 2. A three-character CJK title gives 6, so it starts 15 dp from the
		        // left; lengths 3 and 4 both give 20 dp, and lengths outside 3 to 8 start at 0.
		        if(getCharsLength(strItem)==3)
		        {
		        	nTextLength=(int)(20*MyData.nDensity);
		        }
		        else if(getCharsLength(strItem)==4)
		        {
		        	nTextLength=(int)(20*MyData.nDensity);
		        }
		        else if(getCharsLength(strItem)==5)
		        {
		        	nTextLength=(int)(16*MyData.nDensity);
		        }
		        else if(getCharsLength(strItem)==6)
		        {
		        	nTextLength=(int)(15*MyData.nDensity);
		        }
		        else if(getCharsLength(strItem)==7)
		        {
		        	nTextLength=(int)(7*MyData.nDensity);
		        }
		        else if(getCharsLength(strItem)==8)
		        {
		        	nTextLength=(int)(5*MyData.nDensity);
		        }
		        
		        // Baseline at 73 dp, inside the 78 dp tile below the 52 dp image area.
		        canvasT.drawText(strItem, nTextLength, 73*nDensity, paintTitle);         

		        
		        view.setImageBitmap(bmp); 
				
				// FIT_XY stretches the tile to whatever size the gallery gives the view.
				view.setScaleType(ImageView.ScaleType.FIT_XY);				
			} catch (Exception e) {
				e.printStackTrace();
			}

			
			return view;
		}
		
		
    	
    }
    
    /**
     * One item: the current picture fitted to the screen and drawn onto a bitmap the size of the
     * screen.
     */
    public class ImageAdapterMain extends BaseAdapter{
    	private Context myContext;
    	public ImageAdapterMain(Context c){
    		myContext=c;
    	}
		@Override
		public int getCount() {
			return 1;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView view=null;
			CDebug.Print("ImageAdapterMain getView position="+position );
			try {
				
				view=new ImageView(myContext);
				CDebug.Print("path="+mCurPicPath+" w="+MyData.nScreenW+" h="+MyData.nScreenH+" mStrPicPath="+mStrPicPath);
				
									
					 // Any exception while loading, fitting or drawing is printed, and the
					 // ImageView is returned without an image.
					 Bitmap bmpItem=ImageProcess.LoadAssetsPic(mStrPicPath, getAssets());
					 
					 CDebug.Print("___w="+bmpItem.getWidth()+" h="+bmpItem.getHeight());
					
					 // A full-screen ARGB_8888 bitmap takes 4 bytes per pixel; 1080 by 1920 comes
					 // to 8,294,400 bytes.
					 Bitmap bmp = Bitmap.createBitmap(MyData.nScreenW, MyData.nScreenH, Config.ARGB_8888);
					
					 
					 bmpItem=ImageProcess.FittingWindow(bmpItem, MyData.nScreenW, MyData.nScreenH,true);
					 
					 
					 CDebug.Print("___w2="+bmpItem.getWidth()+" h="+bmpItem.getHeight());
					 
					 Canvas canvasT=new Canvas(bmp);   		        
				     // Centers the picture across the width: a 720 px screen and a 600 px picture
				     // give dx 60. The top offset is a fixed 80 px at any density.
				     int dx=(MyData.nScreenW-bmpItem.getWidth())/2;
		
				     canvasT.drawBitmap(bmpItem,dx,80f, null);
					
					 CDebug.Print("___w="+bmpItem.getWidth()+" h="+bmpItem.getHeight());			
					
					
					 CDebug.Print("___w="+bmpItem.getWidth()+" h="+bmpItem.getHeight());	
					 view.setImageBitmap(bmp); 
				
			} catch (Exception e) {
				e.printStackTrace();
			}

			
			return view;
		}
		
		
    	
    }
    
    /**
     * Restarts the hide countdown, highlights the tapped tile, picks text and picture by position,
     * then refreshes the panel. A position outside 0 to 20 matches no case and keeps the previous
     * entry.
     */
    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		CDebug.Print("onItemClick position="+position); 
        startHideThread();
        nCurSelectId=position; 
        setGalleryImagesDown(nCurSelectId);
        switch (nCurSelectId) {
		case 0://简介
			galleryMain.setVisibility(View.VISIBLE);
			setGalleryMainDown(0);
			mStrText=MyPro.getStringFromAssets("data/jianjie.txt", this);
			mStrPicPath="data/jianjie.jpg";
			
			break;
		case 1://感情
			galleryMain.setVisibility(View.VISIBLE);
			setGalleryMainDown(0);
			mStrText=MyPro.getStringFromAssets("data/30.txt", this);
			mStrPicPath="data/15.jpg";
			
			break;
		case 2://婚姻
			galleryMain.setVisibility(View.VISIBLE);
			setGalleryMainDown(0);
			mStrText=MyPro.getStringFromAssets("data/7.txt", this);
			mStrPicPath="data/16.jpg";
			
			break;
		case 3://身名
			galleryMain.setVisibility(View.VISIBLE);
			setGalleryMainDown(0);
			mStrText=MyPro.getStringFromAssets("data/6.txt", this);
			mStrPicPath="data/17.jpg";
			
			break;
		case 4://立志
			galleryMain.setVisibility(View.VISIBLE);
			setGalleryMainDown(0);
			mStrText=MyPro.getStringFromAssets("data/liuyong.txt", this);
			mStrPicPath="data/18.jpg";
			
			break;
		case 5://事业
			galleryMain.setVisibility(View.VISIBLE);
			setGalleryMainDown(0);
			mStrText=MyPro.getStringFromAssets("data/pujing.txt", this);
			mStrPicPath="data/19.jpg";
			
			break;
		case 6://心灵
			galleryMain.setVisibility(View.VISIBLE);
			setGalleryMainDown(0);
			mStrText=MyPro.getStringFromAssets("data/xinling.txt", this);
			mStrPicPath="data/14.jpg";
			
			break;
		case 7://自己
			galleryMain.setVisibility(View.VISIBLE);
			setGalleryMainDown(0);
			mStrText=MyPro.getStringFromAssets("data/ziji.txt", this);
			mStrPicPath="data/20.jpg";
			
			break;
		case 8:
			galleryMain.setVisibility(View.VISIBLE);
			setGalleryMainDown(0);
			mStrText=MyPro.getStringFromAssets("data/shiban.txt", this);
			mStrPicPath="data/1.jpg";
			
			break;
		case 9:
			galleryMain.setVisibility(View.VISIBLE);
			setGalleryMainDown(0);
			mStrText=MyPro.getStringFromAssets("data/tigao.txt", this);
			mStrPicPath="data/2.jpg";
			
			break;
		case 10:
			galleryMain.setVisibility(View.VISIBLE);
			setGalleryMainDown(0);
			mStrText=MyPro.getStringFromAssets("data/haizi.txt", this);
			mStrPicPath="data/3.jpg";
			
			break;
		case 11:
			galleryMain.setVisibility(View.VISIBLE);
			setGalleryMainDown(0);
			mStrText=MyPro.getStringFromAssets("data/jiaoyou.txt", this);
			mStrPicPath="data/4.jpg";
			
			break;
		case 12://方法1
			galleryMain.setVisibility(View.VISIBLE);
			setGalleryMainDown(0);
			mStrText=MyPro.getStringFromAssets("data/fangfa1.txt", this);
			mStrPicPath="data/5.jpg";
			
			break;
		case 13://方法2
			galleryMain.setVisibility(View.VISIBLE);
			setGalleryMainDown(0);
			mStrText=MyPro.getStringFromAssets("data/fangfa2.txt", this);
			mStrPicPath="data/6.jpg";
			
			break;
		case 14://方法3
			galleryMain.setVisibility(View.VISIBLE);
			setGalleryMainDown(0);
			mStrText=MyPro.getStringFromAssets("data/fangfa3.txt", this);
			mStrPicPath="data/7.jpg";
			
			break;
		case 15://方法4
			galleryMain.setVisibility(View.VISIBLE);
			setGalleryMainDown(0);
			mStrText=MyPro.getStringFromAssets("data/fangfa4.txt", this);
			mStrPicPath="data/8.jpg";
			
			break;
		case 16://方法5
			galleryMain.setVisibility(View.VISIBLE);
			setGalleryMainDown(0);
			mStrText=MyPro.getStringFromAssets("data/fangfa5.txt", this);
			mStrPicPath="data/9.jpg";
			
			break;
		case 17://方法6
			galleryMain.setVisibility(View.VISIBLE);
			setGalleryMainDown(0);
			mStrText=MyPro.getStringFromAssets("data/fangfa6.txt", this);
			mStrPicPath="data/10.jpg";
			
			break;
		case 18://方法7
			galleryMain.setVisibility(View.VISIBLE);
			setGalleryMainDown(0);
			mStrText=MyPro.getStringFromAssets("data/fangfa7.txt", this);
			mStrPicPath="data/11.jpg";
			
			break;
		case 19://方法8
			galleryMain.setVisibility(View.VISIBLE);
			setGalleryMainDown(0);
			mStrText=MyPro.getStringFromAssets("data/fangfa8.txt", this);
			mStrPicPath="data/12.jpg";
			
			break;
		case 20://方法9
			galleryMain.setVisibility(View.VISIBLE);
			setGalleryMainDown(0);
			mStrText=MyPro.getStringFromAssets("data/fangfa9.txt", this);
			mStrPicPath="data/13.jpg";
			
			break;

		}
          
        
        // Has an effect only while the panel is visible.
        showText();
        
	}
	
	  /**
	   * Created while the activity is being constructed on the main thread, so handleMessage runs
	   * there and can change views.
	   */
	  Handler myHandler=new Handler(){
		    		
    		public void handleMessage(Message msg){  
    			
    			switch (msg.what) {
				
					case TIMER_HIDEMENU://隐藏菜单
						// A touch after the countdown sent this has started a new one, so the row stays.
						if(nHowLongToHide<=0)
						hideMenu();
						break;
					 
				
				}
    			super.handleMessage(msg);
    		}
		  };
		
		
		// 倒计时结束后通知界面隐藏菜单
		class HideThread implements Runnable{
			/**
			 * Started by startHideThread only when no countdown is running.
			 */
			public void run(){
				 try {			 		
				 		synchronized(kantuActivity.this){
				 		   // Counts down in 1000 ms steps, so the menu hides between 5 and about 6
				 		   // seconds after the last touch; a reset from startHideThread while
				 		   // waiting extends the same loop. The wait lets go of the lock.
				 		   while(nHowLongToHide>0)
				 		   {
				 			   nHowLongToHide-=1000;
				 			   // From 5000 the loop runs five times. If a touch during the last
				 			   // wait found 0, startHideThread started a new thread, so this one
				 			   // returns and does not send a second hide.
				 			   int nLeft=nHowLongToHide;
				 			   kantuActivity.this.wait(1000);
				 			   // A touch in the last second found 0 and started a new countdown.
				 			   if(nLeft==0&&nHowLongToHide>0)
				 				   return;
				 		   }
				 		   
				 		   // Back to 0, so the next startHideThread starts a new thread rather
				 		   // than only resetting the time.
				 		   nHowLongToHide=0;
		 		   
			     		   // The hide is posted to myHandler because views may only change on the
			     		   // UI thread.
			     		   Message message = new Message();  
			    		   message.what = TIMER_HIDEMENU;  
			    		   myHandler.sendMessage(message);
			    		   
				 		}
				 		   
				       } catch (Exception e) {           
				           // An interrupted wait sets the interrupt flag again and skips the hide
				           // message, so the menu stays visible.
				           Thread.currentThread().interrupt();
				       }
			 }
		}
	    /**
	     * On release, a selected position below 1 (0, or -1 when nothing is selected) moves to 1.
	     */
	    class OnTouchListenerGallery implements View.OnTouchListener{
	    	
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP){
					int id=galleryEffect.getSelectedItemPosition();
	            	
	            	if(id<1)
	            	galleryEffect.setSelection(1);
				}
				return false;
			}
	    	
	    }

		 private int nLastX=-1;
		private int nLastY=-1;
		private boolean isDown=false;
		/**
		 * Touches that reach the activity show the row again if it was hidden and restart the
		 * countdown; super's result is returned.
		 */
		@Override
	    public boolean onTouchEvent(MotionEvent event) { 
		 
			if(!isShowButtons){
				galleryEffect.setVisibility(View.VISIBLE);
				isShowButtons=true;
			}
			
			
		 		 startHideThread();
		 		
			

		      return super.onTouchEvent(event); 
		
		    } 
		/**
		 * Replaces each character outside 0x00 to 0xFF with two asterisks and returns the new
		 * length, so "ab" plus two CJK characters gives 2 + 4 = 6. A null string throws inside the
		 * try, and 0 is returned.
		 */
		public int getCharsLength(String str) {  
	        int length = 0;  
	        try {    			        	  
	         
	        	length += str.replaceAll("[^\\x00-\\xff]", "**").length(); 
	        } catch (Exception e) {  
	            e.printStackTrace();  
	        }  
	        return length;  
	    } 
		/**
		 * Synchronized on the activity, the same monitor HideThread holds between its waits. If a
		 * countdown is running, it only resets the time and the waiting loop uses the new value;
		 * otherwise it starts a new thread.
		 */
		public synchronized void startHideThread(){
			 
			if(nHowLongToHide>0)
			{
				nHowLongToHide=5000;
			}
			else
			{
				nHowLongToHide=5000;
				 new Thread(new HideThread()).start();
			}
		}
		  
		 public void toEdit(int val){
			 
		 }
		
		/**
		 * The menu key shows a GONE panel, filled through setShowText, and hides it in any other
		 * state. Back hides a visible panel; when the panel is not visible, it ends the app.
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			 
			 	if (keyCode == KeyEvent.KEYCODE_MENU)
			    {
			    	if(mScrollView.getVisibility()==View.GONE)
			 		   {
			 			   setShowText();
			 			  mScrollView.setVisibility(View.VISIBLE);
			 		   }
			 		   else
			 		   {
			 			  mScrollView.setVisibility(View.GONE);
			 		   }
			    }
			    else if(keyCode == KeyEvent.KEYCODE_BACK)
			    {
			    	if(mScrollView.getVisibility()==View.VISIBLE)
			        { 			   			   
			    		mScrollView.setVisibility(View.GONE);
			    		// super.onKeyDown is not reached, so default back handling does not start
			    		// here and the activity stays.
			    		return false;
			    		
			        }
			            else
			            {
			            	
			            	// Kills this app's whole process rather than finishing the activity.
			            	int myid = android.os.Process.myPid();
			     		   
			     		    android.os.Process.killProcess(myid);
			     		  return true;
			                   	
			            }
			         
			    }  
			 	
			    return super.onKeyDown(keyCode, event);
		 
		}
		/**
		 * Rebuilds the row with the current drawable ids; it sets the saved position again,
		 * animated, only when isMove is true.
		 */
		public boolean setGalleryImages(int id,boolean isMove) {
			
				int n=galleryEffect.getSelectedItemPosition();
				
				galleryEffect.setAdapter(new ImageAdapter(this));
				
				if(isMove)
					galleryEffect.setSelection(n,true);
				
				
				return true;
			}
    
	
}
