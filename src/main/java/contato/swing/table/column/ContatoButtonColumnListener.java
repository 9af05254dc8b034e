package contato.swing.table.column;

import javax.swing.JTable;

/**
 * Told when the button of a ContatoButtonColumn is pressed; row and column are those of the
 * model.
 */
public interface ContatoButtonColumnListener {

    public void action(JTable table, int row, int column);
}
