package SOLDATIA.ScreenBuild;

/**
 * One item of a combo or list: value is what the chosen value tagInfo[12] is matched with, and
 * text is what the component shows and what ScreenBuilder reads back through toString().
 */
public class ComboBoxItem {

    private String value;
    private String text;

    public ComboBoxItem(String value, String text) {
        this.value = value;
        this.text = text;
    }

    @Override
    public String toString() {
        return this.text;
    }
}
