// Stand-in for the Doodle library's launch parameters (cn.hzw.doodle.DoodleParams), with the fields the
// app's doodle screens read.
package doodle;

import android.os.Parcel;
import android.os.Parcelable;

public final class DoodleParams implements Parcelable {
    /** The image to doodle on. */
    public String imagePath;
    /** Where the result is written. */
    public String outputPath;
    public boolean editable = true;
    public boolean enableUndo = true;
    public boolean enableZoom = true;
    /** Pen size in pixels when unitScale is not set. */
    public float penSize = -1;
    /** Pen size in the view's unit size; ignored when 0 or less. */
    public float unitScale = -1;
    public int penColor = 0xFFFF0000;
    public int brushColor = 0xFF000000;
    public float zoomScale = 2.5f;
    public float minScale = 0.25f;
    public float maxScale = 5f;
    public boolean defaultMode;
    public boolean drawableOutside;
    /** Strokes are drawn apart while the finger moves and join the items when it lifts. */
    public boolean optimizeDrawing;

    public DoodleParams() {
    }

    private DoodleParams(Parcel in) {
        imagePath = in.readString();
        outputPath = in.readString();
        editable = in.readInt() != 0;
        enableUndo = in.readInt() != 0;
        enableZoom = in.readInt() != 0;
        penSize = in.readFloat();
        unitScale = in.readFloat();
        penColor = in.readInt();
        brushColor = in.readInt();
        zoomScale = in.readFloat();
        minScale = in.readFloat();
        maxScale = in.readFloat();
        defaultMode = in.readInt() != 0;
        drawableOutside = in.readInt() != 0;
        optimizeDrawing = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(imagePath);
        out.writeString(outputPath);
        out.writeInt(editable ? 1 : 0);
        out.writeInt(enableUndo ? 1 : 0);
        out.writeInt(enableZoom ? 1 : 0);
        out.writeFloat(penSize);
        out.writeFloat(unitScale);
        out.writeInt(penColor);
        out.writeInt(brushColor);
        out.writeFloat(zoomScale);
        out.writeFloat(minScale);
        out.writeFloat(maxScale);
        out.writeInt(defaultMode ? 1 : 0);
        out.writeInt(drawableOutside ? 1 : 0);
        out.writeInt(optimizeDrawing ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DoodleParams> CREATOR = new Creator<DoodleParams>() {
        @Override
        public DoodleParams createFromParcel(Parcel in) {
            return new DoodleParams(in);
        }

        @Override
        public DoodleParams[] newArray(int size) {
            return new DoodleParams[size];
        }
    };
}
