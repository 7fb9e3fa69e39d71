/*
 * Builds a Swing panel from a build string split on Char.VM: part 1 is the screen info giving the
 * TableLayout grid and an optional panel font, and each later part is one component tag. Each tag
 * is split on Char.SVM and padded to 15 fields, with its field 7 split on '&' and padded to 16
 * flags. For each tag, initPanel first sets the shared fields strName, strHelp, bDisabled,
 * compFont and tblCon, then the builder chosen by the tag type reads them and adds its component.
 * Any failure is rethrown as one Exception whose message begins "Cannot build panel ".
 */
package SOLDATIA.ScreenBuild;

import SOLDATIA.ScreenBuild.utils.Char;

import info.clearthought.layout.TableLayout;
import info.clearthought.layout.TableLayoutConstraints;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

public class panelBuilder extends JPanel {

    /**
     * Tags are padded to this many fields, so the fixed reads up to index 14 stay in bounds.
     */
    private final int numTagAttributes = 15;
    /**
     * Flags are padded to this many, which covers the reads of flags 9, 10 and 12.
     */
    private final int numFlagAttributes = 16;
    private Color clrForeground = Color.black;
    /**
     * This and the next fields through compFont hold the current tag's values; initPanel resets
     * them for every tag before its builder runs.
     */
    private TableLayoutConstraints tblCon = null;
    private String strName = null;
    private String strHelp = null;
    private boolean bDisabled = true;
    private Font panelFont = new Font("Tahoma", Font.PLAIN, 11);
    private Font compFont = null;
    public static final Font FONT_LBL = new Font("Tahoma", Font.PLAIN, 11), FONT_FLD = new Font("Tahoma", Font.PLAIN, 11), FONT_BTN = new Font("Tahoma", Font.BOLD, 11);

    public panelBuilder(String buildString) throws Exception {
        this.initPanel(buildString);
    }

    /**
     * Returns a new array one longer with element last; the input array is left unchanged.
     */
    private String[] addElements(String[] array, String element) {
        String[] temp = new String[array.length + 1];
        System.arraycopy(array, 0, temp, 0, array.length);
        temp[temp.length - 1] = element;
        return temp;
    }

    private void initPanel(String buildString) throws Exception {
        try {
            String[] screenDetails = buildString.split(String.valueOf(Char.VM));
            String[] screen_info = screenDetails[1].split(String.valueOf(Char.SVM));
            // The grid gets one column fewer than screen_info[1], so "5" gives 4 columns. Every
            // column and row takes an equal share of the space.
            int nWidth = Integer.parseInt(screen_info[1]) - 1;
            // Rows are taken as given, so screen fields "5" and "3" give a 4 by 3 grid.
            int nHeight = Integer.parseInt(screen_info[2]);
            double[] cellCols = new double[nWidth];
            double[] cellRows = new double[nHeight];
            Arrays.fill(cellCols, TableLayout.FILL);
            Arrays.fill(cellRows, TableLayout.FILL);
            double[][] size = {cellCols, cellRows};
            setLayout(new TableLayout(size));
            if (screen_info.length >= 9) {
                // Optional field 8 is "name&style&size"; the style must be exactly "bold" or
                // "italic" here, anything else is plain, and fewer than three parts keeps Tahoma
                // 11.
                String[] vecFonts = screen_info[8].split(String.valueOf('&'));
                if (vecFonts.length > 2) {
                    String fontName = vecFonts[0], fontStyle = vecFonts[1], fontSize = vecFonts[2];
                    if (fontName.equals("")) {
                        // A null name makes Font use its default family.
                        fontName = null;
                    }
                    int nFontStyle = fontStyle.equals("bold") ? Font.BOLD : fontStyle.equals("italic") ? Font.ITALIC : Font.PLAIN;
                    int nFontSize = Integer.parseInt(fontSize);
                    panelFont = new Font(fontName, nFontStyle, nFontSize);
                }
            }
            setFont(panelFont);
            for (int i = 2; i < screenDetails.length; i++) {
                String[] tagString = screenDetails[i].split(String.valueOf(Char.SVM));
                while (tagString.length < numTagAttributes) {
                    // Missing trailing fields become "", but fields 1 to 4 must still be integers
                    // because getConstraints parses them for every tag.
                    tagString = addElements(tagString, "");
                }
                String[] flagString = tagString[7].split("&");
                while (flagString.length < numFlagAttributes) {
                    // split drops trailing empty flags; the padding restores them so every flag
                    // index stays fixed.
                    flagString = addElements(flagString, "");
                }
                String tagType = tagString[0];
                strName = tagString[5];
                strHelp = tagString[6];
                // A flag 9 of "1" disables the component.
                bDisabled = flagString[9].equals("1");
                // getFont falls back to the panel font, so compFont is never null here.
                compFont = getFont(tagString);
                tblCon = getConstraints(tagString);
                // Types b, t, i, s, a and r give a button, label, text field, combo or list, text
                // area and separator; any other type adds nothing, though its constraints are
                // still parsed.
                if (tagType.equals("b")) {
                    buildButton(tagString, flagString);
                }
                if (tagType.equals("t")) {
                    buildLabel(tagString, flagString);
                }
                if (tagType.equals("i")) {
                    buildTextField(tagString, flagString);
                }
                if (tagType.equals("s")) {
                    buildCombo(tagString, flagString);
                }
                if (tagType.equals("a")) {
                    buildTextArea(tagString, flagString);
                }
                if (tagType.equals("r")) {
                    buildSeparator(tagString, flagString);
                }
            }
        } catch (Exception exc) {
            // Only the cause's message is carried into the new exception.
            throw new Exception("Cannot build panel " + exc.getMessage());
        }
    }

    /**
     * The component's cells in the grid, from its tag. The column at [1] is
     * used as given and the row at [2] drops by one. For example, col 2, row 3, [3]=1 and [4]=2
     * pass 2, 2, 3, 3.
     */
    private TableLayoutConstraints getConstraints(String[] tagString) {
        int nCol = Integer.parseInt(tagString[1]);
        int nRow = Integer.parseInt(tagString[2]) - 1;
        int nColWgt = Integer.parseInt(tagString[3]);
        int nRowWgt = Integer.parseInt(tagString[4]);
        // Both alignments are FULL so the component fills its cells; buildSeparator later
        // overrides the vertical one.
        return new TableLayoutConstraints(nCol, nRow, nCol + nColWgt, nRow + nRowWgt - 1, TableLayout.FULL, TableLayout.FULL);
    }

    /**
     * Field 8 is "name&style&size", with the style matched ignoring case; an empty field keeps the
     * panel font, and a non-empty one with fewer than three parts throws.
     */
    private Font getFont(String[] tagString) {
        Font fontTag = panelFont;
        String strFont = tagString[8];
        if (strFont.length() > 0) {
            String[] vecFont = strFont.split(String.valueOf('&'));
            String strFontName = vecFont[0];
            String strFontStyle = vecFont[1].toLowerCase();
            int nFontStyle = strFontStyle.equals("bold") ? Font.BOLD : strFontStyle.equals("italic") ? Font.ITALIC : Font.PLAIN;
            int nFontSize = Integer.parseInt(vecFont[2]);
            fontTag = new Font(strFontName, nFontStyle, nFontSize);
        }
        return fontTag;
    }

    private void buildSeparator(String[] tagInfo, String[] flagInfo) {
        JSeparator sep = new JSeparator();
        sep.setName(strName);
        JPanel sepPnl = new JPanel(new BorderLayout());
        // The separator sits below a ten-pixel strut in its own panel, centred vertically in its
        // cells.
        sepPnl.add(Box.createVerticalStrut(10), BorderLayout.NORTH);
        sepPnl.add(sep, BorderLayout.CENTER);
        tblCon.vAlign = TableLayout.CENTER;
        add(sepPnl, tblCon);
    }

    /**
     * Field 11 lists the items split on Char.SB; each item split on Char.NC gives pair[0] and
     * pair[1], or pair[0] twice when it has no second part. A row span in field 4 of 1 or less
     * gives a combo box, anything larger a list in a scroll pane.
     */
    private void buildCombo(String[] tagInfo, String[] flagInfo) {
        // The items are read once, for the combo box or the list.
        String[] cmbItems = tagInfo[11].split(String.valueOf(Char.SB));
        String selectedItem = tagInfo[12];
        ComboBoxItem cmbitem;
        int selectedIndex = 0;
        DefaultListModel items = new DefaultListModel();
        for (int j = 0; j < cmbItems.length; j++) {
            String strItem = cmbItems[j];
            String[] pair = strItem.split(String.valueOf(Char.NC));
            if (pair.length > 1) {
                cmbitem = new ComboBoxItem(pair[0], pair[1]);
            } else {
                cmbitem = new ComboBoxItem(pair[0], pair[0]);
            }
            // The selection goes to the last item whose first part equals field 12, or stays at
            // index 0 when none does.
            if (pair[0].equals(selectedItem)) {
                selectedIndex = j;
            }
            items.addElement(cmbitem);
        }
        if (Integer.parseInt(tagInfo[4]) <= 1) {
            JComboBox chc = new JComboBox();
            chc.setName(strName);
            chc.setEnabled(!bDisabled);
            if (compFont != null) {
                chc.setFont(compFont);
            }
            add(chc, tblCon);
            chc.removeAllItems();
            for (int j = 0; j < items.size(); j++) {
                chc.addItem(items.get(j));
            }
            Dimension d = chc.getPreferredSize();
            chc.setSize(d);
            // Field 13, if set, replaces the width, and field 14 the number of rows shown when the
            // box drops down.
            String cWidth = tagInfo[13], cDepth = tagInfo[14];
            if (!cWidth.equals("")) {
                chc.setSize(Integer.parseInt(cWidth), d.height);
            }
            if (!cDepth.equals("")) {
                chc.setMaximumRowCount(Integer.parseInt(cDepth));
            }
            chc.setSelectedIndex(selectedIndex);
            chc.setName(strName);
        } else {
            JList lst = new JList(items);
            lst.setSelectedIndex(selectedIndex);
            String strIsMultiple = flagInfo[12];
            // Flag 12 of "1" allows several ranges to be selected; anything else allows one item.
            if (strIsMultiple.equals("1")) {
                lst.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            } else {
                lst.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            }
            lst.setName(strName);
            lst.setEnabled(!bDisabled);
            lst.setToolTipText(strHelp);
            if (compFont != null) {
                lst.setFont(compFont);
            }
            JScrollPane scrollPane = new JScrollPane(lst);
            scrollPane.setPreferredSize(lst.getPreferredSize());
            // ScreenBuilder reads lists through this scroll pane's view.
            scrollPane.setName(strName);
            add(scrollPane, tblCon);
        }
    }

    /**
     * Field 3, the column span, also sets the width in characters. Flag 9 of "2" turns the field
     * into a borderless, disabled display of strName on the panel background.
     */
    private void buildTextField(String[] tagInfo, String[] flagString) {
        JTextField txt = new JTextField(Integer.parseInt(tagInfo[3]));
        txt.setMinimumSize(txt.getPreferredSize());
        add(txt, tblCon);
        txt.setName(strName);
        if (flagString[9].equals("2")) {
            // Changing the shared flag affects only this tag, since initPanel recomputes it for
            // the next one.
            bDisabled = true;
            txt.setBackground(getBackground());
            txt.setText(strName);
            txt.setBorder(null);
            txt.setDisabledTextColor(clrForeground);
        }
        txt.setEnabled(!bDisabled);
        txt.setForeground(clrForeground);
        txt.setToolTipText(strHelp);
        String strAlign = flagString[10];
        // Flag 10: "r" right, "c" centre, any other non-empty value left; empty keeps the default.
        if (!strAlign.equals("")) {
            int ialign = SwingConstants.LEFT;
            if (strAlign.equals("r")) {
                ialign = SwingConstants.RIGHT;
            }
            if (strAlign.equals("c")) {
                ialign = SwingConstants.CENTER;
            }
            txt.setHorizontalAlignment(ialign);
        }
        if (compFont != null) {
            txt.setFont(compFont);
        }
    }

    private void buildTextArea(String[] tagInfo, String[] flagString) {
        // Rows come from field 4 and columns from field 3, the same fields as the cell span.
        JTextArea ta = new JTextArea(Integer.parseInt(tagInfo[4]), Integer.parseInt(tagInfo[3]));
        ta.setMinimumSize(new Dimension(ta.getPreferredSize()));
        ta.setName(strName);
        ta.setEnabled(!bDisabled);
        ta.setToolTipText(strHelp);
        if (compFont != null) {
            ta.setFont(compFont);
        }
        // ScreenBuilder reads the text through this scroll pane's viewport.
        JScrollPane scrollPane = new JScrollPane(ta);
        scrollPane.setName(strName);
        add(scrollPane, tblCon);
    }

    private void buildButton(String[] tagInfo, String[] flagInfo) {
        // strName is "caption&command": part 0 is the caption and part 1, if present, the action
        // command, while the full string becomes the name.
        String[] vecNames = strName.split(String.valueOf('&'));
        String strBtnName = vecNames[0];
        JButton btn = new JButton(strBtnName);
        btn.setToolTipText(strHelp);
        // The DA mark is shown as a down-arrow glyph.
        if (strBtnName.equals(String.valueOf(Char.DA))) {
            btn.setFont(new Font("Serif", Font.PLAIN, 10));
            btn.setText("\u25bc");
        }
        if (vecNames.length > 1) {
            btn.setActionCommand(vecNames[1]);
        }
        btn.setName(strName);
        btn.setEnabled(!bDisabled);
        if (compFont != null) {
            btn.setFont(compFont);
        }
        add(btn, tblCon);
    }

    private void buildLabel(String[] tagString, String[] flagString) {
        String[] vecNames = strName.split(String.valueOf('&'));
        String strAlign = flagString[10];
        // Flag 10 "l" aligns left, "c" centres, and anything else, including empty, aligns right.
        int nAlign = strAlign.equals("l") ? JLabel.LEFT : strAlign.equals("c") ? JLabel.CENTER : JLabel.RIGHT;
        JLabel lbl = new JLabel(vecNames[0], nAlign);
        // A third '&' part of strName names the label; otherwise the caption does.
        if (vecNames.length > 2) {
            lbl.setName(vecNames[2]);
        } else {
            lbl.setName(vecNames[0]);
        }
        lbl.setEnabled(!bDisabled);
        if (compFont != null) {
            lbl.setFont(compFont);
        }
        add(lbl, tblCon);
    }
}
