/*
 * Draws a round microphone button and keeps one flag, recording, which both the drawing and the
 * tap handling read. A tap flips the flag through start or stop, both of which redraw the view,
 * and only then calls the listener, so the listener sees the new state already set.
 */
package vn.com.cyretro.assistantmanager.assitantview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import vn.com.cyretro.assistantmanager.common.AppUtils;

/**
 * The microphone button: a circle, larger and red while listening. A tap starts or stops listening and
 * tells the RecordListener; start() and stop() only change the look.
 */
public class VoiceView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean recording;
    private RecordListener recordListener;

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (recording) {
                        stop();
                        if (recordListener != null) {
                            recordListener.onRecordStop();
                        }
                    } else {
                        start();
                        if (recordListener != null) {
                            recordListener.onRecordStart();
                        }
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        });
    }

    public void start() {
        recording = true;
        invalidate();
    }

    public void stop() {
        recording = false;
        invalidate();
    }

    public void setOnRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle fits the shorter side: in a 100 by 80 view the radius is 40, drawn at 32 when
        // idle and at 40 while recording.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(recording ? 0xFFE53935 : 0xFF1976D2);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, recording ? radius : radius * 0.8f, paint);
    }

    public interface RecordListener {
        void onRecordStart();

        void onRecordStop();
    }
}
