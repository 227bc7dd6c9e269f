/*
 * Draws an animated on/off toggle: a pill-shaped track that fills with the on colour, and a round
 * white thumb that slides, briefly stretches and can cast a shadow. onMeasure picks a default
 * size, onSizeChanged turns the padded area into cached geometry, and onDraw reads that geometry
 * on every frame. A tap moves state through OPENING or CLOSING, and the state listener settles it
 * at OPEN or CLOSED. The pair previousState and state picks the thumb's route in getThumbOffset.
 * Two progress values decay by 0.1 per frame, and onDraw keeps invalidating until both reach zero.
 */
package com.jt.junying.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.jt.junying.R;

/**
 * 自定义开关控件
 */
public class SwitchView extends View {

    /**
     * 状态：已关闭
     */
    private static final int STATE_CLOSED = 1;
    /**
     * 状态：正在打开
     */
    private static final int STATE_OPENING = 2;
    /**
     * 状态：正在关闭
     */
    private static final int STATE_CLOSING = 3;
    /**
     * 状态：已打开
     */
    private static final int STATE_OPEN = 4;
    /**
     * 默认的打开状态背景色
     */
    private final int defaultColorOn = 0xFF4BD763;
    /**
     * 默认的打开状态边框色
     */
    private final int defaultColorOnBorder = 0xFF3AC652;
    /**
     * 是否显示阴影
     */
    private boolean shadow;
    /**
     * 打开状态的背景色
     */
    private int colorOn;
    /**
     * 打开状态的边框色
     */
    private int colorOnBorder;
    /**
     * 是否打开
     */
    private boolean opened;
    /**
     * 按钮高度与宽度的比例
     */
    private final float thumbScale = 0.68F;
    private final float thumbRatio = 0.1F;
    /**
     * With factor 2, AccelerateInterpolator returns t^4, so progress 0.5 maps to 0.0625 and the
     * motion is weighted towards its start value.
     */
    private final AccelerateInterpolator interpolator = new AccelerateInterpolator(2.0F);
    private final Paint paint = new Paint();
    /**
     * 轨道绘图路径
     */
    private final Path trackPath = new Path();
    /**
     * 小圆点的绘图路径
     */
    private final Path thumbPath = new Path();
    /**
     * 当前的状态
     */
    private int state;
    /**
     * Holds the state from before the last setState; getThumbOffset switches on state -
     * previousState, so this pair, not state alone, decides where the thumb moves from and to.
     */
    private int previousState;
    /**
     * 开关区域的左上右下
     */
    private int trackLeft;
    private int trackTop;
    private int trackRight;
    private int trackBottom;
    /**
     * 轨道的的左上右下
     */
    private float leftEdge;
    /**
     * The track edges after trimming trackInset top and bottom; trackHeight equals thumbSize, so
     * the thumb circle spans the track's height.
     */
    private float topEdge;
    private float rightEdge;
    private float bottomEdge;
    private float trackWidth;
    private float trackHeight;
    //总view的长宽
    private int viewWidth;
    private int viewHeight;
    private float centerX;
    private float centerY;
    /**
     * 按钮大小 也就是圆的半径*2
     */
    private float thumbSize;
    private float thumbRectTop;
    private float thumbRectBottom;
    private float thumbRectLeft;
    private float thumbRightStart;
    /**
     * 轨道内白色背景的缩放比
     */
    private float thumbRatioScale;
    /**
     * 构造按钮路径所用的矩形区域
     */
    private final RectF thumbRect = new RectF();
    /**
     * 按钮被拉伸的最大长度
     */
    private float shadowOffset;
    /**
     * thumb 半径
     */
    private float thumbRadius;
    // 开关按钮边框宽度
    private float borderWidth;
    /**
     * 轨道顶部到按钮之间的边距
     */
    private float trackInset;
    /**
     * 开关最右边的位置
     */
    private float offRightX;
    /**
     * 开关最右边的位置减去拉伸长度
     */
    private float offRightInnerX;
    /**
     * 开关最左边的位置
     */
    private float offLeftX;
    /**
     * 开关最左边的位置加上拉伸长度
     */
    private float onLeftInnerX;
    /**
     * Stays false until onSizeChanged finds a positive content area; onDraw draws nothing while it
     * is false, so unset geometry is never read.
     */
    private boolean layoutReady = false;
    /**
     * 按钮开关的状态改变监听
     */
    private OnStateChangedListener stateListener = new OnStateChangedListener() {
        // The default listener settles a tap at once, animating OPENING to OPEN or CLOSING to
        // CLOSED. A replacement must do the same through setOpened or setOpenedAnimated, or
        // onTouchEvent ignores further taps, since it acts only in OPEN or CLOSED.
        @Override
        public void onOpened(SwitchView view) {
            setOpenedAnimated(true);
        }

        @Override
        public void onClosed(SwitchView view) {
            setOpenedAnimated(false);
        }
    };
    private OnClickListener clickListener;
    /**
     * Drives the white fill's shrink or growth; setOpenedAnimated sets it to 1, and each onDraw
     * lowers it by 0.1, so a transition lasts about ten frames.
     */
    private float slideProgress;
    /**
     * Drives the thumb's slide and stretch; a tap or animated change sets it to 1, and it decays
     * like slideProgress.
     */
    private float pressProgress;
    /**
     * Built around the thumb's resting centre: black at the centre fading to transparent at
     * thumbRadius, and painted through thumbPath as the shadow.
     */
    private RadialGradient shadowGradient;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchView);
        colorOn = a.getColor(R.styleable.SwitchView_primaryColor, defaultColorOn);
        colorOnBorder = a.getColor(R.styleable.SwitchView_primaryColorDark, defaultColorOnBorder);
        shadow = a.getBoolean(R.styleable.SwitchView_hasShadow, true);
        opened = a.getBoolean(R.styleable.SwitchView_isOpened, false);
        // The view starts settled, with previousState equal to state, so getThumbOffset takes its
        // default branch and puts the thumb at the resting end.
        state = opened ? STATE_OPEN : STATE_CLOSED;
        previousState = state;
        a.recycle();

        // Theme colours are consulted only when neither attribute was set; on API 21 and later, a
        // non-zero colorPrimary or colorPrimaryDark replaces the matching colour, and an exception
        // keeps the defaults.
        if (colorOn == defaultColorOn && colorOnBorder == defaultColorOnBorder) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //使用系统的样式颜色
                    TypedValue colorPrimaryTypedValue = new TypedValue();
                    context.getTheme().resolveAttribute(android.R.attr.colorPrimary, colorPrimaryTypedValue, true);
                    if (colorPrimaryTypedValue.data != 0) {
                        colorOn = colorPrimaryTypedValue.data;
                    }

                    TypedValue colorPrimaryDarkTypedValue = new TypedValue();
                    context.getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, colorPrimaryDarkTypedValue, true);
                    if (colorPrimaryDarkTypedValue.data != 0) {
                        colorOnBorder = colorPrimaryDarkTypedValue.data;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public SwitchView(Context context) {
        this(context, null);
    }

    public void setColors(int color, int colorBorder) {
        colorOn = color;
        colorOnBorder = colorBorder;
        invalidate();
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
        invalidate();
    }

    /**
     * 返回当前开关按钮的状态
     */
    public boolean isOpened() {
        return this.opened;
    }

    /**
     * 直接设置开关按钮的状态
     */
    public void setOpened(boolean opened) {
        // Jumps without animation: with both progress values at zero, the next frame draws the end
        // position, e.g. CLOSED to OPEN gives difference 3 and offset offRightX.
        int newState = opened ? STATE_OPEN : STATE_CLOSED;
        boolean changed = newState != state;
        if (changed) setState(newState);
    }

    /**
     * 动画过渡到指定状态
     */
    public void setOpenedAnimated(boolean opened) {
        int newState = opened ? STATE_OPEN : STATE_CLOSED;
        boolean changed = newState != state;
        if (changed) {
            // slideProgress restarts only when heading from CLOSED or OPENING towards OPEN, or
            // from OPEN or CLOSING towards CLOSED; pressProgress restarts on every change.
            if (((newState == STATE_OPEN) && (state == STATE_CLOSED || state == STATE_OPENING)) || ((newState == STATE_CLOSED) && (state == STATE_OPEN || state == STATE_CLOSING))) {
                slideProgress = 1.0F;
            }
            pressProgress = 1.0F;
            setState(newState);
        }
    }

    /**
     * 设置当前状态
     */
    private void setState(int state) {
        // opened changes only on reaching OPEN or CLOSED; OPENING and CLOSING leave it unchanged.
        if (!opened && state == STATE_OPEN) {
            opened = true;
        } else if (opened && state == STATE_CLOSED) {
            opened = false;
        }

        previousState = this.state;
        this.state = state;
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact width, the default is 56dp plus horizontal padding, capped by an
        // AT_MOST limit; the height defaults to width times thumbScale plus vertical padding. At
        // density 2 with no padding: width (int)(112 + 0.5) = 112, height (int)(112 * 0.68) = 76.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int wm = MeasureSpec.getMode(widthMeasureSpec);

        if (wm != MeasureSpec.EXACTLY) {
            int dw = (int) (56 * getResources().getDisplayMetrics().density + .5F);
            dw += getPaddingLeft() + getPaddingRight();

            if (wm == MeasureSpec.AT_MOST) {
                w = Math.min(dw, w);
            } else {
                w = dw;
            }
        }

        int h = MeasureSpec.getSize(heightMeasureSpec);
        int hm = MeasureSpec.getMode(heightMeasureSpec);

        if (hm != MeasureSpec.EXACTLY) {
            int dh = (int) (w * thumbScale);
            dh += getPaddingTop() + getPaddingBottom();

            if (hm == MeasureSpec.AT_MOST) {
                h = Math.min(dh, h);
            } else {
                h = dh;
            }
        }

        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // 判断内容区域的宽高是否为正值
        layoutReady = viewWidth > getPaddingLeft() + getPaddingRight() && viewHeight > getPaddingTop() + getPaddingBottom();
        // Fits a box whose height is thumbScale times its width, centred along the spare
        // dimension. For 112x76: 112 * 0.68 = 76.16 is not below 76, so height governs, and the
        // spare width 112 - 76 / 0.68 ≈ 0.24 truncates to 0.
        if (layoutReady) {
            //扣除内间距后的宽高
            int iw = viewWidth - getPaddingLeft() - getPaddingRight();
            int ih = viewHeight - getPaddingTop() - getPaddingBottom();
            // 以宽为基准计算高度,得到一个宽等于w的按钮
            if (iw * thumbScale < ih) {
                trackLeft = getPaddingLeft();
                trackRight = viewWidth - getPaddingRight();
                //多出的高度
                float diff = ih - iw * thumbScale;
                trackTop = getPaddingTop() + (int) diff / 2;
                trackBottom = getHeight() - getPaddingBottom() - (int) diff / 2;
            } else {
                // 以高度为基准计算宽度,得到一个高等于h的按钮
                //多出的宽度
                float diff = iw - ih / thumbScale;
                trackLeft = getPaddingLeft() + (int) diff / 2;
                trackRight = getWidth() - getPaddingRight() - (int) diff / 2;
                trackTop = getPaddingTop();
                trackBottom = getHeight() - getPaddingBottom();
            }
            //轨道上下留出的边距
            trackInset = (int) ((trackBottom - trackTop) * 0.09f);
            //轨道四条边
            leftEdge = trackLeft;
            // For height 76, trackInset = (int)(76 * 0.09) = 6, so the track runs from y 6 to 70
            // and thumbSize = 64.
            topEdge = trackTop + trackInset;
            rightEdge = trackRight;
            bottomEdge = trackBottom - trackInset;

            trackWidth = rightEdge - leftEdge;
            trackHeight = bottomEdge - topEdge;

            centerX = (leftEdge + rightEdge) / 2;
            centerY = (topEdge + bottomEdge) / 2;
            //底部绘制thumb的位置
            thumbRectLeft = leftEdge;
            thumbRectTop = topEdge;
            thumbRectBottom = bottomEdge;

            thumbSize = bottomEdge - topEdge;
            thumbRightStart = thumbRectLeft + thumbSize;
            //圆点的半径
            float r = thumbSize / 2.0F;
            //按钮圆
            thumbRadius = 0.95F * r;
            //按钮的拉伸长度
            shadowOffset = thumbRadius * 0.2F;
            // Continuing the example: r = 32, thumbRadius = 30.4, shadowOffset = 6.08 and
            // borderWidth = 3.2, twice the ring left between the thumb circle and half the track
            // height.
            borderWidth = (r - thumbRadius) * 2.0F;
            // 开关最右边的坐标
            offRightX = rightEdge - thumbSize;
            // The thumb's left edge travels between offLeftX (off) and offRightX (on); the Inner
            // values sit shadowOffset inwards for stretched phases. Width 112 gives offRightX = 48
            // and offRightInnerX ≈ 41.9.
            offRightInnerX = offRightX - shadowOffset;
            //开关最左边的坐标
            offLeftX = leftEdge;
            onLeftInnerX = offLeftX + shadowOffset;
            // This scale leaves a gray rim around the white fill: 1 - 3.2 / 64 = 0.95 in the
            // example.
            thumbRatioScale = 1.0F - borderWidth / trackHeight;
            trackPath.reset();
            //按钮开关轨道矩形(大)
            RectF rec = new RectF();
            rec.top = topEdge;
            rec.bottom = bottomEdge;
            rec.left = leftEdge;
            rec.right = leftEdge + trackHeight;
            // Two half circles of diameter trackHeight, the left swept from bottom over the left
            // side and the right from top over the right side; close() joins them into a pill.
            trackPath.arcTo(rec, 90, 180);
            rec.left = rightEdge - trackHeight;
            rec.right = rightEdge;
            trackPath.arcTo(rec, 270, 180);
            trackPath.close();
            // 按钮矩形的初始位置
            thumbRect.left = thumbRectLeft;
            thumbRect.right = thumbRightStart;
            // Top and bottom are pulled in by half the border so the stroked outline stays inside
            // the track; updateThumbPath resets left and right on every call.
            thumbRect.top = thumbRectTop + borderWidth / 2.0f;
            thumbRect.bottom = thumbRectBottom - borderWidth / 2.0f;
            float x = (thumbRightStart + thumbRectLeft) / 2.0f;
            float y = (thumbRectBottom + thumbRectTop) / 2.0f;
            shadowGradient = new RadialGradient(x, y, thumbRadius, 0xFF000000, 0, Shader.TileMode.CLAMP);
        }
    }

    /**
     * 准备绘制按钮(改变path)
     *
     * @param position 百分比[0~1]
     */
    private void updateThumbPath(float position) {
        // The left half circle stays fixed while the right half moves right by shadowOffset *
        // position, so position 1 draws a pill 6.08 wider in the example and position 0 a circle,
        // all at the track's left end.
        thumbPath.reset();
        thumbRect.left = thumbRectLeft + borderWidth / 2.0F;
        thumbRect.right = thumbRightStart - borderWidth / 2.0F;
        thumbPath.arcTo(thumbRect, 90, 180);
        //按position拉伸右半边,最大shadowOffset
        thumbRect.left = thumbRectLeft + shadowOffset * position + borderWidth / 2.0F;
        thumbRect.right = thumbRightStart + shadowOffset * position - borderWidth / 2.0F;
        thumbPath.arcTo(thumbRect, 270, 180);
        thumbPath.close();
    }

    /**
     * 根据状态变化计算按钮的水平偏移
     */
    private float getThumbOffset(float position) {
        float offsetX = 0.0F;
        // Each case maps the state pair to a move made as position falls from 1 to 0. A tap on a
        // closed switch leaves OPENING then OPEN (difference 2), moving offLeftX to offRightX; a
        // tap on an open one leaves CLOSING then CLOSED (difference -2), moving offRightInnerX to
        // offLeftX.
        switch (state - previousState) {
            case 3:
                offsetX = offRightX - (offRightX - offLeftX) * position;
                break;
            case 2:
                if (state == STATE_OPEN) {
                    offsetX = offRightX - (offRightX - offLeftX) * position;
                } else if (state == STATE_OPEN) {
                    offsetX = offRightInnerX - (offRightInnerX - offLeftX) * position;
                }
                break;
            case 1:
                if (state == STATE_OPENING) {
                    offsetX = offLeftX;
                } else if (state == STATE_OPEN) {
                    offsetX = offRightX - (offRightX - offRightInnerX) * position;
                }
                break;
            case -1:
                if (state == STATE_CLOSING) {
                    offsetX = offRightInnerX + (offRightX - offRightInnerX) * position;
                } else if (state == STATE_CLOSED) {
                    offsetX = offLeftX;
                }
                break;
            case -2:
                if (state == STATE_CLOSED) {
                    offsetX = offLeftX + (offRightInnerX - offLeftX) * position;
                } else if (state == STATE_OPENING) {
                    offsetX = onLeftInnerX + (offRightX - onLeftInnerX) * position;
                }
                break;
            case -3:
                offsetX = offLeftX + (offRightX - offLeftX) * position;
                break;
            default:
                if (state == STATE_CLOSED) {
                    offsetX = offLeftX;
                } else if (state == STATE_OPEN) {
                    offsetX = offRightX;
                }
                break;
        }
        // The offset is relative to offLeftX, because thumbPath is built at the track's left end.
        return offsetX - offLeftX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 在确保大小有效时再进行绘制操作
        if (layoutReady) {
            // 抗锯齿
            paint.setAntiAlias(true);

            // CLOSING counts as on, so the on colours stay until state reaches CLOSED.
            boolean on = state == STATE_OPEN || state == STATE_CLOSING;

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(on ? colorOn : 0xFFE3E3E3);
            canvas.drawPath(trackPath, paint);//大矩形的背景

            //mPosition [0~1]
            slideProgress -= 0.1F;
            if (slideProgress <= 0.0F) {
                slideProgress = 0.0F;
            }

            pressProgress -= 0.1F;
            if (pressProgress <= 0.0F) {
                pressProgress = 0.0F;
            }

            // When on, difference follows progress, so the white fill shrinks from thumbRatioScale
            // to nothing and reveals the on colour; when off, it grows back over the gray track.
            float progress = interpolator.getInterpolation(slideProgress);
            float difference = (on) ? progress : 1 - progress;
            float scaleProgress = interpolator.getInterpolation(pressProgress);

            if (on) {
                // When on, this reversal moves the fill's scale centre from the track centre
                // towards the right end as it shrinks; when off, the centre returns from the
                // right.
                progress = 1.0F - progress;
            }
            // 通过缩放画布改变轨道内白色背景的大小
            float ratio = thumbRatioScale * difference;
            // 白色背景缩放中心相对轨道中心的偏移
            float thumbLeftPoint = progress * (rightEdge - centerX - thumbRadius);
            canvas.save();
            canvas.scale(ratio, ratio, centerX + thumbLeftPoint, centerY);
            paint.setColor(0xFFFFFFFF);
            canvas.drawPath(trackPath, paint);
            canvas.restore();
            // 设置起点的坐标
            canvas.save();
            float offset = getThumbOffset(scaleProgress);
            // The shadow is drawn shifted down by trackInset; the later translate by -trackInset
            // puts the white thumb back on the track.
            canvas.translate(offset, trackInset);
            // 准备绘制按钮
            float position = (state == STATE_CLOSING || state == STATE_OPENING) ? 1.0F - scaleProgress : scaleProgress;
            updateThumbPath(position);
            if (shadow) {//如果设置了 阴影
                // 绘制阴影
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFF333333);
                paint.setShader(shadowGradient);
                canvas.drawPath(thumbPath, paint);
                paint.setShader(null);
            }
            // 绘制外圆(按钮)
            canvas.translate(0, -trackInset);
            // 以按钮中心略微缩小
            canvas.scale(0.98F, 0.98F, leftEdge + thumbSize * 0.5F, topEdge + thumbSize * 0.5F);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFFFFFFF);
            canvas.drawPath(thumbPath, paint);
            // 绘制边框
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth * 0.5f);
            paint.setColor(on ? colorOnBorder : 0xFFbfbfbf);
            canvas.drawPath(thumbPath, paint);
            canvas.restore();
            paint.reset();
            if (slideProgress > 0.0F || pressProgress > 0.0F) {
                invalidate();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps count only while the switch is settled and at least one progress value has reached
        // zero; ACTION_DOWN is consumed so the toggling UP arrives.
        if ((state == STATE_OPEN || state == STATE_CLOSED) && slideProgress * pressProgress == 0.0F) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    return true;
                case MotionEvent.ACTION_UP:
                    // The switch enters the in-between state, then the state listener runs; the
                    // default one settles state before clickListener is called.
                    previousState = state;
                    pressProgress = 1.0F;
                    if (state == STATE_CLOSED) {
                        setState(STATE_OPENING);
                        stateListener.onOpened(this);
                    } else if (state == STATE_OPEN) {
                        setState(STATE_CLOSING);
                        stateListener.onClosed(this);
                    }
                    if (clickListener != null) {
                        clickListener.onClick(this);
                    }
                case MotionEvent.ACTION_MOVE:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        clickListener = l;
    }

    /**
     * 自定义点击事件
     */
    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        // Null is rejected because onTouchEvent calls the listener without a check.
        if (onStateChangedListener == null) {
            throw new IllegalArgumentException("empty listener");
        }
        stateListener = onStateChangedListener;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState state = new SavedState(superState);
        state.opened = opened;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only opened and a settled state are restored; previousState and the progress values are
        // left as they were.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        opened = savedState.opened;
        this.state = opened ? STATE_OPEN : STATE_CLOSED;
        invalidate();
    }

    /**
     * 开关状态改变的回调
     */
    public interface OnStateChangedListener {

        void onOpened(SwitchView switchView);

        void onClosed(SwitchView switchView);
    }

    /* package */ static final class SavedState extends BaseSavedState {

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private boolean opened;

        /* package */ SavedState(Parcelable parcel) {
            super(parcel);
        }

        /**
         * opened travels as an int, 1 for opened, read back after the superclass fields in the
         * same order writeToParcel wrote it.
         */
        private SavedState(Parcel parcel) {
            super(parcel);
            opened = 1 == parcel.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(opened ? 1 : 0);
        }
    }
}
