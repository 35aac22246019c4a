/*
 * Plain public fields with no logic. A new instance starts with an empty image list, AUTO_FIT
 * orientation and the FREE template; the strings and the watermark colour are null, the numbers 0
 * and the flags false until set.
 */
package com.nornezo.lanbemex.layer.data.core;

import com.itextpdf.text.BaseColor;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of a PDF being created from images; passed between screens as JSON. Sizes, margins
 * and gaps are in points.
 */
public final class PdfSettings {

    public String fileName;
    public String filePath;
    /** Image files, one per page with FREE, in page order. */
    public List<String> images = new ArrayList<>();
    /** Name of the page size, as PageSizeManager knows it. */
    public String pageSizeItemName;
    public PdfPageOrientation pageOrientation = PdfPageOrientation.AUTO_FIT;
    public PdfTemplate template = PdfTemplate.FREE;
    /** Null or empty for no password. */
    public String password;

    public boolean hasMargin;
    public float marginH;
    public float marginV;

    /** Gaps between template cells, used when hasGap is set. */
    public boolean hasGap;
    public float hImageGap;
    public float vImageGap;

    public boolean hasTrademark;
    public String trademark;

    public boolean hasWaterMark;
    public String watermarkText;
    public BaseColor watermarkColor;
    public int watermarkFontSize;
    /** 0 (opaque) to 255 (invisible). */
    public int watermarkAlpha;
}
