/*
 * Builds one report with GENEXCEL in a temporary folder and reads it back with JExcelAPI. It then
 * reads it with Apache POI after GENEXCEL_POI reuses the state GENEXCEL left behind. The checks
 * cover sheet names, widths, cell types, merges, progress percentages and the CSV conversion.
 * Further cases cover a process string with only a path and a sheet name, a width that is not a
 * number, and the padding rule of Utilities.formulateArray.
 */
package SOLDATIA.GENEXCEL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import jxl.CellType;
import jxl.NumberCell;
import jxl.Range;
import jxl.Sheet;
import jxl.Workbook;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GENEXCELTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // Sheets Sales and Notes: widths 20 and 12 on Sales, 50 on Notes' second column; four rows on
    // Sales (one with an empty part and text that looks like a number) and two on Notes; one region
    // merging A4:B4 on Sales.
    private static final String REPORT = "\u00feSales\u00fdNotes\u00fe20\u00fc12\u00fd\u00fc50"
            + "\u00feRegion\u00fbTotal\u00fcNorth\u00fb1200.5\u00fcSouth\u00fb\u00fb12d\u00fcQ1\u00fd"
            + "Remarks on the figures\u00fc-.5\u00fe0\u00fb3\u00fb1\u00fb3";

    /**
     * Runs the JExcelAPI steps in the order they depend on: sheets first, then widths, rows and
     * merges. The returned file only exists when the process string's path is report inside the
     * temporary folder.
     */
    private File buildXls(String processString, populateDataEventListener listener) throws Exception {
        GENEXCEL.prepareBuild(folder.getRoot().getPath(), listener, processString);
        GENEXCEL.createWorksheets();
        GENEXCEL.createColumns();
        GENEXCEL.createRows();
        GENEXCEL.createMergeRegions();
        GENEXCEL.finalizeBuild();
        return new File(folder.getRoot(), "report.xls");
    }

    @Test
    public void buildsTheReportAsXlsAndXlsx() throws Exception {
        final List<Integer> percentages = new ArrayList<Integer>();
        File xls = buildXls(new File(folder.getRoot(), "report").getPath() + REPORT, new populateDataEventListener() {
            public void populateDataOccurred(populateDataEvent pde) {
                percentages.add(pde.getPerc());
            }
        });
        Workbook book = Workbook.getWorkbook(xls);
        assertArrayEquals(new String[] {"Sales", "Notes"}, book.getSheetNames());
        Sheet sales = book.getSheet(0);
        // JExcelAPI reports a column's width in 1/256 of a character, so a width of 20 reads back
        // as 5120.
        assertEquals(20 * 256, sales.getColumnView(0).getSize());
        assertEquals(12 * 256, sales.getColumnView(1).getSize());
        assertEquals(50 * 256, book.getSheet(1).getColumnView(1).getSize());
        // getCell takes the column, then the row: (1, 1) is B2, the 1200.5 of the North row.
        assertEquals(1200.5, ((NumberCell) sales.getCell(1, 1)).getValue(), 0);
        assertEquals(CellType.LABEL, sales.getCell(0, 1).getType());
        // The South row's empty second part got no cell, and 12d stays a label because isNumber
        // rejects it.
        assertEquals(CellType.EMPTY, sales.getCell(1, 2).getType());
        assertEquals(CellType.LABEL, sales.getCell(2, 2).getType());
        assertEquals(-0.5, ((NumberCell) book.getSheet(1).getCell(0, 1)).getValue(), 0);
        Range[] merged = sales.getMergedCells();
        assertEquals(1, merged.length);
        // The region 0,3,1,3 is passed as first column, first row, last column, last row, which
        // gives A4 to B4.
        assertEquals("A4", jxl.CellReferenceHelper.getCellReference(merged[0].getTopLeft()));
        assertEquals("B4", jxl.CellReferenceHelper.getCellReference(merged[0].getBottomRight()));
        book.close();

        GENEXCEL_POI.populateData();
        GENEXCEL_POI.autoFit();
        GENEXCEL_POI.finalizeBuild();
        // Only GENEXCEL_POI sent events. Six rows in all, 4 on Sales and 2 on Notes, give 1*100/6
        // = 16 up to 6*100/6 = 100.
        assertEquals(List.of(16, 33, 50, 66, 83, 100), percentages);
        XSSFWorkbook xlsx = new XSSFWorkbook(new File(folder.getRoot(), "report.xlsx"));
        XSSFSheet poiSales = xlsx.getSheetAt(0);
        assertEquals("Notes", xlsx.getSheetName(1));
        assertEquals(1200.5, poiSales.getRow(1).getCell(1).getNumericCellValue(), 0);
        assertEquals("12d", poiSales.getRow(2).getCell(2).getStringCellValue());
        assertEquals(null, poiSales.getRow(2).getCell(1));
        // The first column of Notes holds the 22-character remark, so autoFit widens it past 15
        // characters.
        assertTrue(xlsx.getSheetAt(1).getColumnWidth(0) > 15 * 256);
        xlsx.close();
    }

    @Test
    public void convertsTheXlsToCsv() throws Exception {
        File xls = buildXls(new File(folder.getRoot(), "report").getPath() + REPORT, null);
        // The conversion is expected to write tmp.csv in the given directory, with one line per
        // row and the cells joined by commas.
        File csv = Utilities.JXLConvertToCSV(xls, folder.getRoot().getPath());
        assertEquals(new File(folder.getRoot(), "tmp.csv"), csv);
        List<String> lines = Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8);
        assertTrue(lines.toString(), lines.contains("North,1200.5"));
        assertTrue(lines.toString(), lines.contains("Remarks on the figures"));
    }

    @Test
    public void missingAttributesReadAsEmptyAndARelativePathGoesInsideAppPath() throws Exception {
        final List<Integer> percentages = new ArrayList<Integer>();
        // A relative path resolves against appPath, the temporary folder. The four missing
        // attributes are padded empty, so no widths or merges apply, and the single empty row
        // gives one event of 100.
        File xls = buildXls("report\u00feOnly", new populateDataEventListener() {
            public void populateDataOccurred(populateDataEvent pde) {
                percentages.add(pde.getPerc());
            }
        });
        Workbook book = Workbook.getWorkbook(xls);
        assertArrayEquals(new String[] {"Only"}, book.getSheetNames());
        assertEquals(0, book.getSheet(0).getMergedCells().length);
        book.close();
        GENEXCEL_POI.populateData();
        assertEquals(List.of(100), percentages);
    }

    @Test(expected = NumberFormatException.class)
    public void aWidthThatIsNotANumberFails() throws Exception {
        // Integer.parseInt of the width wide throws inside createColumns.
        buildXls("report\u00feSales\u00fewide", null);
    }

    @Test
    public void formulateArrayPadsWithEmptyValuesAndNeverTruncates() {
        assertArrayEquals(new String[] {"a", "b", "", ""}, Utilities.formulateArray("a,b", ',', 4));
        // Three parts with a count of 2 keep all three, because the count only pads.
        assertArrayEquals(new String[] {"a", "", "c"}, Utilities.formulateArray("a,,c", ',', 2));
    }
}
