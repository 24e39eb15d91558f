package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import app.billing3.GameOfEmperorsBillingManager;
import app.billing5.PartnerStoreBillingManager;
import app.billing6.PocketKingdomsBilling;
import app.billing6.PocketKingdomsMbcBilling;
import app.billing7.ViberBillingManager;

import billing.BillingProvider;
import billing2.BillingManager;

import com.android.vending.expansion.zipfile.ZipResourceFile;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import geometry.Segment;

/**
 * Shared statics of the program (compiled into this package): the realm's nomads flags, the
 * encoding of device ids and passwords sent to the server, a segment test, the opening of a
 * downloaded expansion file, and the conversions between map tiles and map pixels.
 */
public final class b0_2 {
    /** Nomads invasion in the current realm. */
    public static boolean b;
    /** Nomads started in the current realm. */
    public static boolean d;

    /** Clears the realm's flags before another realm is entered. */
    public static void c() {
        b = false;
        d = false;
    }

    /** The MD5 digest of the text as 32 lower-case hex digits. */
    public static String n(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            String hex = new BigInteger(1, digest.digest(text.getBytes())).toString(16);
            while (hex.length() < 32) {
                hex = "0" + hex;
            }
            return hex;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether segment b touches or crosses the line through segment a. */
    public static boolean m(Segment a, Segment b) {
        double first = a.side(b.first);
        double second = a.side(b.second);
        return first == 0 || second == 0 || (first < 0) != (second < 0);
    }

    /**
     * The downloaded expansion file of the given name ("village" opens "village.3.obb" in the
     * files directory); null when none is on disk or it can't be read.
     */
    public static ZipResourceFile f(Context context, String expansionName) {
        File dir = context.getFilesDir();
        String[] names = dir.list();
        if (names != null) {
            for (String name : names) {
                if (name.startsWith(expansionName + ".") && name.endsWith(".obb")) {
                    try {
                        return new ZipResourceFile(new File(dir, name).getPath());
                    } catch (IOException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The map pixel of tile (x, y) on the isometric map: tiles run right with x + y and down with
     * x - y from a quarter of the map's width and height, then everything is scaled.
     */
    public static PointF l(int x, int y, int mapWidth, int mapHeight, int tileWidth, int tileHeight,
            int widthInPoints, float scale) {
        return new PointF((mapWidth / 4f + (x + y) * tileWidth / 2f) * scale,
                (mapHeight / 4f + (x - y) * tileHeight / 2f) * scale);
    }

    /** The tile under map pixel (mapX, mapY) of the 2000 x 2000 tile map at scale 1: the inverse of l. */
    public static Point p(int mapX, int mapY, int tileWidth) {
        return p((float) mapX, (float) mapY, tileWidth);
    }

    public static Point p(float mapX, float mapY, int tileWidth) {
        int tileHeight = tileWidth / 2;
        float s = (mapX - 500f * tileWidth) * 2 / tileWidth;
        float d = (mapY - 500f * tileHeight) * 2 / tileHeight;
        return new Point((int) Math.floor((s + d) / 2), (int) Math.floor((s - d) / 2));
    }

    /**
     * The billing provider of a payment provider id: the stores with a manager of their own get
     * it (each passes its id to its base class), every other id Google Play billing.
     */
    public static BillingProvider e(int paymentProviderId) {
        switch (paymentProviderId) {
            case 7:
                return new ViberBillingManager();
            case 10:
                return new PartnerStoreBillingManager();
            case 17:
                return new GameOfEmperorsBillingManager();
            case 19:
                return new PocketKingdomsBilling();
            case 28:
                return new PocketKingdomsMbcBilling();
            default:
                return new BillingManager();
        }
    }
}
