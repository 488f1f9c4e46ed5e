/*
 * Scrolls one line of text horizontally across a SurfaceView, drawing on a separate thread. The
 * constructor reads colour, size, repeat, start point, direction and speed from XML attributes,
 * and setText measures the text and sets its starting x offset. surfaceCreated starts a DrawThread
 * that keeps calling drawFrame while its running flag is set. Each frame moves the shared offset
 * field by step pixels and draws the text there. When a pass ends and repeat is off, the thread
 * sends message 100 to the handler, which stops the thread and notifies the listener.
 */
package com.lzy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

public class MarqueeView extends SurfaceView implements
		SurfaceHolder.Callback {

	private float textSize = 100f;
	private int textColor = Color.RED;
	private int backgroundColor = Color.WHITE;
	private String text;
	private TextPaint paint;
	private int textWidth = 0;//滚动字幕的宽度
	private int textHeight = 0;
	private DrawThread drawThread;
	private SurfaceHolder holder;
	private int defaultBackgroundColor = Color.BLACK;
	/**
	 * X position of the text's left edge in pixels; written by updateText and by the drawing
	 * thread.
	 */
	public int offset = 0;
	private boolean repeat;// 是否循环
	/**
	 * 0 starts the text at the left content edge; any other value starts it at the display width
	 * minus horizontal padding.
	 */
	private int startPoint;
	private int direction;// 0: from right to left, 1: from left to right
	/**
	 * Base sleep per frame in milliseconds, before it is divided by steps per character in
	 * drawFrame.
	 */
	private int speed;
	/**
	 * Pixels the text moves each frame.
	 */
	public int step = 5;
	public Context context;

	public MarqueeView(Context context) {
		this(context, null);
	}

	public MarqueeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MarqueeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		readAttributes(attrs, defStyle);
	}

	/**
	 * 读取属性值
	 * 
	 * @param attrs
	 */
	private void readAttributes(AttributeSet attrs, int defStyle) {
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.MarqueeView, defStyle, 0);

		textColor = a.getColor(R.styleable.MarqueeView_textcolor, Color.RED);
		textSize = a.getDimension(R.styleable.MarqueeView_textSize, 48f);
		backgroundColor = a.getColor(R.styleable.MarqueeView_marqueebackground,
				Color.BLACK);
		repeat = a.getBoolean(R.styleable.MarqueeView_isRepeat, false);
		startPoint = a.getInt(R.styleable.MarqueeView_startPoint, 0);
		direction = a.getInt(R.styleable.MarqueeView_direction, 0);
		speed = a.getInt(R.styleable.MarqueeView_speed, 20);
		a.recycle();

		holder = getHolder();

		holder.addCallback(this);
		paint = new TextPaint();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setTextAlign(Paint.Align.LEFT);
	}

	/**
	 * 设置文字
	 * 
	 * @param text
	 */
	public void setText(String text) {
		// Null or empty text is ignored, so the previous text keeps scrolling.
		if (!TextUtils.isEmpty(text)) {
			updateText(text);
		}
	}

	protected void updateText(String text) {
		this.text = text;
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		paint.setStrokeWidth(0.5f);
		paint.setFakeBoldText(true);
		textWidth = (int) paint.measureText(this.text);
		// Font-metrics bottom is the distance below the baseline, used in drawFrame to centre the
		// text vertically.
		textHeight = (int) paint.getFontMetrics().bottom;

		// 获取当前窗口宽度
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// The start offset uses the display width rather than this view's width.
		int width = wm.getDefaultDisplay().getWidth();

		if (startPoint == 0) {
			offset = 0;
		} else {
			offset = width - getPaddingLeft() - getPaddingRight();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.holder = holder;
		// The drawing thread lives as long as the surface.
		drawThread = new DrawThread();
		drawThread.holder = holder;
		drawThread.owner = this;
		drawThread.running = true;
		drawThread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// This only sets the flag again; it does not start a thread whose run loop has already
		// returned.
		if (drawThread != null) {
			drawThread.running = true;
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (drawThread != null) {
			// run() exits after the current frame finishes.
			drawThread.running = false;
		}
	}

	class DrawThread extends Thread {
		private SurfaceHolder holder;
		public boolean running;

		MarqueeView owner;

		public void drawFrame() {
			try {
				// The holder lock is held for the whole frame, including the sleep.
				synchronized (holder) {
					if (TextUtils.isEmpty(owner.text)) {
						Thread.sleep(1000);
					} else {
						Canvas canvas = holder.lockCanvas();

						int paddingLeft = owner.getPaddingLeft();
						int paddingTop = owner.getPaddingTop();
						int paddingRight = owner.getPaddingRight();
						int paddingBottom = owner.getPaddingBottom();

						int contentWidth = owner.getWidth() - paddingLeft
								- paddingRight;
						int contentHeight = owner.getHeight() - paddingTop
								- paddingBottom;
						int textY = paddingTop + contentHeight / 2;

						if (owner.direction == 0) {
							// With textWidth 300 and step 5, the offset goes 0, -5, ... until it
							// reaches -300, then jumps to contentWidth so the text re-enters from
							// the right.
							if (owner.offset <= -owner.textWidth) {
								if (!owner.repeat) {
									// Without repeat, the offset still wraps, but the handler then
									// stops the thread on the handler's thread.
									owner.handler.sendEmptyMessage(100);
								}
								owner.offset = contentWidth;
							} else {
								owner.offset -= owner.step;
							}
						} else {
							// Mirror case: the offset climbs until the text passes the right edge,
							// then restarts one text width left of 0.
							if (owner.offset >= contentWidth) {
								if (!owner.repeat) {
									owner.handler.sendEmptyMessage(100);
								}
								owner.offset = -owner.textWidth;
							} else {
								owner.offset += owner.step;
							}
						}

						// No canvas while the surface is not ready: the frame only moves the text.
						if (canvas != null) {
							canvas.drawColor(owner.backgroundColor);

							// The baseline sits at the vertical centre, pushed down by half the
							// font bottom (already in pixels).
							canvas.drawText(owner.text, owner.offset, textY
									+ owner.textHeight / 2,
									owner.paint);

							holder.unlockCanvasAndPost(canvas);
						}

						// average character width divided by the step size, at least 1; text of
						// only spaces counts as one character
						int stepsPerChar = Math.max(1, owner.textWidth
								/ Math.max(1, owner.text.trim().length()) / owner.step);
						Thread.sleep(owner.speed / stepsPerChar == 0 ? 1
								: owner.speed / stepsPerChar);
					}
				}
			} catch (Exception e) {
				// Also catches the InterruptedException caused by stop(); the loop then ends
				// because running was already cleared.
				e.printStackTrace();
			}
		}

		@Override
		public void run() {
			while (running) {
				drawFrame();
			}
		}
	}

	public void stop() {
		if (drawThread != null) {
			drawThread.running = false;
			// Interrupting wakes a sleeping frame so the thread exits promptly.
			drawThread.interrupt();
		}
		drawThread = null;
	}

	public static int dipToPx(Context context, float dipValue) {
		// Adding 0.5 before truncation rounds positive values: 2 dp at density 1.5 gives 3.5,
		// which becomes 3.
		float px = context.getResources().getDisplayMetrics().density
				* dipValue + 0.5F;
		return (int) px;
	}

	public interface OnMarqueeListener {
		public void onCycleComplete();
	}

	OnMarqueeListener listener;

	public void setOnMargueeListener(OnMarqueeListener listener) {
		this.listener = listener;
	}

	/**
	 * Binds to the looper of the thread that constructs the view, so stop() and the listener run
	 * there rather than on the drawing thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 100:
				stop();
				if (listener != null) {
					listener.onCycleComplete();
				}
				break;

			}
		}

	};
}
