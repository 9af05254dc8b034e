/*
 * Builds the column layout for the table of collaborators chosen for vacation, in a full or a
 * reduced form. Each column is bound to a fixed model index, so the reduced form drops model
 * columns 2 to 4 (absences, 13th advance, double vacation) without shifting the rest. Model column
 * 6 gets a combo-box editor listing the TipoFerias records fetched from the DAO when the column
 * model is built.
 */
package mentor.gui.frame.rh.ferias.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class EscolhaColaboradorColumnModel extends StandardColumnModel {

    /**
     * mostrarTodos chooses ten columns or seven, and the indices match those read by
     * EscolhaColaboradorTableModel.
     */
    public EscolhaColaboradorColumnModel(boolean mostrarTodos) {

        if (mostrarTodos) {
            addColumn(criaColuna(0, 18, true, "Registro"));
            addColumn(criaColuna(1, 60, true, "Nome Colaborador"));
            addColumn(criaColuna(2, 15, true, "Faltas"));
            addColumn(criaColuna(3, 24, true, "Add. 13°"));
            addColumn(criaColuna(4, 35, true, "Ferias em Dobro"));
            addColumn(criaColuna(5, 25, true, "Inicio de Gozo"));
            addColumn(this.getTipoDeFerias());
            addColumn(criaColuna(7, 20, true, "Dias Ferias"));
            addColumn(criaColuna(8, 23, true, "Dias Abono"));
            addColumn(criaColuna(9, 30, true, "Dias Gozados"));
        } else {
            addColumn(criaColuna(0, 18, true, "Registro"));
            addColumn(criaColuna(1, 60, true, "Nome Colaborador"));
            addColumn(criaColuna(5, 25, true, "Inicio de Gozo"));
            addColumn(this.getTipoDeFerias());
            addColumn(criaColuna(7, 20, true, "Dias Ferias"));
            addColumn(criaColuna(8, 23, true, "Dias Abono"));
            addColumn(criaColuna(9, 30, true, "Dias Gozados"));
        }
    }

    private TableColumn getTipoDeFerias() {

        // The combo items are the TipoFerias objects themselves, so DefaultCellEditor hands the
        // selected TipoFerias to the table model's setValueAt for column 6.
        TableColumn sportColumn = new TableColumn(6);
        sportColumn.setHeaderValue("Tipo De Ferias");
        sportColumn.setMinWidth(160);
        sportColumn.setPreferredWidth(160);
        JComboBox comboBox = new JComboBox();
        // The list is read once here, so types added later do not appear until a new column model
        // is built.
        comboBox.setModel(new DefaultComboBoxModel(this.populaJcombo().toArray()));
        sportColumn.setCellEditor(new DefaultCellEditor(comboBox));
        return sportColumn;

    }

    /**
     * On a lookup failure the error is only logged and an empty collection is returned, so the
     * combo box is left empty.
     */
    private Collection populaJcombo() {

        Collection c = new ArrayList();
        try {
            c = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoFeriasDAO());
        } catch (ExceptionService ex) {
            Logger.getLogger(EscolhaColaboradorColumnModel.class.getName()).log(Level.SEVERE, null, ex);
        }

        return c;

    }
}
