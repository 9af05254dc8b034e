/*
 * Defines a three-column table layout for identifier, attribute and value. The attribute column at
 * model index 1 is built by hand so it can carry a combo-box editor. The other two columns come
 * from the inherited criaColuna helper.
 */
package mentor.gui.frame.framework.opcoesrelatorios.model;

import contato.swing.ContatoComboBox;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class OpRelNodoParamColumnModel extends StandardColumnModel {

    public OpRelNodoParamColumnModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        // Placed second so its position matches model index 1, which is the index set inside
        // getTableColumn.
        addColumn(getTableColumn());
        addColumn(criaColuna(2, 10, true, "Valor"));
    }

    private TableColumn getTableColumn() {
        TableColumn t = new TableColumn();
        t.setHeaderValue("Atributo");
        t.setModelIndex(1);
        t.setCellEditor(getComboOpcoes());
        return t;
    }

    /**
     * A fresh combo model and editor are built on each call, offering the fixed choices
     * PARAMETRO_1 through PARAMETRO_10 in that order. An edited cell therefore holds one of these
     * strings.
     */
    private TableCellEditor getComboOpcoes() {
        DefaultComboBoxModel m = new DefaultComboBoxModel();
        m.addElement("PARAMETRO_1");
        m.addElement("PARAMETRO_2");
        m.addElement("PARAMETRO_3");
        m.addElement("PARAMETRO_4");
        m.addElement("PARAMETRO_5");
        m.addElement("PARAMETRO_6");
        m.addElement("PARAMETRO_7");
        m.addElement("PARAMETRO_8");
        m.addElement("PARAMETRO_9");
        m.addElement("PARAMETRO_10");
        ContatoComboBox c = new ContatoComboBox(m);
        DefaultCellEditor d = new DefaultCellEditor(c);
        return d;
    }
}
