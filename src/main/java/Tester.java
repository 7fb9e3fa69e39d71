/*
 * Command-line driver: reads the file named by the first argument into one string, passes it with
 * a fixed install directory to GENEXCEL.prepareBuild, runs the remaining GENEXCEL steps and then
 * the GENEXCEL_POI steps in a fixed order, and reports a missing file or any exception in an error
 * dialog.
 */
import SOLDATIA.GENEXCEL.GENEXCEL;
import SOLDATIA.GENEXCEL.GENEXCEL_POI;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import javax.swing.JOptionPane;

public class Tester {

    public static void main(String args[]) {
        // args[0] must be given; this check runs before the try.
        if (!new File(args[0]).exists()) {
            JOptionPane.showMessageDialog(null, "Unable to Read File - " + args[0], "Read File Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            String processString = readData(args[0]);
            String appPath = "c:\\Program Files\\Unibase Solutions\\";

            GENEXCEL.prepareBuild(appPath, null, processString);
            GENEXCEL.createWorksheets();
            GENEXCEL.createColumns();
            GENEXCEL.createRows();
            GENEXCEL.createMergeRegions();
            GENEXCEL.finalizeBuild();
            GENEXCEL.viewExcel();
            
            
            //POI Code
            GENEXCEL_POI.populateData();
            GENEXCEL_POI.autoFit();
            GENEXCEL_POI.finalizeBuild();
            GENEXCEL_POI.viewExcel();
            
        } catch (Exception exc) {
            JOptionPane.showMessageDialog(null, "Error - " + exc.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Reads as ISO-8859-1 and joins lines with no separator, so lines "a" and "b" give "ab"; an
     * empty file gives "".
     */
    static String readData(String fileName) throws Exception {
        String processString = "";
        FileInputStream fs = null;
        BufferedReader in = null;
        try {
            fs = new FileInputStream(new File(fileName));
            in = new BufferedReader(new InputStreamReader(fs, "iso-8859-1"));
            String line = in.readLine();
            while (line != null) {
                processString = processString + line;
                line = in.readLine();
            }
            in.close();
            fs.close();
            return processString;
        } catch (Exception exc) {
            if (in != null) {
                in.close();
            }
            if (fs != null) {
                fs.close();
            }
            throw new Exception(exc.getMessage());
        }
    }
}
