/*
 * Checks how ExcelUtil turns an OCR table result, an XLSX package encoded in Base64, into a saved
 * spreadsheet. The helper builds a 3x3 sheet named Invoice with a merged bottom row. One test
 * saves it in the old XLS format and reads it back with HSSF, checking the cells and the merged
 * area. The other saves it as XLSX and reads it through ExcelUtil.getWorkbook.
 */
package com.nornezo.lanbemex.lib.ocr;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class ExcelUtilTest {

    /**
     * The rule gives each test a fresh folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** An OCR table result as the service sends it: an XLSX package in Base64. */
    private static String ocrTable() throws Exception {
        XSSFWorkbook workbook = new XSSFWorkbook();
        XSSFSheet sheet = workbook.createSheet("Invoice");
        String[][] cells = {{"Item", "Qty", ""}, {"Paper", "2", "A4"}, {"Total", "", ""}};
        for (int r = 0; r < cells.length; r++) {
            // Column 0 creates the row and later columns fetch it, which relies on the inner loop
            // starting at column 0 for every row.
            for (int c = 0; c < cells[r].length; c++) {
                (c == 0 ? sheet.createRow(r) : sheet.getRow(r)).createCell(c).setCellValue(cells[r][c]);
            }
        }
        // Merges row index 2 across columns 0 to 2, which reads back as A3:C3 because rows count
        // from 1 and columns are lettered.
        sheet.addMergedRegion(new CellRangeAddress(2, 2, 0, 2));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        workbook.write(out);
        // Base64.DEFAULT also breaks the output into lines, so the decoder has to accept line
        // breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    @Test
    public void tableSavedAsXlsKeepsCellsAndMergedAreas() throws Exception {
        File xls = new File(folder.getRoot(), "table.xls");

        ExcelUtil.INSTANCE.saveXlsxDataToXls(ocrTable(), xls.getPath());

        Workbook read = new HSSFWorkbook(new FileInputStream(xls));
        Sheet sheet = read.getSheet("Invoice");
        assertEquals("Paper", sheet.getRow(1).getCell(0).getStringCellValue());
        // "2" was written as a string cell, so it must come back as text, not as a number.
        assertEquals("2", sheet.getRow(1).getCell(1).getStringCellValue());
        assertEquals("A4", sheet.getRow(1).getCell(2).getStringCellValue());
        // The merged "Total" row must survive the conversion to XLS as exactly one region.
        assertEquals(1, sheet.getNumMergedRegions());
        assertEquals("A3:C3", sheet.getMergedRegion(0).formatAsString());
    }

    @Test
    public void tableSavedAsXlsxIsTheSamePackage() throws Exception {
        File xlsx = new File(folder.getRoot(), "table.xlsx");

        ExcelUtil.INSTANCE.saveXlsxDataToXlsx(ocrTable(), xlsx.getPath());

        Workbook read = ExcelUtil.INSTANCE.getWorkbook(xlsx);
        assertEquals("Total", read.getSheet("Invoice").getRow(2).getCell(0).getStringCellValue());
        assertEquals(1, read.getSheet("Invoice").getNumMergedRegions());
    }
}
