package com.example.testdemo.qqqq;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * The slideshow's transitions. Jalousie opens blinds, RollInTurn reveals strips one after another,
 * Roll2D rolls the next image in; BT, TB, LR and RL give the direction (bottom to top, top to
 * bottom, left to right, right to left).
 */
public class Transitions {
    private static final int PARTS = 8;

    public enum Effect {
        Jalousie_BT, Jalousie_LR, RollInTurn_BT, RollInTurn_TB, RollInTurn_LR, RollInTurn_RL,
        Roll2D_BT, Roll2D_TB, Roll2D_LR, Roll2D_RL
    }

    /**
     * Draws the step from one image to the next at progress p (0 to 1); both bitmaps have the
     * canvas's size.
     */
    public static void draw(Canvas canvas, Effect effect, Bitmap from, Bitmap to, float p) {
        int w = canvas.getWidth(), h = canvas.getHeight();
        String name = effect.name();
        boolean vertical = name.endsWith("BT") || name.endsWith("TB");
        boolean backward = name.endsWith("BT") || name.endsWith("RL");
        if (name.startsWith("Roll2D")) {
            int sign = backward ? -1 : 1;
            float dx = vertical ? 0 : p * w, dy = vertical ? p * h : 0;
            canvas.drawBitmap(from, sign * dx, sign * dy, null);
            canvas.drawBitmap(to, sign * (dx - (vertical ? 0 : w)), sign * (dy - (vertical ? h : 0)), null);
            return;
        }
        canvas.drawBitmap(from, 0, 0, null);
        int along = vertical ? h : w, across = vertical ? w : h;
        boolean blinds = name.startsWith("Jalousie");
        for (int k = 0; k < PARTS; k++) {
            // Blinds split the direction of travel and open together; strips split the other
            // direction and open in turn.
            int start = blinds ? k * along / PARTS : 0, end = blinds ? (k + 1) * along / PARTS : along;
            int acrossStart = blinds ? 0 : k * across / PARTS, acrossEnd = blinds ? across : (k + 1) * across / PARTS;
            float q = blinds ? p : Math.max(0, Math.min(1, p * PARTS - k));
            int length = Math.round(q * (end - start));
            if (backward) {
                start = end - length;
            } else {
                end = start + length;
            }
            Rect r = vertical ? new Rect(acrossStart, start, acrossEnd, end) : new Rect(start, acrossStart, end, acrossEnd);
            canvas.save();
            canvas.clipRect(r);
            canvas.drawBitmap(to, 0, 0, null);
            canvas.restore();
        }
    }
}
