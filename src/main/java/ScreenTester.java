import SOLDATIA.ScreenBuild.ScreenBuilder;

public class ScreenTester {

    /**
     * Example start of the ScreenBuilder dialog: reads a build string from the file named by the
     * first argument, as Tester reads its process string, shows the modal dialog and prints its
     * result when the dialog closes.
     */
    public static void main(String args[]) throws Exception {
        ScreenBuilder screen = new ScreenBuilder(null, true, Tester.readData(args[0]));
        screen.setVisible(true);
        System.out.println(screen.result);
        System.exit(0);
    }
}
