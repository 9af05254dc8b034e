/*
 * Defines the three columns of the J801 attachment table: file name, file path, and a document
 * type picked from a combo box. The combo lists only SPED document types flagged for block J801,
 * loaded once when the model is built. If the search throws ExceptionService, the error is logged
 * and shown to the user. The column is still returned in that case, but without the combo editor.
 */
package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

public class ArquivoAnexoJ801ColumnModel extends StandardColumnModel {

    private TLogger logger = TLogger.get(this.getClass());

    public ArquivoAnexoJ801ColumnModel() {
        addColumn(criaColuna(0, 30, true, "Nome do Arquivo"));
        addColumn(criaColuna(1, 30, true, "Caminho do Arquivo"));
        addColumn(getColumnTipoDoc());
    }

    private TableColumn getColumnTipoDoc() {
        TableColumn column = new TableColumn(2);
        column.setHeaderValue("Tipo Documento");
        DefaultCellEditor editor;
        try {
            BaseCriteria criteria = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOSpedContabilTipoDoc().getVOClass());
            // Keeps only types whose blocoJ801 flag equals the short 1. Types flagged only for
            // J800 are therefore not offered here.
            criteria.and().equal("blocoJ801", (short) 1);
            List tipoDoc = Service.executeSearch(criteria);
            DefaultComboBoxModel model = new DefaultComboBoxModel(tipoDoc.toArray());

            ContatoComboBox combo = new ContatoComboBox();
            combo.setModel(model);
            editor = new DefaultCellEditor(combo);
            column.setCellEditor(editor);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar tipo documento financeiro.");
        }
        return column;
    }
}
