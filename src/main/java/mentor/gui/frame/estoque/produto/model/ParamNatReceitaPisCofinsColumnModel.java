/*
 * Builds the three columns of the revenue nature parameter table. The CST code and description
 * come from criaColuna, and the third column is a hand-built column whose cells are edited through
 * ComboRecNaturezaPisCofinsEditor.
 */
package mentor.gui.frame.estoque.produto.model;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ParamNatReceitaPisCofinsColumnModel extends StandardColumnModel {

    public ParamNatReceitaPisCofinsColumnModel() {
        addColumn(criaColuna(0, 10, true, "CST"));
        addColumn(criaColuna(1, 120, true, "Descrição"));
        addColumn(getNaturezaReceitaColumn());
    }

    /**
     * Model index 2 binds this column to the nature cell, the one cell the table model lets users
     * edit. The combo starts empty because the editor fills it for each row when editing begins.
     */
    private TableColumn getNaturezaReceitaColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(2);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Natureza Receita");
        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new ComboRecNaturezaPisCofinsEditor(cb));
        return t;
    }

}
