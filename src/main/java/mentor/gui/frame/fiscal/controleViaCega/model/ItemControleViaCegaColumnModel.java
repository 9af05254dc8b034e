/*
 * Builds the seven table columns for via cega control items, with model indexes 0 to 6 matching
 * the columns of ItemControleViaCegaTableModel. Column 2 is edited through a combo box of every
 * fiscal document model, loaded once when this column model is built, and column 4 is a
 * ContatoTableColumn for the person.
 */
package mentor.gui.frame.fiscal.controleViaCega.model;

import contato.swing.table.column.ContatoTableColumn;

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

public class ItemControleViaCegaColumnModel extends StandardColumnModel {

    public ItemControleViaCegaColumnModel() {

        addColumn(criaColuna(0, 10, true, "Sequencia"));
        addColumn(criaColuna(1, 10, true, "Numero AIDF"));
        addColumn(getModeloDocFiscal());
        addColumn(criaColuna(3, 10, true, "Serie"));
        addColumn(getPessoa());
        addColumn(criaColuna(5, 10, true, "Inscrição Estadual"));
        addColumn(criaColuna(6, 10, true, "Nome Comercial"));
    }

    private TableColumn getModeloDocFiscal() {
        TableColumn column = new TableColumn(2);
        column.setHeaderValue("Modelo Doc. Fiscal");
        JComboBox c = new JComboBox();
        column.setCellEditor(new DefaultCellEditor(c));
        // The combo's options are fixed here; records added later do not appear until a new column
        // model is created.
        c.setModel(new DefaultComboBoxModel(populaJcombo().toArray()));
        return column;
    }

    private Collection populaJcombo() {
        Collection lista = null;
        try {
            // Loads every fiscal document model through the DAO; on ExceptionService the error is
            // logged and null is returned.
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getModeloDocFiscalDAO());
        } catch (ExceptionService ex) {
            Logger.getLogger(ItemControleViaCegaColumnModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return lista;
    }

    private TableColumn getPessoa() {
        ContatoTableColumn column = new ContatoTableColumn();
        // Model index 4 ties this column to the ContatoButtonColumn class that the table model
        // reports for index 4.
        column.setModelIndex(4);
        column.setWidth(30);
        column.setHeaderValue("Pessoa");
        return column;
    }
}
