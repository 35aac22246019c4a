/*
 * Decides whether a camera control value is allowed by choosing a container from the value's exact
 * runtime class. For Audio, Grid, Mode, VideoCodec, AudioCodec, Engine and Preview, the container
 * is the full list of enum values, so every value of those types passes. Facing, Flash, Hdr,
 * WhiteBalance and PictureFormat values pass only when a subclass or caller has put them into the
 * matching public set. Any other control class is checked against an empty list and is rejected.
 */
package app.camera.core;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.AudioCodec;
import com.otaliastudios.cameraview.controls.Control;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Grid;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.controls.VideoCodec;
import com.otaliastudios.cameraview.controls.WhiteBalance;

public abstract class OptionAllowlist  {

    /**
     * The numbers given to these HashSet constructors are initial capacities only; they do not
     * limit how many entries a set may hold.
     */
    public HashSet whiteBalanceValues = new HashSet<>(5);
    public HashSet facingValues = new HashSet<>(2);
    public HashSet flashValues = new HashSet<>(4);
    public HashSet hdrValues = new HashSet<>(2);
    public HashSet pictureSizes = new HashSet<>(15);

    public HashSet videoSizes = new HashSet<>(5);

    public HashSet pictureAspectRatios = new HashSet<>(4);
    public HashSet videoAspectRatios = new HashSet<>(3);
    public HashSet pictureFormatValues = new HashSet<>(2);
    public HashSet frameProcessingFormats = new HashSet<>(2);

    /**
     * The gesture ranges and the autofocus flag are plain public state; isAllowed reads none of
     * them.
     */
    public boolean scrollEnabled;
    public boolean pinchEnabled;
    public float scrollMin;
    public float scrollMax;
    public float pinchMin;
    public float pinchMax;
    public boolean autoFocusEnabled;

    /**
     * Class.equals matches the exact runtime class only, so each branch checks one concrete
     * control type; the sets are wrapped read-only just for the contains lookup.
     */
    public final boolean isAllowed(@NonNull Control option) {
        Collection<?> container;
        Class<?> optionClass = option.getClass();
        if (optionClass.equals(Audio.class)) {
            container = Arrays.asList(Audio.values());
        } else if (optionClass.equals(Facing.class)) {
            container = Collections.unmodifiableSet(facingValues);
        } else if (optionClass.equals(Flash.class)) {
            container = Collections.unmodifiableSet(flashValues);
        } else if (optionClass.equals(Grid.class)) {
            container = Arrays.asList(Grid.values());
        } else if (optionClass.equals(Hdr.class)) {
            container = Collections.unmodifiableSet(hdrValues);
        } else if (optionClass.equals(Mode.class)) {
            container = Arrays.asList(Mode.values());
        } else if (optionClass.equals(VideoCodec.class)) {
            container = Arrays.asList(VideoCodec.values());
        } else if (optionClass.equals(AudioCodec.class)) {
            container = Arrays.asList(AudioCodec.values());
        } else if (optionClass.equals(WhiteBalance.class)) {
            container = Collections.unmodifiableSet(whiteBalanceValues);
        } else if (optionClass.equals(Engine.class)) {
            container = Arrays.asList(Engine.values());
        } else if (optionClass.equals(Preview.class)) {
            container = Arrays.asList(Preview.values());
        } else if (optionClass.equals(PictureFormat.class)) {
            container = Collections.unmodifiableSet(pictureFormatValues);
        } else {
            // Any class not listed above lands here, and contains on the empty list makes the
            // result false.
            container = Collections.emptyList();
        }
        return container.contains(option);
    }
}
