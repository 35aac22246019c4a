/*
 * Holds a display text with an integer code, plus public enabled and count fields that start as
 * false and 0. toString returns the text whatever the code.
 */
package app.label;

public final class CodedText {
    public int code;
    public String text;

    public boolean enabled;
    public int count;

    public CodedText(String text, int code) {
        this.text = text;
        this.code = code;
    }
    
    @Override
    public final String toString() {
        switch (code) {
            case 1: return text;
            case 2: return text;
            case 3: return text;
            case 4: return text;
            case 5: return text;
            case 6: return text;
            default: return text;
        }
    }
}
