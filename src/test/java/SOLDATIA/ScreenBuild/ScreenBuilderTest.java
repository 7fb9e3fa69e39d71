/*
 * Drives a ScreenBuilder dialog built from one screen string. The test fills its inputs and clicks
 * OK and Cancel to check the joined result. It also checks that panelBuilder reports a field that
 * fails to parse as a number. Components are reached by a depth-first search of the component
 * tree.
 */
package SOLDATIA.ScreenBuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

/** Needs a display: .ci/run starts the tests under xvfb-run. */
public class ScreenBuilderTest {

    // A label, a text field, a combo on its chosen value G, a multiple-selection list of three
    // items, a text area, a button and a separator, in that tag order.
    private static final String SCREEN = "SCREEN\u00fdCustomer\u00fc5\u00fc8"
            + "\u00fdt\u00fc0\u00fc1\u00fc0\u00fc1\u00fcName:"
            + "\u00fdi\u00fc1\u00fc1\u00fc1\u00fc1\u00fcname"
            + "\u00fds\u00fc1\u00fc2\u00fc2\u00fc1\u00fccolour\u00fc\u00fc\u00fc\u00fc\u00fc\u00fcR\u00f6Red\u00f8G\u00f6Green\u00fcG"
            + "\u00fds\u00fc1\u00fc3\u00fc2\u00fc2\u00fcsize\u00fc\u00fc&&&&&&&&&&&&1\u00fc\u00fc\u00fc\u00fcS\u00f6Small\u00f8M\u00f6Medium\u00f8L\u00f6Large"
            + "\u00fda\u00fc0\u00fc6\u00fc3\u00fc2\u00fcnotes"
            + "\u00fdb\u00fc3\u00fc1\u00fc0\u00fc1\u00fcLook up&lookup"
            + "\u00fdr\u00fc0\u00fc8\u00fc3\u00fc1\u00fcsep";

    /**
     * Searches depth-first and returns the first match in component order. A text, when given, is
     * compared with the button's text, so it only works for AbstractButton types.
     */
    private static <T> T find(Container container, Class<T> type, String text) {
        for (Component child : container.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void okGivesTheValuesJoinedAndCancelGivesNothing() throws Exception {
        // The dialog is never made visible; doClick fires the buttons' actions without that.
        ScreenBuilder screen = new ScreenBuilder(null, false, SCREEN);
        find(screen, JTextField.class, null).setText("Ada");
        JList list = find(screen, JList.class, null);
        assertEquals(3, list.getModel().getSize());
        list.setSelectionInterval(1, 2);
        find(screen, JTextArea.class, null).setText("call back");
        find(screen, AbstractButton.class, "OK").doClick();
        // Only the four inputs give values, in tag order. The combo keeps its chosen G and gives
        // its text Green, and the list gives each selected text followed by a comma.
        assertEquals("Ada\u00fcGreen\u00fcMedium,Large,\u00fccall back", screen.result);
        find(screen, JTextField.class, null).setText("");
        find(screen, AbstractButton.class, "OK").doClick();
        // An empty field still keeps its place before the separator, so positions in the result
        // stay fixed.
        assertEquals("\u00fcGreen\u00fcMedium,Large,\u00fccall back", screen.result);
        find(screen, AbstractButton.class, "Cancel").doClick();
        assertEquals("", screen.result);
        screen.dispose();
    }

    @Test
    public void aNumberThatIsNotANumberCannotBuildThePanel() {
        try {
            new panelBuilder("SCREEN\u00fdCustomer\u00fcfive\u00fc8");
        } catch (Exception exc) {
            assertTrue(exc.getMessage(), exc.getMessage().startsWith("Cannot build panel "));
            return;
        }
        // This line is outside the try, so the catch cannot swallow this error.
        throw new AssertionError("no exception");
    }
}
