/*
 * Builds the two columns used to enter packages and quantities. Column 0 is edited through a combo
 * box filled with every Embalagem the DAO returns when the model is constructed. Column 1 is a
 * plain quantity column.
 */
package mentor.gui.frame.vendas.expedicao.model;

import contato.swing.ContatoComboBox;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class InformaEmbColumnModel extends StandardColumnModel {

    public InformaEmbColumnModel() {
        // If loading the packages fails, the error is logged and shown in a dialog, and the table
        // keeps only the quantity column.
        try {
            addColumn(getColunmEmbalagem());
        } catch (ExceptionService ex) {
            Logger.getLogger(InformaEmbColumnModel.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Erro ao pesquisar as embalagens.");
        }
        addColumn(criaColuna(1, 20, false, "Quantidade"));
    }

    private TableColumn getColunmEmbalagem() throws ExceptionService {
        TableColumn t = new TableColumn(0);
        t.setHeaderValue("Embalagem");
        // The package list is fetched once here, so packages registered later appear only in a
        // newly built column model.
        DefaultComboBoxModel d = new DefaultComboBoxModel(getEmbalagens());
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(d)));

        return t;
    }

    private Object[] getEmbalagens() throws ExceptionService {
        return (Service.simpleFindAll(DAOFactory.getInstance().getEmbalagemDAO())).toArray();
    }
}
