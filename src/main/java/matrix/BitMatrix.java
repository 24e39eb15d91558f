/*
 * Stores a grid of bytes, one array per row, indexed [y][x]. Cells are normally 0 or 1, but set
 * takes any int and keeps only its low byte, so set(x, y, 257) stores 1.
 */
package matrix;

/**
 * Represents a 2D bit matrix.
 */
public final class BitMatrix {
    public final byte[][] bits;
    public final int width;
    public final int height;

    public BitMatrix(int width, int height) {
        // Rows come first, so bits.length equals height. Methods take x first but index y first,
        // and an out-of-range x or y throws ArrayIndexOutOfBoundsException.
        this.bits = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public final byte get(int x, int y) {
        return this.bits[y][x];
    }

    public final void set(int x, int y, int value) {
        this.bits[y][x] = (byte) value;
    }

    public final void setBit(int x, int y, boolean z) {
        this.bits[y][x] = (byte) (z ? 1 : 0);
    }

    @Override
    public final String toString() {
        String str;
        // Capacity is two characters per cell plus two. Each row also adds a newline, so the
        // builder may still grow.
        StringBuilder sb = new StringBuilder(((this.width * 2) * this.height) + 2);
        for (int y = 0; y < this.height; y++) {
            byte[] row = this.bits[y];
            for (int x = 0; x < this.width; x++) {
                byte b = row[x];
                if (b != 0) {
                    // Any value other than 0 or 1, for example 2 or -1, prints as two spaces.
                    if (b != 1) {
                        str = "  ";
                    } else {
                        str = " 1";
                    }
                } else {
                    str = " 0";
                }
                sb.append(str);
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
