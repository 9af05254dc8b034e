/*
 * Builds the eight columns of the cheque compensation grid, and indexes 0 to 7 match the cases in
 * GradeItemCompensChequeTableModel.getValueAt. Column 7 is edited with a combo box that lists the
 * EnumConstTipoCompesacaoCheque constants, so the compensation type is picked from that fixed list
 * rather than typed.
 */
package mentor.gui.frame.financeiro.compensacaocheque.model;

import com.touchcomp.basementor.constants.enums.tipocompesacaocheque.EnumConstTipoCompesacaoCheque;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class GradeItemCompensChequeColunmModel extends StandardColumnModel {

    private static TLogger logger = TLogger.get(GradeItemCompensChequeColunmModel.class);

    public GradeItemCompensChequeColunmModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 15, true, "Conta Valores"));
        addColumn(criaColuna(2, 10, true, "Nr. Do Cheque"));
        addColumn(criaColuna(3, 10, true, "Data de Emissão"));
        addColumn(criaColuna(4, 10, true, "Data de Validade"));
        addColumn(criaColuna(5, 10, true, "Valor"));
        addColumn(criaColuna(6, 10, true, "Data de Compensação"));
        addColumn(getColunaTipoCompensacao());
    }

    /**
     * Wraps a ContatoComboBox in a DefaultCellEditor, so editing this cell opens a drop-down
     * instead of a text field.
     */
    private TableColumn getColunaTipoCompensacao() {
        TableColumn t = criaColuna(7, 10, true, "Tipo Compensação");
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(getModel());
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }

    /**
     * Builds a new model on each call, filled with the enum constants in the order values()
     * returns them.
     */
    private DefaultComboBoxModel getModel() {
        return new DefaultComboBoxModel(EnumConstTipoCompesacaoCheque.values());
    }
}
