package app.camera.core;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import oa.Audio;
import oa.Codec;
import oa.Engine;
import oa.Filter;
import oa.Flash;
import oa.Focus;
import oa.Grid;
import oa.Mode;
import oa.Option;
import oa.Preset;
import oa.Quality;
import oa.WhiteBalance;
import oa.Zoom;

/**
 * Holds, for each option type, the values that isAllowed accepts. The pinch and scroll fields are
 * plain settings and are never checked here.
 */
public abstract class OptionAllowlist  {

    /**
     * These are raw sets checked only by contains, so the elements must be equal to the option
     * objects passed in.
     */
    public HashSet facingValues = new HashSet<>(5);
    public HashSet zoomValues = new HashSet<>(2);
    public HashSet focusValues = new HashSet<>(4);
    public HashSet flashValues = new HashSet<>(2);
    public HashSet presetValues = new HashSet<>(15);

    public HashSet gridValues = new HashSet<>(5);

    public HashSet qualityValues = new HashSet<>(4);
    public HashSet audioValues = new HashSet<>(3);
    public HashSet filterValues = new HashSet<>(2);
    public HashSet engineValues = new HashSet<>(2);

    public boolean scrollEnabled;
    public boolean pinchEnabled;
    public float scrollMin;
    public float scrollMax;
    public float pinchMin;
    public float pinchMax;
    public boolean autoFocusEnabled;

    /**
     * The set is chosen by the option's exact runtime class. A class not listed, including a
     * subclass of a listed type, falls through to the empty list and is never allowed.
     */
    public final boolean isAllowed(@NonNull Option option) {
        Collection<?> container;
        Class<?> optionClass = option.getClass();
        if (optionClass.equals(Grid.class)) {
            // Types backed by values() allow every declared constant, whatever the set fields
            // hold.
            container = Arrays.asList(Grid.values());
        } else if (optionClass.equals(Zoom.class)) {
            // Types backed by set fields get read-only views, so only the fields themselves decide
            // membership.
            container = Collections.unmodifiableSet(zoomValues);
        } else if (optionClass.equals(Focus.class)) {
            container = Collections.unmodifiableSet(focusValues);
        } else if (optionClass.equals(Quality.class)) {
            container = Arrays.asList(Quality.values());
        } else if (optionClass.equals(Mode.class)) {
            container = Collections.unmodifiableSet(flashValues);
        } else if (optionClass.equals(WhiteBalance.class)) {
            container = Arrays.asList(WhiteBalance.values());
        } else if (optionClass.equals(Preset.class)) {
            container = Arrays.asList(Preset.values());
        } else if (optionClass.equals(Codec.class)) {
            container = Arrays.asList(Codec.values());
        } else if (optionClass.equals(Engine.class)) {
            container = Collections.unmodifiableSet(facingValues);
        } else if (optionClass.equals(Flash.class)) {
            container = Arrays.asList(Flash.values());
        } else if (optionClass.equals(Audio.class)) {
            container = Arrays.asList(Audio.values());
        } else if (optionClass.equals(Filter.class)) {
            container = Collections.unmodifiableSet(filterValues);
        } else {
            container = Collections.emptyList();
        }
        return container.contains(option);
    }
}
