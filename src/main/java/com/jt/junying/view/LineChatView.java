/*
 * Draws a line chart of integer values above a gradient-filled area, with horizontal grid lines
 * and a bottom row of dots and labels, and shows a value when a point is tapped. The constructor
 * stores the settings and calls setValues, which builds every paint and sets the view width from
 * the label count; the type then picks the gradient colours, marker bitmap and unit suffix. Each
 * onDraw empties hitAreas, draws the grid, then the chart, which records tappable points as
 * "x,y,value" strings. onTouchEvent matches a touch-down against those strings, stores the chosen
 * point and value, and redraws so onDraw puts a marker and text over it.
 */
package com.jt.junying.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jt.junying.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图
 *
 */
public class LineChatView extends View {
	// 点击的时候的值
	private float touchX = 0, touchY = 0;
	/**
	 * Drawn above the highest, lowest and tapped points; it is only assigned for type 1, 2 or 3.
	 */
	Bitmap markerBitmap;
	// 判断集合，点击是个区间
	private List<String> hitAreas = new ArrayList<String>();
	// 线
	private Path linePath;
	/**
	 * Only its width and height are read, as offsets for dots, labels and point circles; the
	 * bitmap itself is never drawn.
	 */
	private Bitmap iconBitmap;
	private Paint gridPaint;
	/**
	 * Draws the outer filled circle of each point in lineColor; pointCenterPaint then draws a
	 * smaller white disc on top of it, which leaves a ring.
	 */
	private Paint pointPaint;
	// 线画笔
	private Paint linePaint;
	// 填充
	private Paint fillPaint;
	// 网格画笔
	private Paint gridLinePaint;
	// 点画笔
	private Paint dotPaint;
	// 线点画笔
	private Paint pointCenterPaint;
	// 显示的单位：人、%、元
	String unit;

	// 数据集合
	private List<Integer> values;
	/**
	 * Sets the top of the vertical range in drawChart: 1 gives 130 units, and any other n gives n
	 * * 10.3.
	 */
	int scale;
	// 标签
	String[] labels;
	// 列宽
	private float columnWidth;
	// 背景颜色
	int[] gradientColors;
	/**
	 * 1, 2 or 3 choose the colours, marker and unit in the constructor; any other value leaves
	 * gradientColors, markerBitmap and unit unset.
	 */
	int type;
	// 底部标签画笔
	private Paint labelPaint;
	// 顶部值画笔
	private Paint valuePaint;
	private int labelColor = 0xFF999999;
	private int gridColor = 0xFFE6E6E6;
	private int dotColor = 0xFFE0E0E0;
	private int valueColor = 0xFFFFFFFF;
	// 整体颜色
	private int lineColor;
	/**
	 * barMargin is read from a dimension resource in setValues and sideMargin is twice it; most
	 * sizes and offsets in this view are multiples of barMargin.
	 */
	private float barMargin, sideMargin;

	/**
	 * Value parsed from the matched hitAreas entry, which is the list value minus one; onDraw
	 * shows it with the unit above the touch point.
	 */
	int selectedValue;

	public LineChatView(Context context, List<Integer> values, int lineColor, int type, String[] labels, int scale) {
		super(context);
		this.lineColor = lineColor;
		this.type = type;
		this.labels = labels;
		this.scale = scale;
		// labels must already be assigned here, because setValues reads labels.length to size the
		// view.
		setValues(values);


		switch (type) {
			case 1:
				gradientColors = new int[]{0xFF61AEFF, 0x3361AEFF,
						0x00A7D1FD};
				markerBitmap = BitmapFactory.decodeResource(getResources(),
						R.mipmap.greed_charline);
				unit = "人";
				break;
			case 2:
				gradientColors = new int[]{0xFF1AE190, 0x331AE190,
						0x00F0FDF8};
				markerBitmap = BitmapFactory.decodeResource(getResources(),
						R.mipmap.greed_charline);
				unit = "%";
				break;
			case 3:
				gradientColors = new int[]{0xFFF44341, 0x33F44341,
						0x00FFECEB};
				markerBitmap = BitmapFactory.decodeResource(getResources(),
						R.mipmap.greed_charline);
				unit = "元";
				break;

			default:
				break;
		}

	}

	/**
	 * A null or empty list returns at once, keeping the previous values and paints; if that
	 * happens on the constructor's call, values stays null and onDraw draws nothing. Each accepted
	 * call rebuilds every paint and the path and decodes iconBitmap again.
	 */
	public void setValues(List<Integer> values) {
		if (values == null || values.size() == 0) {
			return;
		}

		this.values = values;
		barMargin = getResources().getDimension(R.dimen.index_bar_view_margin);
		sideMargin = barMargin * 2;

		// Labels
		labelPaint = new Paint();
		labelPaint.setStrokeWidth(barMargin * 0.05f);
		labelPaint.setTextSize(barMargin * 1.2f);
		labelPaint.setColor(labelColor);
		labelPaint.setAntiAlias(true);

		// value;
		valuePaint = new Paint();
		valuePaint.setStrokeWidth(barMargin * 0.5f);
		valuePaint.setTextSize(barMargin * 1.2f);
		valuePaint.setColor(valueColor);
		valuePaint.setAntiAlias(true);

		// Grid
		gridLinePaint = new Paint();
		gridLinePaint.setStrokeWidth(barMargin * 0.15f);
		gridLinePaint.setColor(gridColor);
		gridLinePaint.setAntiAlias(true);

		// Horizontal grid
		gridPaint = new Paint();
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setColor(gridColor);

		// line :颜色:承接lineColor

		linePaint = new Paint();
		linePaint.setStrokeWidth(barMargin * 0.2f);
		linePaint.setColor(lineColor);
		linePaint.setAntiAlias(true);

		// Background
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStrokeWidth(2);

		// line：点 ：颜色:
		pointPaint = new Paint();
		pointPaint.setAntiAlias(true);
		pointPaint.setColor(lineColor);
		pointPaint.setStyle(Paint.Style.FILL);
		pointPaint.setStrokeWidth(3);
		pointPaint.setAntiAlias(true);
		// line：点
		pointCenterPaint = new Paint();
		pointCenterPaint.setAntiAlias(true);
		pointCenterPaint.setColor(Color.rgb(255, 255, 255));
		pointCenterPaint.setStyle(Paint.Style.FILL);
		pointCenterPaint.setStrokeWidth(3);
		pointCenterPaint.setAntiAlias(true);

		// 底部点
		dotPaint = new Paint();
		dotPaint.setAntiAlias(true);
		dotPaint.setColor(dotColor);
		dotPaint.setStyle(Paint.Style.FILL);
		dotPaint.setStrokeWidth(6);
		dotPaint.setAntiAlias(true);

		linePath = new Path();

		iconBitmap = BitmapFactory.decodeResource(getResources(),
				R.mipmap.status_join);

		// Width = columnWidth * labels.length * 1.1; for example, with barMargin 10 and 7 labels,
		// columnWidth is 75 and the width is (int) 577.5 = 577.
		columnWidth = barMargin * 7.5f;
		setLayoutParams(new ViewGroup.LayoutParams(
				(int) (columnWidth * labels.length * 1.1f),
				ViewGroup.LayoutParams.MATCH_PARENT));

	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (values == null || values.size() == 0) {
			return;
		}
		// A fresh list on every draw, so only points recorded by the drawChart call below can be
		// tapped.
		hitAreas = new ArrayList<String>();
		drawGrid(canvas);
		drawChart(canvas);
		// Shifts the text left so it sits roughly centred over the point: 1.5 × barMargin for
		// values of 100 or more, 1.1 × for 10 to 99, and 1 × below 10.
		float touchoffset = barMargin * 1;
		// touchX stays 0 until a tap matches a point, so no marker is drawn before the first hit.
		if (touchX > 0) {
			canvas.drawBitmap(markerBitmap, touchX - markerBitmap.getWidth()
					/ 2, touchY - markerBitmap.getHeight() / 2 - 50, null);

			if (selectedValue >= 1000) {
				touchoffset = touchoffset * 1.5f;
			} else if (selectedValue >= 100) {
				touchoffset = touchoffset * 1.5f;
			} else if (selectedValue >= 10) {
				touchoffset = touchoffset * 1.1f;
			}
			canvas.drawText(selectedValue + unit,
					touchX - touchoffset, touchY - 45, valuePaint);
		}

	}

	/**
	 * The horizontal lines sit at rows 1 to 6 of seven equal parts of the plot height (view height
	 * minus 1.5 barMargin); with height 700 and barMargin 20, the plot is 670 and each step is
	 * about 95.7 px.
	 */
	public void drawGrid(Canvas canvas) {
		// 横向网格
		gridPaint.setColor(gridColor);
		for (int i = 0; i < 7; i++) {
			if (i != 0) {
				Path path = new Path();
				path.moveTo(sideMargin, (getHeight() - barMargin * 1.5f) / 7
						* i);
				path.lineTo((int) (columnWidth * labels.length * 1.1f),
						(getHeight() - barMargin * 1.5f) / 7 * i);
				canvas.drawPath(path, gridPaint);
			}
		}
		// 竖向网格
		for (int i = 0; i < values.size(); i++) {
			// For each value this draws one column of the baseline, a dot and labels[i], so labels
			// needs at least values.size() entries; each label is moved left by its character
			// count in pixels.
			gridLinePaint.setColor(gridColor);
			canvas.drawLine(columnWidth * i - sideMargin / 2 * 0.01f,
					getHeight() - barMargin * 1.5f, columnWidth * (i + 1)
							- sideMargin / 2 * 0.01f, getHeight()
							- barMargin * 1.5f, gridLinePaint);

			// Dot
			canvas.drawCircle(
					columnWidth * (i) - sideMargin / 2 * 0.01f
							- iconBitmap.getWidth() / 2 + barMargin * 2.7f,
					getHeight() - barMargin * 1.5f
							- iconBitmap.getHeight() / 2 + barMargin * 0.6f, 8,
					dotPaint);

			// label
			canvas.drawText(labels[i], columnWidth * (i) - sideMargin / 2
					* 0.01f - iconBitmap.getWidth() / 2 + barMargin * 2.7f
					- labels[i].length(), getHeight() - barMargin * 0.5f + 12,
					labelPaint);
		}


	}

	/**
	 * A value v is drawn at baseline - v * 0.85 * heightPerPercent; with scale 1 (top 130) and a
	 * 670 px plot, that is about 5.15 px per unit, so v = 100 sits about 438 px above the
	 * baseline.
	 */
	public void drawChart(Canvas canvas) {
		// 最大的值百分比
		float maxPercentage = scale == 1 ? 130 : scale * 10.3f;
		// 每单位对应的高度
		float heightPerPercent = (getHeight() - barMargin * 1.5f)
				/ maxPercentage;

		// 渐变，起始点的点坐标和结束点的坐标，相对于此渐变Shader着色器所在的图形对象的左上角
		LinearGradient gradient = new LinearGradient(0, 0, 0, getHeight(),
				gradientColors, null, Shader.TileMode.CLAMP);
		// The gradient runs from the top of the view to its bottom, using the colours chosen by
		// type.
		fillPaint.setShader(gradient);

		/**
		 * Path
		 */
		// point
		pointPaint.setColor(lineColor);
		pointCenterPaint.setColor(Color.rgb(255, 255, 255));
		linePaint.setColor(lineColor);
		// The fill outline is built afresh on every draw.
		linePath.reset();
		// Both extremes start from the first entry minus one, and every comparison uses value
		// minus one, so the max and min shown are one less than the list entries; strict
		// comparisons keep the first index when values tie.
		int max = values.get(0) - 1;
		int min = values.get(0) - 1;
		// 最大或者 最小点的数据
		int maxPos = 0;
		int minPos = 0;
		// 值文字的横向偏移
		float textOffsetX = barMargin * 1;
		// 跳过为 0 的点时保存的起点
		float savedY = 0;
		float savedX = 0;
		// While skip is non-zero, segments are not drawn, and savedX/savedY hold the last point
		// before a run of points whose height rounds to 0.
		int skip = 0;

		for (int i = 0; i < values.size(); i++) {
			if (max < values.get(i) - 1) {
				maxPos = i;
				max = values.get(i) - 1;
			}
			if (min > values.get(i) - 1) {
				minPos = i;
				min = values.get(i) - 1;
			}
		}

		// One pass per segment from point i to i + 1, so a list with a single value draws no line,
		// fill or point here.
		for (int i = 0; i < values.size() - 1; i++) {

			// Point i sits at columnWidth * i + 1.1 * sideMargin.
			float x1 = columnWidth * (i) + sideMargin * 1.1f;
			float y1 = getHeight() - barMargin * 1.5f
					- (values.get(i) * 0.85f) * heightPerPercent;
			float x2 = columnWidth * (i + 1) + sideMargin * 1.1f;
			float y2 = getHeight() - barMargin * 1.5f
					- ((values.get(i + 1)) * 0.85f) * heightPerPercent;
			// Only the first zero-height point of a run saves point i, because this branch needs
			// skip to be 0.
			if ((int) (values.get(i + 1) * heightPerPercent) == 0
					&& skip == 0) {// 下一个点为 0
				savedY = y1;
				savedX = x1;
				skip++;
			}
			// A zero last point also ends the run, so the closing block below still draws.
			if (((int) (values.get(i + 1) * heightPerPercent) != 0 || i == values.size() - 2)
					&& skip != 0) {// 下一个点不为0

				// The run ends here and the segment is drawn from the saved point straight to i +
				// 1; with values 5, 0, 0, 7, iterations 0 and 1 are skipped and iteration 2 draws
				// a line from point 0 to point 3.
				y1 = savedY;
				x1 = savedX;
				skip = 0;
			}

			if (skip == 0) {
				canvas.drawLine(x1, y1, x2, y2, linePaint);
				// 区域表面线路
				if (linePath.isEmpty()) {
					// The first drawn point starts the fill outline; later points extend it.
					linePath.moveTo(x1, y1);
				} else {
					linePath.lineTo(x1, y1);
				}
				canvas.drawCircle(x1 - iconBitmap.getWidth() / 2 + 16, y1
						- iconBitmap.getHeight() / 2 + sideMargin * 0.27f, 10,
						pointPaint);
				canvas.drawCircle(x1 - iconBitmap.getWidth() / 2 + 16, y1
						- iconBitmap.getHeight() / 2 + sideMargin * 0.27f, 7,
						pointCenterPaint);

				/* 获取点击点的距离 */
				if (maxPos == i || minPos == i) {// 最大点或最小点
					// Max and min points get a marker and a value label instead of a hitAreas
					// entry, so tapping them does nothing.
					canvas.drawBitmap(markerBitmap,
							x1 - markerBitmap.getWidth() / 2, y1
									- markerBitmap.getHeight() / 2 - 50, null);
					if (maxPos == i) {
						if (max >= 1000 || min >= 1000) {
							textOffsetX = textOffsetX * 1.5f;
						} else if (max >= 100 || min >= 100) {
							textOffsetX = textOffsetX * 1.5f;
						} else if (max >= 10 || min >= 10) {
							textOffsetX = textOffsetX * 1.1f;
						}
						canvas.drawText(max + unit,
								x1 - textOffsetX, y1 - 45,
								valuePaint);
					} else {
						canvas.drawText(min + unit,
								x1 - textOffsetX, y1 - 45,
								valuePaint);
					}

				} else {
					// Recorded as "x,y,value-1" near the dot's centre; onTouchEvent splits on
					// commas and reads the fields in this order.
					String point = x1 - iconBitmap.getWidth() / 2 + 11
							+ ","
							+ (y1 - iconBitmap.getHeight() / 2
							+ sideMargin * 0.3f) + ","
							+ (values.get(i) - 1);
					hitAreas.add(point);
				}

				// 结尾
				if (i == values.size() - 2) {
					// Area
					linePath.lineTo(x2, y2);
					// Closes the fill area by going down from the last point to the baseline, then
					// left to sideMargin / 2, and back to the first point.
					linePath.lineTo(x2, getHeight() - barMargin * 1.5f);
					linePath.lineTo(0 + sideMargin / 2, getHeight() - barMargin
							* 1.5f);
					linePath.close();
					canvas.drawPath(linePath, fillPaint);

					// 结尾点
					canvas.drawCircle(x2 - iconBitmap.getWidth() / 2 + 16, y2
							- iconBitmap.getHeight() / 2 + sideMargin * 0.27f,
							10, pointPaint);
					canvas.drawCircle(x2 - iconBitmap.getWidth() / 2 + 16, y2
							- iconBitmap.getHeight() / 2 + sideMargin * 0.27f,
							7, pointCenterPaint);
					// The last point, too, is tappable only when it is neither the max nor the
					// min; otherwise it gets the marker and label.
					if (maxPos != values.size() - 1
							&& minPos != values.size() - 1) {
						String point = x2 - iconBitmap.getWidth() / 2 + 11
								+ ","
								+ (y2 - iconBitmap.getHeight() / 2
								+ sideMargin * 0.3f) + ","
								+ (values.get(values.size() - 1) - 1);
						hitAreas.add(point);
					} else {
						canvas.drawBitmap(markerBitmap,
								x2 - markerBitmap.getWidth() / 2, y2
										- markerBitmap.getHeight() / 2 - 50,
								null);
						if (maxPos == values.size() - 1) {

							if (max >= 1000 || min > 1000) {
								textOffsetX = 42;
							} else if (max >= 100 || min > 100) {
								textOffsetX = 32;
							}
							canvas.drawText(max + unit, x2 - textOffsetX, y2 - 45,
									valuePaint);
						} else {
							canvas.drawText(min + unit, x2 - textOffsetX, y2 - 45,
									valuePaint);
						}
					}

				}
			}

		}

	}

	/**
	 * Only ACTION_DOWN is checked: the first recorded point within 50 px on both axes is stored
	 * and redrawn, and handled (false) is returned; every other case returns true.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		float point_x = event.getX();
		float point_y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				for (int i = 0; i < hitAreas.size(); i++) {

					// fields[0] is x, fields[1] is y and fields[2] is the value, as written by
					// drawChart.
					String[] fields = hitAreas.get(i).split(",");
					float point_xx = Float.valueOf(fields[0]);
					double point_yy = Double.valueOf(fields[1]);

					if (Math.abs(point_xx - point_x) < 50
							&& Math.abs(point_yy - point_y) < 50) {
						touchX = Float.valueOf(fields[0]);
						touchY = Float.valueOf(fields[1]);
						selectedValue = Integer.valueOf(fields[2]);
						invalidate();
						return handled;

					}
				}
				break;

			default:
				break;
		}

		return true;
	}

}
