/*
 * Robolectric tests that launch MainActivity, take its first content child as the MyKinjiofe12
 * view, and check what each draw pass renders and how taps change it. Tests rely on
 * MainActivity.ritsu being a static field that is set during launch and read when drawing, and on
 * each draw() call moving the view's state forward.
 */
package jp.raltarex.wuena.mykinjiofe12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private MyKinjiofe12 view;

    @Before
    public void launch() {
        // ritsu is static, so it keeps its value between tests in the same JVM; it is reset to 0
        // before each launch.
        MainActivity.ritsu = 0;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        view = (MyKinjiofe12) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** 1回描画し、描かれた内容を返す */
    private String draw() {
        // The bitmap is sized to the view's laid-out width and height, so setup() must have run
        // layout first.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        StringBuilder drawn = new StringBuilder(shadow.getDescription());
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            drawn.append('\n').append(shadow.getDrawnTextEvent(i).text);
        }
        return drawn.toString();
    }

    /** 指でタッチ（down, up）したように、アクティビティから送る */
    private void tap() {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Coordinates are in window space, offset 10px into the view, and go through the
            // activity so normal touch dispatch applies.
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 10, at[1] + 10, 0));
        }
    }

    @Test
    public void launchShowsTheViewAndKeepsTheDensity() {
        // Launch must store the display's densityDpi into ritsu.
        assertEquals(activity.getResources().getDisplayMetrics().densityDpi, MainActivity.ritsu);
    }

    @Test
    public void eachDrawAddsOneTerm() {
        String first = draw();
        assertTrue(first.contains("項数 2 のとき\n") && first.contains("＝2.0\n"));
        assertTrue(draw().contains("＝2.5\n"));
        String third = draw();
        assertTrue(third.contains("項数 4 のとき\n") && third.contains("＝2.6666666666666665\n"));
        // ビットマップは 320/densityDpi 倍（160dpi なら 2 倍）、ritsu 未設定なら等倍
        assertTrue(third.contains("drawable/euler") && third.contains("scale 2.0 2.0"));
        // With ritsu at 0 the bitmap is drawn at a position, not scaled.
        MainActivity.ritsu = 0;
        assertTrue(draw().contains("drawable/euler at ("));
    }

    @Test
    public void touchesStepAutoStopAndReset() {
        tap();
        draw();
        // After one tap the next draw still leaves the view dirty, so it keeps redrawing; a second
        // tap stops that.
        assertTrue(view.isDirty());
        tap();
        draw();
        assertFalse(view.isDirty());
        tap();
        // A third tap resets the view, so it again draws the first result, 2.0.
        assertTrue(draw().contains("＝2.0"));
    }
}
