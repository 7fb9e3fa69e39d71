package SOLDATIA.GENEXCEL;

import SOLDATIA.ScreenBuild.utils.Char;

import java.awt.Desktop;
import java.io.File;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Builds the report of a process string as an .xls with JExcelAPI. The process string holds, by
 * attribute (AM): the workbook's path without extension, the sheet names (one value each), the
 * column widths, the rows and the merged regions; each of the last three has a value per sheet.
 * GENEXCEL_POI builds the same report as an .xlsx from what prepareBuild split.
 */
public class GENEXCEL {

    static populateDataEventListener listener = null;
    static String[] processArray = null;
    static String filePath = null;
    private static WritableWorkbook workbook = null;

    public static void prepareBuild(String appPath, populateDataEventListener pdel, String processString) throws Exception {
        listener = pdel;
        processArray = Utilities.formulateArray(processString, Char.AM, 5);
        File file = new File(processArray[0]);
        if (!file.isAbsolute()) {
            file = new File(appPath, processArray[0]);
        }
        filePath = file.getPath();
        workbook = Workbook.createWorkbook(new File(filePath + ".xls"));
    }

    public static void createWorksheets() {
        String[] sheetNames = sheetNames();
        for (int i = 0; i < sheetNames.length; i++) {
            workbook.createSheet(sheetNames[i], i);
        }
    }

    public static void createColumns() {
        for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
            String[] widths = subValues(2, i);
            for (int col = 0; col < widths.length; col++) {
                if (!widths[col].equals("")) {
                    workbook.getSheet(i).setColumnView(col, Integer.parseInt(widths[col]));
                }
            }
        }
    }

    public static void createRows() throws Exception {
        for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
            WritableSheet sheet = workbook.getSheet(i);
            String[] rows = subValues(3, i);
            for (int row = 0; row < rows.length; row++) {
                String[] cells = Utilities.formulateArray(rows[row], Char.TM, 0);
                for (int col = 0; col < cells.length; col++) {
                    if (isNumber(cells[col])) {
                        sheet.addCell(new Number(col, row, Double.parseDouble(cells[col])));
                    } else if (!cells[col].equals("")) {
                        sheet.addCell(new Label(col, row, cells[col]));
                    }
                }
            }
        }
    }

    public static void createMergeRegions() throws Exception {
        for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
            String[] regions = subValues(4, i);
            for (int j = 0; j < regions.length; j++) {
                if (!regions[j].equals("")) {
                    String[] region = Utilities.formulateArray(regions[j], Char.TM, 4);
                    workbook.getSheet(i).mergeCells(Integer.parseInt(region[0]), Integer.parseInt(region[1]),
                            Integer.parseInt(region[2]), Integer.parseInt(region[3]));
                }
            }
        }
    }

    public static void finalizeBuild() throws Exception {
        workbook.write();
        workbook.close();
    }

    public static void viewExcel() throws Exception {
        Desktop.getDesktop().open(new File(filePath + ".xls"));
    }

    static String[] sheetNames() {
        return Utilities.formulateArray(processArray[1], Char.VM, 0);
    }

    /**
     * The subvalues of attribute's value for the sheet at index sheet; a missing value gives {""}.
     */
    static String[] subValues(int attribute, int sheet) {
        String value = Utilities.formulateArray(processArray[attribute], Char.VM, sheet + 1)[sheet];
        return Utilities.formulateArray(value, Char.SVM, 0);
    }

    /**
     * A cell's text is a number when it is digits with an optional sign and decimal point, as
     * "-12", "3.5" or ".5"; "1e3", "12d" and "" are text.
     */
    static boolean isNumber(String text) {
        return text.matches("[-+]?\\d*\\.?\\d+");
    }
}
