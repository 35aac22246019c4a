/*
 * Each constant fixes its grid, image size, thumbnail and display name when declared; the getters
 * only read them back, and nothing changes them at run time.
 */
package com.nornezo.lanbemex.layer.data.core;

/**
 * How images are laid out on the pages of a created PDF: a grid of row by col cells, each image
 * shrunk to imageWidth by imageHeight points, or to its cell when those are negative. FREE, the
 * default, puts one image on each page and is the only template whose orientation can be chosen.
 * GRID_2X2 puts four images on each page, in two rows of two.
 */
public enum PdfTemplate {
    FREE(1, 1, -1f, -1f, 0, "Free"),
    /**
     * With four cells per page, 9 images fill three pages, the last holding one image.
     */
    GRID_2X2(2, 2, -1f, -1f, 0, "2 x 2");

    private final int row;
    private final int col;
    private final float imageWidth;
    private final float imageHeight;
    private final int templateResId;
    /**
     * Label text kept as a literal string, unlike PdfPageOrientation, which holds a string
     * resource.
     */
    private final String templateName;

    PdfTemplate(int row, int col, float imageWidth, float imageHeight, int templateResId,
                String templateName) {
        this.row = row;
        this.col = col;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.templateResId = templateResId;
        this.templateName = templateName;
    }

    public int getRow() {
        return row;
    }

    public int getCol() {
        return col;
    }

    public float getImageWidth() {
        return imageWidth;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    /** Thumbnail drawable shown in the template list; 0 for none. */
    public int getTemplateResId() {
        return templateResId;
    }

    public String getTemplateName() {
        return templateName;
    }
}
