/*
 * Draws a square game board in layers and turns short taps into cell callbacks. onDraw paints the
 * board bitmap, then background signs, then a bitmap for each non-zero cell of board, then
 * foreground signs, placing pieces with offsetX, offsetY and cellSize. onTouchEvent records the
 * press point and the latest pointer point. On release it reports row, column and cell value to
 * the GridClickListener only if the release is inside the board bounds, the finger moved less than
 * one cell, and canMove is true.
 */
package com.beldavel.game.reversi.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.reversi.draw.Sign;

import java.util.List;
import java.util.Map;

public class ChessBoardView extends View {
    public Paint paint;
    public int[][] board;
    public int rows;
    public int columns;
    public Bitmap boardBitmap;
    public Map<Integer, Bitmap> pieceBitmaps;
    public float cellSize;
    public float offsetX;
    public float offsetY;
    public float boardRight;
    public float boardBottom;
    public String label;

    public float downX, downY, upX, upY;
    public List<Sign> backgroundSigns;
    public List<Sign> foregroundSigns;
    public GridClickListener gridClickListener;
    public boolean canMove = false;

    public ChessBoardView(Context context) {
        this(context, null);
    }

    public ChessBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The smaller offered size becomes both width and height, so the view is always square;
        // for example, 1080 by 1500 gives 1080 by 1080.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until a board bitmap exists, nothing is drawn, not even the sign lists or pieces.
        if (boardBitmap == null) return;

        // 绘制缓存的棋盘背景
        canvas.drawBitmap(boardBitmap, 0, 0, paint);
        // Background signs are drawn after the board image but before the pieces, so pieces cover
        // them.
        if (null != backgroundSigns) {   //绘制背景标记
            for (Sign sign : backgroundSigns) {
                sign.draw(canvas, ChessBoardView.this);
            }
        }
        // 绘制棋子
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                // A value of 0 means an empty cell; any other value is a key into pieceBitmaps,
                // and values with no bitmap are skipped. With cellSize 100 and offsetX 20, column
                // 3 is drawn at x = 320.
                int pieceType = board[row][col];
                if (pieceType != 0) {
                    Bitmap pieceBmp = pieceBitmaps.get(pieceType);
                    if (pieceBmp != null) {
                        canvas.drawBitmap(pieceBmp,
                                offsetX + col * cellSize,
                                offsetY + row * cellSize,
                                paint);
                    }
                }
            }
        }
        // Foreground signs come last, so they sit on top of the pieces.
        if (null != foregroundSigns) {
            for (Sign sign : foregroundSigns) {
                sign.draw(canvas, ChessBoardView.this);
            }
        }
    }

    public Bitmap cachedBitmap;
    public Canvas boardCanvas;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            // The up point is reset on press, so a tap with no movement measures a distance of
            // zero.
            upX = event.getX();
            upY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            upX = event.getX();
            upY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = event.getX();
            upY = event.getY();
            // A release outside the board rectangle is consumed but triggers nothing.
            boolean isRange = upX >= offsetX && upX <= boardRight && upY >= offsetY && upY <= boardBottom;
            if (!isRange) {
                return true;
            }
            float distance = (float) Math.sqrt((downX - upX) * (downX - upX) + (downY - upY) * (downY - upY));
            // A move of one cell or more counts as a drag; for example, with cellSize 100, moving
            // 60 by 80 gives exactly 100 and is ignored.
            if (distance >= cellSize) {
                return true;
            }
            int[] coordinate = new int[2];
            float touchX = upX;
            float touchY = upY;
            // 计算点击的列和行
            int col = (int) ((touchX - offsetX) / cellSize);
            int row = (int) ((touchY - offsetY) / cellSize);
            coordinate[0] = col;
            coordinate[1] = row;
            if (null != gridClickListener && canMove) {
                // coordinate holds column then row, but the callback receives row first.
                gridClickListener.onCellClick(coordinate[1], coordinate[0], board[coordinate[1]][coordinate[0]]);
            }
        }
        // Returning true for every event keeps move and up events coming after the down.
        return true;
    }


    /**
     * 设置背景标记
     *
     * @param backgroundSignList
     */
    public void setBackgroundSignList(List<Sign> backgroundSignList) {
        this.backgroundSigns = backgroundSignList;
        invalidate(); // 重绘界面
    }

    /**
     * 设置棋子前景
     *
     * @param signList
     */
    public void setForegroundSignList(List<Sign> signList) {
        this.foregroundSigns = signList;
        invalidate(); // 重绘界面
    }

    public void setGridClickListener(GridClickListener listener) {
        this.gridClickListener = listener;
    }


    /**
     * @param enable true 允许点击格子 false 不允许点击格子
     */
    public void setIsCanMove(boolean enable) {
        // This only gates the click callback; it neither redraws nor changes touch tracking.
        canMove = enable;
    }

    /**
     * 点击事件的回调接口
     */
    public interface GridClickListener {
        /**
         * 格子被点击时触发
         *
         * @param row     点击的行索引（0-#）
         * @param col     点击的列索引（0-#）
         * @param gridVal 该格子的值（根据你的业务逻辑定义）
         */
        void onCellClick(int row, int col, int gridVal);
    }
}
