/*
 * Converts, loads, logs and saves Excel workbooks with Apache POI through the single INSTANCE.
 * getWorkbook opens a file as xls or xlsx by its name. parseExcel prints every sheet as a text
 * grid. convertXlsxToXls copies cell text and merged regions from an xlsx workbook into a new xls
 * one. The two save methods take Base64 xlsx data and write it either converted to xls or as raw
 * bytes.
 */
package com.nornezo.lanbemex.lib.ocr;

import util.HashUtils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellRangeAddressBase;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ExcelUtil {

    /**
     * Builds a fresh HSSFWorkbook with one sheet per source sheet, in source order and with the
     * same names, then copies rows, cells and merged regions by index.
     */
    public final HSSFWorkbook convertXlsxToXls(XSSFWorkbook source) {
        Intrinsics.checkNotNullParameter(source, "source");
        HSSFWorkbook excel = new HSSFWorkbook();
        int excel_sheets = source.getNumberOfSheets();
        int size = 0;
        while (size < excel_sheets) {
            XSSFSheet sheet = source.getSheetAt(size);
            HSSFSheet new_sheet = excel.createSheet(sheet.getSheetName());
            int rows = sheet.getLastRowNum() + 1;
            System.out.println(util.HashUtils.format("Total number of rows:", rows));
            Row row = sheet.getRow(0);
            // The column count comes from row 0 alone: getLastCellNum is one past the last cell
            // index. If row 0 spans 4 cells, later rows copy only columns 0 to 3; if row 0 is
            // missing, no cells are copied at all.
            short columns = row == null ? 0 : row.getLastCellNum();
            System.out.println(util.HashUtils.format("Total number of columns:", columns));
            for (int j2 = 0; j2 < rows; j2++) {
                Row row2 = sheet.getRow(j2);
                // A target row is created for every index, even where the source row is absent, so
                // the new sheet keeps the same row numbering.
                HSSFRow new_row = new_sheet.createRow(j2);
                for (int k = 0; row2 != null && k < columns; k++) {
                    Cell cell = row2.getCell(k);
                    if (cell == null) {
                        continue;
                    }
                    // Each cell is copied through its toString text, so only string content is
                    // carried into the new sheet.
                    new_row.createCell(k).setCellValue(cell.toString());
                }
                System.out.println();
            }
            int num_merged_regions = sheet.getNumMergedRegions();
            for (int merge_index = 0; merge_index < num_merged_regions; merge_index++) {
                CellRangeAddress merged_region = sheet.getMergedRegion(merge_index);
                int merged_region_rows = merged_region.getLastRow() - merged_region.getFirstRow();
                int merged_region_cols = merged_region.getLastColumn() - merged_region.getFirstColumn();
                // A single-cell region such as A1:A1 has both spans equal to 0 and is skipped; any
                // wider region is kept.
                if (merged_region_rows != 0 || merged_region_cols != 0) {
                    System.out.println(new StringBuilder("merge area ").append(merged_region.getFirstRow()).append(',')
                            .append(merged_region.getFirstColumn()).append(" / ").append(merged_region.getLastRow())
                            .append(", ").append(merged_region.getLastColumn()).toString());
                    // The same address object is reused, which lines up because the cells were
                    // placed at identical row and column indices.
                    new_sheet.addMergedRegion(merged_region);
                }
            }
            StringBuilder builder = new StringBuilder("\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014sheet");
            // The counter is advanced before the log line, so the message numbers sheets from 1.
            size++;
            System.out.println(builder.append(size)
                    .append(" processing ends\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014")
                    .toString());
        }
        return excel;
    }

    /**
     * Picks the POI class from the file name suffix, case-sensitively, so "a.XLS" or "a.csv"
     * returns null. The input stream is opened before the check, so a missing file throws even
     * when its name would be rejected.
     */
    public final Workbook getWorkbook(File file) throws IOException {
        Intrinsics.checkNotNullParameter(file, "file");
        FileInputStream fis = new FileInputStream(file);
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "file.getName()");
        // An "xlsx" name does not end with "xls", so testing xls first never catches xlsx files.
        if (StringsKt.endsWith(name, "xls", false)) {
            Workbook workbook = new HSSFWorkbook(fis);
            System.out.println("Excel file type:xls");
            return workbook;
        }
        String name2 = file.getName();
        Intrinsics.checkNotNullExpressionValue(name2, "file.getName()");
        if (!StringsKt.endsWith(name2, "xlsx", false)) {
            return null;
        }
        Workbook workbook2 = new XSSFWorkbook(fis);
        System.out.println("Excel file type:xlsx");
        return workbook2;
    }

    /**
     * Prints each sheet to standard output with one line per row and one space-separated token per
     * column, then lists its multi-cell merged regions; nothing is returned or changed.
     */
    public final void parseExcel(Workbook workbook) {
        Intrinsics.checkNotNullParameter(workbook, "workbook");
        int num_of_sheets = workbook.getNumberOfSheets();
        int sheet_index = 0;
        while (sheet_index < num_of_sheets) {
            StringBuilder builder = new StringBuilder("\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014Start processing sheet");
            // sheet_index becomes 1-based for the printed labels, so the zero-based sheet is
            // fetched with sheet_index - 1.
            sheet_index++;
            System.out.println(builder.append(sheet_index)
                    .append("\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014")
                    .toString());
            System.out.println("Name of sheet" + sheet_index + ":" + workbook.getSheetName(sheet_index - 1));
            Sheet sheet = workbook.getSheetAt(sheet_index - 1);
            int rows = sheet.getLastRowNum() + 1;
            System.out.println(util.HashUtils.format("Total number of rows:", rows));
            Row row = sheet.getRow(0);
            // As in the conversion, the width of row 0 sets how many columns are printed for every
            // row.
            short columns = row == null ? 0 : row.getLastCellNum();
            System.out.println(util.HashUtils.format("Total number of columns:", columns));
            for (int j2 = 0; j2 < rows; j2++) {
                Row row2 = sheet.getRow(j2);
                for (int k = 0; k < columns; k++) {
                    // A missing row is handled cell by cell, so with 3 columns it prints "null
                    // null null " rather than an empty line.
                    Cell cell = row2 == null ? null : row2.getCell(k);
                    // Missing cells and cells for which this check holds print as "null"; all
                    // others print their toString form.
                    if (cell == null || Intrinsics.areEqual("", cell.toString())) {
                        System.out.print("null ");
                    } else {
                        System.out.print(cell + " ");
                    }
                }
                System.out.println();
            }
            int num_merged_regions = sheet.getNumMergedRegions();
            for (int merged_region_index = 0; merged_region_index < num_merged_regions; merged_region_index++) {
                CellRangeAddressBase merged_region = sheet.getMergedRegion(merged_region_index);
                int merged_region_rows = merged_region.getLastRow() - merged_region.getFirstRow();
                int merged_region_cols = merged_region.getLastColumn() - merged_region.getFirstColumn();
                if (merged_region_rows != 0 || merged_region_cols != 0) {
                    System.out.println(new StringBuilder("merge area ").append(merged_region.getFirstRow()).append(',')
                            .append(merged_region.getFirstColumn()).append(" / ").append(merged_region.getLastRow())
                            .append(", ").append(merged_region.getLastColumn()).toString());
                }
            }
            System.out.println("\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014sheet"
                    + sheet_index + " processing ends\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
        }
    }

    public static final ExcelUtil INSTANCE = new ExcelUtil();

    private ExcelUtil() {
    }

    /**
     * Writes the workbook in its own format, so an XSSFWorkbook passed here produces xlsx content
     * whatever the output name says.
     */
    public final void outputToXls(Workbook workbook, File output) throws IOException {
        Intrinsics.checkNotNullParameter(workbook, "workbook");
        Intrinsics.checkNotNullParameter(output, "output");
        FileOutputStream fos = new FileOutputStream(output);
        workbook.write(fos);
        fos.flush();
        fos.close();
    }

    public final void saveXlsxDataToXls(String data, String path) throws IOException {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(path, "path");
        // Flag 0 is Base64.DEFAULT; malformed Base64 input makes decode throw
        // IllegalArgumentException.
        byte[] decodedData = Base64.decode(data, 0);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(decodedData);
        // The decoded bytes must be an xlsx package, or this constructor throws; that also makes
        // the cast on the next line hold.
        Workbook wb = new XSSFWorkbook(inputStream);
        HSSFWorkbook xlsWorkbook = convertXlsxToXls((XSSFWorkbook) wb);
        FileOutputStream fileOutputStream = new FileOutputStream(new File(path));
        xlsWorkbook.write(fileOutputStream);
        fileOutputStream.flush();
        fileOutputStream.close();
    }

    /**
     * Writes the decoded bytes to path unchanged, with no parsing, so the content is never checked
     * to be a valid workbook.
     */
    public final void saveXlsxDataToXlsx(String data, String path) throws IOException {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(path, "path");
        byte[] decodedData = Base64.decode(data, 0);
        FileOutputStream fileOutputStream = new FileOutputStream(path);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(decodedData);
        byte[] buffer = new byte[1024];
        int len;
        // read returns -1 only at the end of the data, so 2500 decoded bytes are written as chunks
        // of 1024, 1024 and 452.
        while ((len = inputStream.read(buffer)) >= 0) {
            fileOutputStream.write(buffer, 0, len);
        }
        inputStream.close();
        fileOutputStream.close();
    }
}
