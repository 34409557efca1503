/*
 * Shows the main layout and stores the display's densityDpi in the static field ritsu, which the
 * drawing view reads to scale its bitmap.
 */
package jp.raltarex.wuena.mykinjiofe12;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    static int ritsu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

       /** Android端末の情報を取得 **/
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        String c = "";

            c +="densityDpi（ドット数／インチ）：" + String.valueOf(displayMetrics.densityDpi) + "\n";
            // The view treats ritsu 0, meaning not yet set, as a scale of 1.
            ritsu=displayMetrics.densityDpi;

    }

}
