/*
 * Writes the rows of the split process string into a new XSSF workbook, one sheet per sheet name.
 * It reads the names, rows and target path from GENEXCEL's static state, so GENEXCEL.prepareBuild
 * must run first. populateData creates the workbook that autoFit and finalizeBuild use, so it must
 * be called before them. Column widths and merged regions from the process string are not applied
 * here; autoFit sizes the columns from their content instead.
 */
package SOLDATIA.GENEXCEL;

import SOLDATIA.ScreenBuild.utils.Char;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Builds the same report as GENEXCEL, as an .xlsx with Apache POI, from the process string that
 * GENEXCEL.prepareBuild split.
 */
public class GENEXCEL_POI {

    private static XSSFWorkbook workbook = null;

    /**
     * After each row written, the listener given to prepareBuild, when there is one, gets the rows
     * written so far as a percentage of all rows, so that the last row gives 100.
     */
    public static void populateData() {
        workbook = new XSSFWorkbook();
        String[] sheetNames = GENEXCEL.sheetNames();
        // All sheets' rows are split before any row is written, so the percentage has its total
        // from the start. A sheet with no rows still counts as one row, because subValues gives
        // {""}.
        String[][] sheetRows = new String[sheetNames.length][];
        int totalRows = 0;
        for (int i = 0; i < sheetNames.length; i++) {
            sheetRows[i] = GENEXCEL.subValues(3, i);
            totalRows += sheetRows[i].length;
        }
        int rowsWritten = 0;
        for (int i = 0; i < sheetNames.length; i++) {
            Sheet sheet = workbook.createSheet(sheetNames[i]);
            String[] rows = sheetRows[i];
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                String[] cells = Utilities.formulateArray(rows[r], Char.TM, 0);
                for (int col = 0; col < cells.length; col++) {
                    if (GENEXCEL.isNumber(cells[col])) {
                        row.createCell(col).setCellValue(Double.parseDouble(cells[col]));
                    } else if (!cells[col].equals("")) {
                        row.createCell(col).setCellValue(cells[col]);
                    }
                }
                rowsWritten++;
                if (GENEXCEL.listener != null) {
                    // Integer division rounds down: with 6 rows in all, the events give 16, 33,
                    // 50, 66, 83 and 100.
                    GENEXCEL.listener.populateDataOccurred(new populateDataEvent(workbook, rowsWritten * 100 / totalRows));
                }
            }
        }
    }

    public static void autoFit() {
        for (Sheet sheet : workbook) {
            int lastCol = 0;
            for (Row row : sheet) {
                // getLastCellNum is one past the last cell's index and -1 on a row with no cells,
                // so taking the max with 0 keeps lastCol a count of columns.
                lastCol = Math.max(lastCol, row.getLastCellNum());
            }
            for (int col = 0; col < lastCol; col++) {
                sheet.autoSizeColumn(col);
            }
        }
    }

    public static void finalizeBuild() throws Exception {
        FileOutputStream out = new FileOutputStream(GENEXCEL.filePath + ".xlsx");
        try {
            workbook.write(out);
        } finally {
            // Runs even when write fails, closing the stream before the workbook.
            out.close();
            workbook.close();
        }
    }

    public static void viewExcel() throws Exception {
        Desktop.getDesktop().open(new File(GENEXCEL.filePath + ".xlsx"));
    }
}
