/*
 * Builds the column layout for a table of volumes: identifier, an embalagem picked from a combo
 * box, number, marca, quantity, and gross and net weights. Only the embalagem column is built by
 * hand. Its combo is filled once, at construction, from every record the Embalagem DAO returns, so
 * records added later appear only in a new column model.
 */
package mentor.gui.frame.estoque.componentesestnota.model;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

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

public class VolumeNFeColumnModel extends StandardColumnModel {

    public VolumeNFeColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        try {
            // If the lookup fails, the error is logged and shown to the user. The embalagem column
            // is skipped, and the other six columns are still added.
            addColumn(getColumnEmbalagens());
        } catch (ExceptionService ex) {
            Logger.getLogger(VolumeNFeColumnModel.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Erro ao buscar as embalagens.");
        }
        addColumn(criaColuna(2, 30, true, "Número"));
        addColumn(criaColuna(3, 40, true, "Marca"));
        addColumn(criaColuna(4, 30, true, "Quantidade"));
        addColumn(criaColuna(5, 30, true, "Peso Bruto", new ContatoDoubleTextField(3)));
        addColumn(criaColuna(6, 30, true, "Peso Liquído", new ContatoDoubleTextField(3)));
    }

    private TableColumn getColumnEmbalagens() throws ExceptionService {
        // Model index 1 ties this column to the embalagem value read and written in case 1 of
        // VolumeNFeTableModel.
        TableColumn t = new TableColumn(1);
        t.setHeaderValue("Embalagem");
        DefaultComboBoxModel d = new DefaultComboBoxModel(getEmbalagens());
        // The editor hands back the combo's selected object as the cell value, which
        // VolumeNFeTableModel then casts to Embalagem.
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(d)));
        return t;
    }

    private Object[] getEmbalagens() throws ExceptionService {
        return (Service.simpleFindAll(DAOFactory.getInstance().getEmbalagemDAO())).toArray();
    }

}
