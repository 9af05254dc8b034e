/*
 * Builds the columns for authorized NF-e. Column 4 gets a combo editor whose choices are loaded
 * from every manifest event type when the column model is constructed. A failed lookup is logged
 * and reported in a dialog, and leaves the combo empty, so the rest of the grid still builds.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.consultanfedest.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.util.Collection;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

/**
 * Columns of NFeAutorizadaTableModel; the manifest column edits with a combo of every manifest
 * event type.
 */
public class NFeAutorizadaColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(NFeAutorizadaColumnModel.class);

    public NFeAutorizadaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Número"));
        addColumn(criaColuna(1, 10, true, "Data Emissão"));
        addColumn(criaColuna(2, 40, true, "Emitente"));
        addColumn(criaColuna(3, 20, true, "CNPJ/CPF"));
        addColumn(criaColunaManifesto(4, "Manifesto"));
        addColumn(criaColuna(5, 10, true, "Data Autorização"));
        addColumn(criaColuna(6, 15, true, "Valor"));
    }

    private TableColumn criaColunaManifesto(int index, String header) {
        TableColumn column = new TableColumn(index);
        column.setHeaderValue(header);
        ContatoComboBox comboBox = new ContatoComboBox();
        // The list is read only here in the constructor, so event types added later appear only in
        // a newly built column model.
        comboBox.setModel(new DefaultComboBoxModel(getTiposEventoManifesto()));
        column.setCellEditor(new DefaultCellEditor(comboBox));
        return column;
    }

    private Object[] getTiposEventoManifesto() {
        try {
            Collection lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoEventoManifestoNFe());
            // The collection is turned into an array because DefaultComboBoxModel takes one.
            return lista.toArray();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os tipos de evento do manifesto.");
            return new Object[0];
        }
    }
}
