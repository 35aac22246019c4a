/*
 * Holds a named page size in points and renders it as whole millimetres.
 */
package app.docs;

import java.util.Locale;

public final class PageFormat {
    public String name;
    public float width;
    public float height;

    /**
     * Equality and hash use the name alone, so two formats with the same name but different sizes
     * compare equal.
     */
    @Override
    public boolean equals(Object other) {
        PageFormat o = (PageFormat) other;
        if (name == null) {
            return o.name == null;
        }
        return name.equals(o.name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    public PageFormat(String name, float width, float height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }
    
    public final String describe() {
        // A zero side means there is no fixed size; otherwise, for example, a width of 595 becomes
        // round(595 / 2.835) = 210 mm.
        if(width == 0.0F || height == 0.0F)
            return "auto fit";
        
        // 2.835 points per millimetre
        int mmWidth = Math.round(width / 2.835F);
        int mmHeight = Math.round(height / 2.835F);
        return String.format(Locale.ENGLISH, "%dmm x %dmm", mmWidth, mmHeight);
    }
}
