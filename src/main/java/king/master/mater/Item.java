/*
 * Row model for a word entry: its display text plus the index Recycle2Activity gives it when
 * building rows.
 */
package king.master.mater;

public class Item {

    int index;
    private String text;

    public Item(int index, String text) {
        this.index = index;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
