/*
 * A dialog whose body is built by panelBuilder from a build string, with an OK and Cancel row
 * beneath it. The title and an optional maximize flag come from the screen-info part of the same
 * string. OK joins the values of the built input components, in child order, with Char.SVM into
 * the public result field; Cancel or closing the window empties it. Each button path only hides
 * the dialog, so a caller that shows it modally reads result once the call to show returns.
 */
package SOLDATIA.ScreenBuild;

import SOLDATIA.ScreenBuild.utils.Char;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.WindowConstants;

public class ScreenBuilder extends JDialog {

    /**
     * Stays empty until OK is pressed; reset to empty by Cancel and by the window-closing handler.
     */
    public String result = "";
    private JPanel componentPanel;
    private JPanel borderPanel;
    private JButton cancelButton;
    private JPanel confirmPanel;
    private JPanel jPanel1;
    private JPanel mainPanel;
    private JButton okButton;

    public ScreenBuilder(Frame parent, boolean modal, String buildString) throws Exception {
        super(parent, modal);
        // initComponents creates mainPanel, so it has to run before the built panel is added to
        // mainPanel's centre.
        initComponents();
        componentPanel = new panelBuilder(buildString);
        mainPanel.add(componentPanel, BorderLayout.CENTER);
        // Ten-pixel struts pad the top, left and right; the bottom edge is the OK/Cancel row
        // inside mainPanel.
        getContentPane().add(Box.createVerticalStrut(10), BorderLayout.NORTH);
        getContentPane().add(Box.createHorizontalStrut(10), BorderLayout.WEST);
        getContentPane().add(Box.createHorizontalStrut(10), BorderLayout.EAST);
        this.setResizable(false);
        this.setLocationRelativeTo(parent);
        pack();
        // Part 1 of the Char.VM split, split again on Char.SVM, is the screen info; its field 0 is
        // the title.
        String[] screenDetails = buildString.split(String.valueOf(Char.VM));
        String[] screen_info = screenDetails[1].split(String.valueOf(Char.SVM));
        setTitle(screen_info[0]);
        // Field 6 is optional and only "1" maximizes; because this runs after pack, the maximized
        // bounds replace the packed size.
        if (screen_info.length >= 7) {
            if (screen_info[6].equals("1")) {
                maximizeScreen();
            }
        }
        // Closing from the title bar clears result just like Cancel, so a closed dialog reports no
        // values.
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                result = "";
                setVisible(false);
            }
        });
    }

    /**
     * Builds the OK/Cancel row, with a ten-pixel strut above it, at the south of mainPanel; the
     * centre is left for the constructor to fill.
     */
    private void initComponents() {
        borderPanel = new JPanel();
        mainPanel = new JPanel();
        confirmPanel = new JPanel();
        jPanel1 = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        borderPanel.setLayout(new BorderLayout(5, 5));
        borderPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        mainPanel.setLayout(new BorderLayout());
        okButton.setText("OK");
        okButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });
        jPanel1.add(okButton);
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        jPanel1.add(cancelButton);
        confirmPanel.setLayout(new BorderLayout());
        confirmPanel.add(Box.createVerticalStrut(10), BorderLayout.NORTH);
        confirmPanel.add(jPanel1, BorderLayout.CENTER);
        mainPanel.add(confirmPanel, BorderLayout.SOUTH);
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        pack();
    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
        result = "";
        setVisible(false);
    }

    private void okButtonActionPerformed(ActionEvent evt) {
        // Only the direct children of the built panel are scanned; labels, buttons and separator
        // panels add nothing. For example a text field "abc", a combo whose selected item prints
        // as X and a list with A and B selected give "abc", SVM, "X", SVM, "A,B,".
        Object[] components = componentPanel.getComponents();
        result = "";
        // Each value after the first is preceded by the separator, so an empty value keeps its
        // place.
        int values = 0;
        for (int i = 0; i < components.length; i++) {
            Object obj = components[i];
            // A list sits in a scroll pane: the JList branch below reads it.
            if (obj instanceof JScrollPane && ((JScrollPane) obj).getViewport().getView() instanceof JList) {
                obj = ((JScrollPane) obj).getViewport().getView();
            }
            // Display-only fields built by panelBuilder are JTextFields too, so their shown text
            // is collected as well.
            if (obj instanceof JTextField) {
                JTextField txt = (JTextField) obj;
                if (values++ > 0) {
                    result += String.valueOf(Char.SVM);
                }
                result += txt.getText();
            }
            if (obj instanceof JComboBox) {
                JComboBox combo = (JComboBox) obj;
                if (values++ > 0) {
                    result += String.valueOf(Char.SVM);
                }
                result += combo.getSelectedItem().toString();
            }
            if (obj instanceof JList) {
                JList list = (JList) obj;
                if (values++ > 0) {
                    result += String.valueOf(Char.SVM);
                }
                // Each selected value is followed by a comma, so a list with a selection ends in
                // ",", and one with none still adds an empty value.
                for (Object value : list.getSelectedValuesList()) {
                    result += value.toString() + ",";
                }
            }
            // List scroll panes were already swapped for their JList above, so only the other
            // scroll panes reach this branch.
            if (obj instanceof JScrollPane) {
                JScrollPane scrollpane = (JScrollPane) obj;
                // Any other scroll pane holds a text area, the first child of its viewport (the
                // scroll pane's first child).
                JViewport port = (JViewport) scrollpane.getComponent(0);
                JTextArea area = (JTextArea) port.getComponent(0);
                if (values++ > 0) {
                    result += String.valueOf(Char.SVM);
                }
                result += area.getText();
            }
        }
        // Hidden rather than disposed, so result stays readable.
        setVisible(false);
    }

    private void maximizeScreen() {
        setBounds(getMaxBounds());
    }

    private Rectangle getMaxBounds() {
        // The dialog's screen bounds minus the insets; a 1920x1080 screen with a 40-pixel bottom
        // inset gives x 0, y 0, 1920 by 1040.
        Insets screenInsets = getToolkit().getScreenInsets(
                getGraphicsConfiguration());
        Rectangle screenSize = getGraphicsConfiguration().getBounds();
        Rectangle maxBounds = new Rectangle(screenInsets.left,
                screenInsets.top,
                screenSize.width - screenInsets.right - screenInsets.left,
                screenSize.height - screenInsets.bottom - screenInsets.top);
        return maxBounds;
    }
}
