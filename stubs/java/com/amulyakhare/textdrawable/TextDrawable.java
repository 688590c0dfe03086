/* Stand-in for the textdrawable library (com.amulyakhare:textdrawable, not served): the members the app calls, drawn with android.graphics. */
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A round badge of one colour with a short text (a number or initials) centred on it. */
public class TextDrawable extends Drawable {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String label;
    private final int borderWidth;

    private TextDrawable(Builder builder, String label, int color) {
        this.label = label;
        this.borderWidth = builder.borderWidth;
        fill.setColor(color);
        text.setColor(builder.textColor);
        text.setTextAlign(Paint.Align.CENTER);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(borderWidth);
        border.setColor(Color.argb(255, Color.red(color) * 3 / 4, Color.green(color) * 3 / 4, Color.blue(color) * 3 / 4));
    }

    public static IShapeBuilder builder() {
        return new Builder();
    }

    /** The text it shows. */
    public String getText() {
        return label;
    }

    public int getColor() {
        return fill.getColor();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        float radius = Math.min(r.width(), r.height()) / 2f;
        canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), radius, fill);
        if (borderWidth > 0) {
            canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), radius - borderWidth / 2f, border);
        }
        text.setTextSize(radius);
        canvas.drawText(label, r.exactCenterX(), r.exactCenterY() - (text.descent() + text.ascent()) / 2, text);
    }

    @Override
    public void setAlpha(int alpha) {
        fill.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fill.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public interface IShapeBuilder {
        IConfigBuilder beginConfig();

        TextDrawable buildRound(String text, int color);
    }

    public interface IConfigBuilder {
        IConfigBuilder textColor(int color);

        IConfigBuilder withBorder(int thickness);

        IShapeBuilder endConfig();
    }

    private static final class Builder implements IShapeBuilder, IConfigBuilder {
        int textColor = Color.WHITE;
        int borderWidth;

        @Override
        public IConfigBuilder beginConfig() {
            return this;
        }

        @Override
        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(this, text, color);
        }

        @Override
        public IConfigBuilder textColor(int color) {
            textColor = color;
            return this;
        }

        @Override
        public IConfigBuilder withBorder(int thickness) {
            borderWidth = thickness;
            return this;
        }

        @Override
        public IShapeBuilder endConfig() {
            return this;
        }
    }
}
