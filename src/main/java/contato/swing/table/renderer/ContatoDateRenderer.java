/*
 * Formats Date values as day/month/year, any other value by its toString, and null as an empty
 * cell, with a new formatter on each call.
 */
package contato.swing.table.renderer;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a date cell as dd/MM/yyyy.
 */
public class ContatoDateRenderer extends DefaultTableCellRenderer {

    @Override
    protected void setValue(Object value) {
        setText(value instanceof Date ? new SimpleDateFormat("dd/MM/yyyy").format((Date) value) : (value != null ? value.toString() : ""));
    }
}
