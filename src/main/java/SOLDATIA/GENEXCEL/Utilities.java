/*
 * Two static helpers: one reads a spreadsheet with JXL and writes its contents as tmp.csv in a
 * given directory, returning that file; the other splits a delimited string into an array padded
 * with empty strings up to a minimum length.
 */
package SOLDATIA.GENEXCEL;

import java.io.File;
import java.io.FileOutputStream;

import jxl.Workbook;
import jxl.demo.CSV;

public class Utilities {

    //converts the input file which should be a spreadsheet
    //to a CSV file; note that it will return a File object
    public static File JXLConvertToCSV(File file, String filePath) throws Exception {
        Workbook csvBook = Workbook.getWorkbook(file);
        // An existing tmp.csv in that directory is overwritten.
        File csvFile = new File(filePath, "tmp.csv");
        FileOutputStream csvout = new FileOutputStream(csvFile);
        new CSV(csvBook, csvout, null, false);
        csvBook.close();
        return csvFile;
    }

    /**
     * The limit -1 keeps trailing empty fields: "a,,b," with ',' and length 6 gives a, "", b, "",
     * "", ""; a longer split is returned whole.
     */
    public static String[] formulateArray(String processString, char delimiter, int length) {
        String[] processArray = processString.split(String.valueOf(delimiter), -1);
        if (processArray.length > length) {
            length = processArray.length;
        }
        String[] returnArray = new String[length];
        System.arraycopy(processArray, 0, returnArray, 0, processArray.length);
        for (int i = processArray.length; i < returnArray.length; i++) {
            if (returnArray[i] == null) {
                returnArray[i] = "";
            }
        }
        return returnArray;
    }
}
