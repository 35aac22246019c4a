/*
 * Static readers that open an office file by path, pull out plain text with Apache POI, and
 * release the file or package in a finally block. Workbook formats go through readRows, which
 * walks every sheet's rows and formats each cell as it would be shown. .pptx slides are walked
 * shape by shape. The shared-strings reader skips cell structure and returns only the table's
 * strings.
 */
package app.office;

import android.text.TextUtils;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.openxml4j.opc.PackageAccess;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.apache.poi.xssf.eventusermodel.ReadOnlySharedStringsTable;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the text of office files with POI for search: spreadsheets as rows of cell texts, slide
 * shows as one row of texts per slide.
 */
public final class OfficeReader {

    private OfficeReader() {
    }

    /** Every string of an .xlsx shared strings table, one per line; "" when it has none. */
    public static String readSharedStrings(String path) throws Exception {
        // Opened read-only. revert in finally closes the package without saving anything back,
        // even when reading throws.
        OPCPackage pkg = OPCPackage.open(path, PackageAccess.READ);
        try {
            return TextUtils.join("\n", new ReadOnlySharedStringsTable(pkg).getItems());
        } finally {
            pkg.revert();
        }
    }

    /** Rows of a binary .xls workbook; throws for any other format. */
    public static List<List<String>> readXls(String path) throws Exception {
        InputStream stream = new FileInputStream(path);
        try {
            // readRows closes the workbook. The stream is closed here even when HSSFWorkbook
            // throws on a file that is not .xls.
            return readRows(new HSSFWorkbook(stream));
        } finally {
            stream.close();
        }
    }

    /** Rows of an .xlsx workbook. */
    public static List<List<String>> readXlsx(String path) throws Exception {
        InputStream stream = new FileInputStream(path);
        try {
            return readRows(new XSSFWorkbook(stream));
        } finally {
            stream.close();
        }
    }

    /** One row per slide of a .pptx, holding the text of each text shape on it. */
    public static List<List<String>> readPptx(String path) throws Exception {
        InputStream stream = new FileInputStream(path);
        // Null until the constructor succeeds, so finally only closes a show that was actually
        // built.
        XMLSlideShow show = null;
        try {
            show = new XMLSlideShow(stream);
            List<List<String>> rows = new ArrayList<>();
            for (XSLFSlide slide : show.getSlides()) {
                List<String> texts = new ArrayList<>();
                for (XSLFShape shape : slide.getShapes()) {
                    // Only top-level shapes are walked, so pictures are skipped and text inside a
                    // group shape is not reached.
                    if (shape instanceof XSLFTextShape) {
                        texts.add(((XSLFTextShape) shape).getText());
                    }
                }
                // A slide without text still adds an empty list, so row i always belongs to slide
                // i.
                rows.add(texts);
            }
            return rows;
        } finally {
            if (show != null) {
                show.close();
            }
            stream.close();
        }
    }

    private static List<List<String>> readRows(Workbook workbook) throws Exception {
        try {
            // DataFormatter gives each cell's text as formatted: the number 3 with format "0.00"
            // gives "3.00". With no evaluator passed, a formula cell gives its formula text.
            DataFormatter formatter = new DataFormatter();
            List<List<String>> rows = new ArrayList<>();
            for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
                Sheet sheet = workbook.getSheetAt(i);
                // Row and cell iterators skip entries that were never defined, so gaps close up:
                // cells only in columns A and C give a two-item list.
                for (Row row : sheet) {
                    List<String> cells = new ArrayList<>();
                    for (Cell cell : row) {
                        cells.add(formatter.formatCellValue(cell));
                    }
                    rows.add(cells);
                }
            }
            return rows;
        } finally {
            // Closing here releases the workbook whether the walk finished or threw.
            workbook.close();
        }
    }
}
