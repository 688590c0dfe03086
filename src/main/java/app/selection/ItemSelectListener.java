/*
 * Callback reporting an item's position, its string value and a status flag.
 */
package app.selection;

public interface ItemSelectListener {
    void onItemSelected(int pos, String value, boolean status);

}
