/*
 * Robolectric tests of kantuActivity with native graphics, so bitmaps hold real pixels that can be
 * compared. Each test starts from a freshly set-up activity and finds its views by id: the button
 * gallery, the main gallery with the single picture, and the text with its scroll panel. A picture
 * is checked by comparing one pixel with the asset or drawable it should come from. Taps go
 * through performItemClick and then an idle of the main looper, so posted work runs.
 */
package com.xm.xy.koucai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kuaiyou.android.KyAdView;
import com.selrorio.AdViewLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KantuActivityTest {
	private kantuActivity activity;
	private Gallery buttons;
	private Gallery main;
	private TextView text;
	private ScrollView panel;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(kantuActivity.class).setup().get();
		// Runs the work that setup posted to the main looper, such as the banner's first rotation.
		shadowOf(Looper.getMainLooper()).idle();
		buttons = activity.findViewById(R.id.effect_gallery);
		main = activity.findViewById(R.id.main_gallery);
		text = activity.findViewById(R.id.text_show);
		panel = activity.findViewById(R.id.scroll_show);
	}

	private Bitmap bitmapOf(View view) {
		// Assumes the adapter's views are ImageViews holding a BitmapDrawable; any other view or
		// drawable throws ClassCastException.
		return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
	}

	private Bitmap button(int position) {
		// Asks the adapter for a fresh view of the item with nothing to recycle, rather than
		// reading the gallery's laid-out children.
		return bitmapOf(buttons.getAdapter().getView(position, null, buttons));
	}

	/** The colour in the middle of a button's image. */
	private int buttonColour(int position) {
		// The offsets are scaled by display density, so the same dp point is sampled on any
		// screen; at density 1.5 the pixel read is (45, 39).
		float nDensity = activity.getResources().getDisplayMetrics().density;
		return button(position).getPixel((int) (30 * nDensity), (int) (26 * nDensity));
	}

	private int drawableColour(int id) {
		// Decodes the drawable resource and takes its centre pixel as the colour a button in that
		// state should show.
		Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), id);
		return bmp.getPixel(bmp.getWidth() / 2, bmp.getHeight() / 2);
	}

	/** The main picture is drawn 80 px from the top: its middle against the asset's. */
	private void assertMainPicture(String asset) throws Exception {
		Bitmap shown = bitmapOf(main.getAdapter().getView(0, null, main));
		Bitmap picture = BitmapFactory.decodeStream(activity.getAssets().open(asset));
		// For the 320x240 data/1.jpg, its centre (160, 120) is compared with the shown bitmap's
		// pixel at half its width and y 200.
		assertEquals(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2),
				shown.getPixel(shown.getWidth() / 2, 80 + picture.getHeight() / 2));
	}

	private void tap(int position) {
		// performItemClick calls the item-click listener directly with no view; idle() then runs
		// anything the listener posted.
		buttons.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean key(int keyCode) {
		// Sends only the key-down event and returns whether the activity reported it as handled.
		return activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	@Test
	public void startShowsIntroButtonsPictureAndBanner() throws Exception {
		// The window is expected to be full screen and to have no action bar.
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertNull(activity.getActionBar());
		assertTrue(text.getText().toString().contains("本书用图文讲说话的本领"));
		assertEquals(View.VISIBLE, panel.getVisibility());
		// 21 topic buttons are expected, and the gallery should have laid out at least some of
		// them.
		assertEquals(21, buttons.getAdapter().getCount());
		assertTrue(buttons.getChildCount() > 0);
		// The main gallery holds a single item, the current picture.
		assertEquals(1, main.getAdapter().getCount());
		assertEquals(1, main.getChildCount());
		assertMainPicture("data/jianjie.jpg");
		// Button 0 starts in its pressed look and button 1 in its normal look.
		assertEquals(drawableColour(R.drawable.hunying_down), buttonColour(0));
		assertEquals(drawableColour(R.drawable.hunying_normal), buttonColour(1));
		LinearLayout adLayout = activity.findViewById(R.id.adLayout);
		// The banner should be adLayout's first child, with the Kuaiyou view from the first
		// rotation inside it.
		AdViewLayout banner = (AdViewLayout) adLayout.getChildAt(0);
		assertTrue(banner.getChildAt(0) instanceof KyAdView);
	}

	@Test
	public void buttonsHaveTitlesOfTheirOwn() {
		// Buttons 16 and 17 share the normal image; only their titles tell them apart.
		assertFalse(button(16).sameAs(button(17)));
	}

	@Test
	public void pickingATopicShowsItsTextAndPicture() throws Exception {
		// Tapping button 8 should show its own text and data/1.jpg, and move the pressed look from
		// button 0 to button 8.
		tap(8);
		assertTrue(text.getText().toString().startsWith("示范"));
		assertMainPicture("data/1.jpg");
		assertEquals(drawableColour(R.drawable.hunying_down), buttonColour(8));
		assertEquals(drawableColour(R.drawable.hunying_normal), buttonColour(0));

		// The last button, 20, maps to data/13.jpg.
		tap(20);
		assertTrue(text.getText().toString().startsWith("方法9"));
		assertMainPicture("data/13.jpg");
	}

	@Test
	public void rowHidesAfterTheCountdownAndATouchShowsIt() throws Exception {
		tap(3);
		// Waits in real time, polling every 200 ms and idling the looper after each sleep, and
		// gives up after 10 s.
		long nEnd = System.currentTimeMillis() + 10000;
		while (buttons.getVisibility() == View.VISIBLE && System.currentTimeMillis() < nEnd) {
			Thread.sleep(200);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.INVISIBLE, buttons.getVisibility());

		// Menu hides the text panel, as the menu test shows, before the touch at (160, 250) is
		// sent.
		key(KeyEvent.KEYCODE_MENU);
		long now = SystemClock.uptimeMillis();
		// A down and up pair, dispatched to the activity rather than to a view, is expected to
		// bring the button row back.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 250, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 160, 250, 0));
		assertEquals(View.VISIBLE, buttons.getVisibility());
	}

	@Test
	public void liftingAFingerOnTheRowMovesSelectionZeroToOne() {
		// An ACTION_UP on the button row with no preceding down should move the selection from 0
		// to 1.
		buttons.setSelection(0);
		long now = SystemClock.uptimeMillis();
		buttons.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals(1, buttons.getSelectedItemPosition());
	}

	@Test
	public void menuTogglesThePanelWithThePicturesTextAndBackClosesIt() {
		tap(8);
		// With a topic picked, the first Menu hides the panel; the second shows it again with the
		// topic's text behind a prefix.
		key(KeyEvent.KEYCODE_MENU);
		assertEquals(View.GONE, panel.getVisibility());
		key(KeyEvent.KEYCODE_MENU);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertTrue(text.getText().toString().startsWith("图说：示范"));

		// The first Back should close the panel and return false, leaving the process alive. A
		// second Back with the panel closed should kill the process, which ShadowProcess records
		// by pid.
		assertFalse(key(KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, panel.getVisibility());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
