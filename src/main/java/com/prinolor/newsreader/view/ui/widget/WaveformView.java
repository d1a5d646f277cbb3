/*
 * Animated view that draws layerCount sine waves across its width, tapered to zero at both edges.
 * Layer 0 uses the primary paint, and later layers use the secondary paint with lower opacity and
 * a smaller, finally inverted, amplitude. Each onDraw advances phase by phaseSpeed and then calls
 * invalidate, so the view keeps redrawing. stopWave and resetPhaseSpeed only change the phase
 * fields.
 */
package com.prinolor.newsreader.view.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveformView extends View {

    private static final float DEFAULT_AMPLITUDE = 0.75f;
    private float primaryStrokeWidth = 1f;
    private float secondaryStrokeWidth = 0.5f;
    private float amplitude = DEFAULT_AMPLITUDE;
    private Paint primaryPaint, secondaryPaint;
    private Path wavePath;
    private int waveColor = 0xFF444444;
    /**
     * Horizontal pixel step between path points; a smaller step gives a smoother curve and more
     * points.
     */
    private int stepSize = 2;
    private int layerCount = 5;
    private float frequency = 0.1875f;
    private float phaseSpeed = -0.1875f;
    private float phase = -0.1875f;


    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        primaryPaint = new Paint();
        primaryPaint.setStrokeWidth(primaryStrokeWidth);
        primaryPaint.setAntiAlias(true);
        primaryPaint.setStyle(Paint.Style.STROKE);
        primaryPaint.setColor(waveColor);

        secondaryPaint = new Paint();
        secondaryPaint.setStrokeWidth(secondaryStrokeWidth);
        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setStyle(Paint.Style.STROKE);
        secondaryPaint.setColor(waveColor);

        wavePath = new Path();
    }

    /**
     * reset phase speed
     */
    public void resetPhaseSpeed() {
        this.phaseSpeed = -0.1875f;
    }

    /**
     * stop the wave
     */
    public void stopWave() {
        // A near-zero speed keeps phase almost still, so the waves freeze near the phase set here
        // while redraws go on.
        this.phaseSpeed = 0.00001f;
        this.phase = 0.00001f;
    }

    public void setWaveColor(int color) {
        waveColor = color;
        primaryPaint.setColor(color);
        secondaryPaint.setColor(waveColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        for (int layer = 0; layer < layerCount; layer++) {
            float centerY = height / 2.0f;
            float centerX = width / 2.0f;
            // Peak height before scaling is a quarter of the height minus 4, so a 100px view gives
            // 21.
            float heightFraction = centerY / 2.0f - 4f;
            float layerSlice = 1.0f - layer * 1.0f / layerCount;
            // With 5 layers, slices 1, 0.8, 0.6, 0.4 and 0.2 give multipliers 0.75, 0.525, 0.3,
            // 0.075 and -0.15, so the last layer is flipped.
            float multiplier = (1.5f * layerSlice - 0.5f) * amplitude;
            // Opacity is slice times 2/3 plus 1/3, so layers 1 to 4 get alpha 221, 187, 153 and
            // 119.
            float opacity = (float) Math.min(1.0, (layerSlice / 3.0f * 2.0f) + (1.0f / 3.0f));

            if (layer != 0) {
                secondaryPaint.setAlpha((int) (255.0f * opacity));
            }

            wavePath.reset();
            // The bound runs one step past width so the path reaches the right edge: width 100
            // with step 2 gives x from 0 to 100.
            for (int x = 0; x < width + stepSize; x += stepSize) {
                float density = 1.0f / centerX;
                // The envelope 1 - ((x - cx) / cx)^2 is 1 at the center and 0 at both edges.
                float distanceFromCurrent = 1.0f - (float) Math.pow(density * (x - centerX), 2.0);
                // Across the full width the sine argument grows by 33.75 / pi, about 10.7 radians
                // or 1.7 cycles, whatever the width.
                float y = (distanceFromCurrent * heightFraction *
                        multiplier *
                        (float) Math.sin(x * 180 * frequency / (width * Math.PI) + phase)) + centerY;

                if (x == 0) {
                    wavePath.moveTo(x, y);
                } else {
                    wavePath.lineTo(x, y);
                }
            }

            if (layer == 0) {
                canvas.drawPath(wavePath, primaryPaint);
            } else {
                canvas.drawPath(wavePath, secondaryPaint);
            }
        }
        phase += phaseSpeed;
        // Requests another draw after each one, which keeps the animation going.
        invalidate();
    }
}
