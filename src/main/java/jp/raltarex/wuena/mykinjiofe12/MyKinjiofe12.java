/*
 * Draws a fixed-size page centered in the view with a translucent blue frame, a density-scaled
 * bitmap, a title, and the running partial sum 1+1/1!+1/2!+… that approximates e. Each onDraw call
 * adds one more term to the shared sum t, mirrored into e, and counts it in ct. Touches cycle flag
 * through 1, 2 and 0: at 1 onDraw invalidates itself so terms keep accumulating, at 2 redrawing
 * stops, and at 0 the sum and counter are reset. The bitmap scale comes from the density that
 * MainActivity stores in its static ritsu.
 */
package jp.raltarex.wuena.mykinjiofe12;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyKinjiofe12 extends View {
    // 描画基準：画面中央からの横・縦オフセット
    private static final int offsetX = 360;
    private static final int offsetY = 600;

    private Bitmap bitmap1 = null;
    /**
     * Only the value 1 makes onDraw schedule another draw.
     */
    int flag = 0; // 自動・自動停止・初期化用
    int count;
    /**
     * Counts the terms added after the leading 1, so the screen shows ct+1.
     */
    int ct = 0;  // 項数
    double e = 0;
    double s = 1;
    /**
     * Starts at 1 for the 0! term; the reset in onTouchEvent must restore this 1, not 0.
     */
    double t = 1;
    int n;

    public MyKinjiofe12(Context context) {
        super(context);
        init(context);
    }

    public MyKinjiofe12(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public MyKinjiofe12(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context);
    }

    /**
     * 初期化（ビットマップ可）
     */
    private void init(Context context) {
        Resources res = context.getResources();
        // Decoded once here; onDraw makes a scaled copy from it on every draw.
        bitmap1 = BitmapFactory.decodeResource(res, R.drawable.euler); // ビットマップ・セット
    }

    /**
     * Viewの再描画
     */
    @Override
    protected void onDraw(Canvas canvas) {  // canvas：描画領域とかの記述
        super.onDraw(canvas);
        Paint paint = new Paint();

        /** 画面：白色*/

        {
            canvas.drawColor(Color.WHITE);
        }

        /**表紙サイド */
        {
            paint.setColor(Color.BLUE);
             paint.setAlpha(50);
            canvas.drawRect((getWidth() / 2) -offsetX+10, (getHeight() / 2) - offsetY +10, (getWidth() / 2) -offsetX+710, (getHeight() / 2) - offsetY +1190 , paint);
                    paint.setAlpha(10000);
        }

        /**表紙輪郭線 */
        {
            paint.setColor(Color.BLUE);
            for (int i = 0; i < 3; i++) {
                // The loop draws three 1-pixel outlines, each inset by i, giving a 3-pixel border
                // around the same rectangle as the fill.
                canvas.drawLine((getWidth() / 2) -offsetX+10 +i, (getHeight() / 2) - offsetY -10+20+i, (getWidth() / 2) -offsetX+10 +i, (getHeight() / 2) - offsetY +1190 -i, paint);
                canvas.drawLine((getWidth() / 2) -offsetX+10 +i, (getHeight() / 2) - offsetY +1190 -i, (getWidth() / 2) -offsetX+710 -i, (getHeight() / 2) - offsetY +1190 -i, paint);
                canvas.drawLine((getWidth() / 2) -offsetX+710 -i, (getHeight() / 2) - offsetY +1190 -i, (getWidth() / 2) -offsetX+710 -i, (getHeight() / 2) - offsetY -10+20 +i, paint);
                canvas.drawLine((getWidth() / 2) -offsetX+710 -i, (getHeight() / 2) - offsetY -10 +20 +i, (getWidth() / 2) -offsetX+10 +i, (getHeight() / 2) - offsetY -10 +20 +i, paint);
            }
        }

        /** ビットマップの描画
         　　行列を使ってビットマップの拡大／縮小
         　　拡大縮小率＝320／Android端末のDpi
         */

        float x, y;

        // 拡大縮小率（ｘ座標）
        if (MainActivity.ritsu != 0) {
            // For example densityDpi 480 gives 320/480 ≈ 0.667 and 160 gives 2.0.
            x = (float) (320.00 / MainActivity.ritsu);
        } else {
            x = 1;
        }

        // 拡大縮小率（ｙ座標）
        if (MainActivity.ritsu != 0) {
            y = (float) (320.00 / MainActivity.ritsu);
        } else {
            y = 1;
        }

        // Matrixを使ってリサイズ
        Matrix matrix = new Matrix();
        matrix.postScale(x, y);

        // ビットマップ切抜： x, y, width, height
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, true);

        /*　ビットマップの描画　*/

        if(bitmap2!= null)
        {
            canvas.drawBitmap(bitmap2, (getWidth() / 2) -offsetX+250, (getHeight() / 2) - offsetY +150, paint);
        }



        /**タイトル＋筆者名　★★*/
        {
            paint.setTextSize(45);
            canvas.drawText("【自然対数の底ｅの近似Ⅰ】" , (getWidth() / 2) -offsetX+105-24+20, (getHeight() / 2) - offsetY +80+10, paint);

            paint.setTextSize(35); // テキストサイズ

            paint.setColor(Color.BLACK);
            paint.setTextSize(30);
            canvas.drawText("＜収束が速い＞"  , (getWidth() / 2) -offsetX+105+150, (getHeight() / 2) - offsetY +320+95, paint);

            paint.setColor(Color.BLUE);
            paint.setTextSize(30);
            canvas.drawText("Copyright(C) J.Doe 2021.2.6"  , (getWidth() / 2) -offsetX+150+15, (getHeight() / 2) - offsetY +1120+10, paint);
        }

        /** 近似値の計算：1/ct! を加算 */
        ct++;
        double term = 1.0;
        // Rebuilds 1/ct! from scratch by dividing by 1..ct; for ct = 3 term goes 1, 1/2, 1/6.
        for (n = 1; n <= ct; n++) {
            term = term * 1.0 / n;
        }
        // Traced from a reset: the first draw gives t = 2, the second 2.5, the third about 2.6667.
        // Once 1/ct! drops below the precision of t, e stops changing.
        e = t += term;
        /*********************************自然対数の底eの近似******************************************/
        /** 計算結果の表示 ★C*/
        {
            paint.setColor(Color.BLACK);
            paint.setTextSize(40);
            // ct+1 counts the leading 1 as a term, so the first draw shows 2.
            canvas.drawText("項数 " + (ct+1) +" のとき"  , (getWidth() / 2) -offsetX+60-10, (getHeight() / 2) - offsetY +500+10, paint);
            canvas.drawText("自然対数の底ｅの近似値"  , (getWidth() / 2) -offsetX+60-10, (getHeight() / 2) - offsetY +580+10, paint);
            canvas.drawText("＝1+1/1!+1/2!+1/3!+1/4!+･･･"  , (getWidth() / 2) -offsetX+100-10, (getHeight() / 2) - offsetY +650-10  , paint);
            /**★自然対数の底ｅの近似値＝1+1/1!+1/2!+1/3!+1/4!+･･･   */
            paint.setColor(Color.BLUE);
            canvas.drawText("＝"+e  , (getWidth() / 2) -offsetX+100-10, (getHeight() / 2) - offsetY +710-20  , paint);
            paint.setColor(Color.BLACK);
            canvas.drawText("自然対数の底ｅ"  , (getWidth() / 2) -offsetX+60-10, (getHeight() / 2) - offsetY +780+10, paint);
            canvas.drawText("＝2.7182818284590452･･･"  , (getWidth() / 2) -offsetX+100-10, (getHeight() / 2) - offsetY +830+10, paint);
        }



        /**操作説明★*/
        {
            paint.setTextSize(30); // テキストサイズ
            canvas.drawText("※ 画面をタッチすると自動になります。"  , (getWidth() / 2) -offsetX+50, (getHeight() / 2) - offsetY +950, paint);
            canvas.drawText("※ 画面をタッチすると自動が止まります。"  , (getWidth() / 2) -offsetX+50, (getHeight() / 2) - offsetY +950+40, paint);
            canvas.drawText("※ 更に画面をタッチすると初期化されます。"  , (getWidth() / 2) -offsetX+50, (getHeight() / 2) - offsetY +950+80, paint);
            canvas.drawText("※ 画面が暗くなったらタイトルバーをタッチ!"  , (getWidth() / 2) -offsetX+50, (getHeight() / 2) - offsetY +950+120, paint);
        }

        /**上記処理（onDraw）が終了したら自分自身を呼び出す（再描画用）*/
        if (flag ==1) {
            this.invalidate();
        }

    } // onDraw


    /**
     * タッチイベントをチェック
     *
     * @param event
     * @return false
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
// 1：自動，2：自動停止，0：初期化

        flag++;
        // Cycles 0→1 (auto), 1→2 (stop), 2→0 (reset); the invalidate below then redraws, so after
        // a reset the screen shows 2 terms and e = 2.
        flag %= 3;
        if (flag == 0) {
            e = 0;
            ct = 0;
            s = 1;
            t = 1;
        }
        invalidate();
        // Returning false for the down event means the rest of that gesture is not delivered here,
        // so each touch advances flag once.
        return false;
    }

}
