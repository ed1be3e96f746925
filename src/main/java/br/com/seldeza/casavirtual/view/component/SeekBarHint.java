/*
 * A SeekBar that draws four vertical tick marks behind the bar, then lets SeekBar paint on top.
 * The marks are spaced evenly across the width and nudged by fixed offsets; the pixel value from
 * setPixel picks larger nudges when above 320.
 */
package br.com.seldeza.casavirtual.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class SeekBarHint extends SeekBar {
    private Paint paint = new Paint();
    /**
     * Defaults to 0, so the smaller offsets apply until setPixel is called.
     */
    int pixel;

    public SeekBarHint(Context context) {
        super(context);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.BLACK);
        this.paint.setTextSize(20);
    }

    public SeekBarHint(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.BLACK);
        this.paint.setTextSize(20);
    }

    public SeekBarHint(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.BLACK);
        this.paint.setTextSize(20);
    }

    public int getPixel() {
        return pixel;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int spacing = 10;
        int lines = 5;
        for (int i = 0; i < lines; i++) {
            // The loop skips i = 0, so no mark is drawn at the left edge.
            if (i > 0) {
                // For a width of 330, this gives 80, 160, 240 and 320 for i = 1 to 4, before
                // offsets.
                int x = (i * (getWidth() - spacing)) / (lines - 1);
                if (i == 1){
                    if (pixel > 320) {
                        x += 13;
                    } else {
                        x += 10;
                    }
                }

                if (i == 2) {
                    x += 5;
                }

                // The offsets pull the third and fourth marks left and push the first two right.
                if (i == 3){
                    if (pixel > 320) {
                        x -= 5;
                    } else {
                        x -= 2;
                    }
                }

                if (i == 4) {
                    if (pixel > 320) {
                        x -= 13;
                    } else {
                        x -= 8;
                    }
                }

                canvas.drawLine(x, -100, x, 10, paint);
            }
        }

        // Drawing the marks first leaves the bar and thumb painted over them.
        super.onDraw(canvas);
    }

    public void setPixel(int pixel) {
        this.pixel = pixel;
    }
}
