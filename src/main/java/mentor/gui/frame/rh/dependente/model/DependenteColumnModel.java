/*
 * Defines the five visible columns of a dependents table. Four columns come from the inherited
 * criaColuna helper, whose first argument runs 0, 1, 2, 4. The column at model index 3 is built by
 * hand so that its cells are edited through a combo box with three fixed choices.
 */
package mentor.gui.frame.rh.dependente.model;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class DependenteColumnModel extends StandardColumnModel {

    public DependenteColumnModel() {
        addColumn(criaColuna(0, 50, true, "Nome"));
        addColumn(criaColuna(1, 10, true, "Data de Nascimento"));
        addColumn(criaColuna(2, 20, true, "Parentesco"));
        addColumn(getTipoDependenteColumn());
        addColumn(criaColuna(4, 10, true, "Data Baixa"));
    }

    private TableColumn getTipoDependenteColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(3);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Tipo Dependente");
        ContatoComboBox cb = new ContatoComboBox();
        cb.addItem("Permanente");
        cb.addItem("Até 21 anos");
        cb.addItem("Até 24 anos");
        // DefaultCellEditor accepts only JComboBox, JTextField or JCheckBox, so ContatoComboBox
        // must be a combo box. The edited value it hands on is one of the three strings above.
        t.setCellEditor(new DefaultCellEditor(cb));
        return t;
    }
}
