/*
 * Builds the seven columns of the item table: six read-only descriptive columns and a Localizacao
 * column edited through a combo box. The combo's choices are loaded once, when the column model is
 * created, so locations added later do not appear until a new model is built.
 */
package mentor.gui.frame.estoque.prodprefcentroestoque.model;

import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class ProdLocCentroEstoqueColumnModel extends StandardColumnModel {
    
    private final static TLogger logger = TLogger.get(ProdLocCentroEstoqueColumnModel.class); 

    public ProdLocCentroEstoqueColumnModel() {

        addColumn(criaColuna(0, 10, true, "ID."));
        addColumn(criaColuna(1, 10, true, "Cód. Aux."));
        addColumn(criaColuna(2, 50, true, "Produto"));
        addColumn(criaColuna(3, 50, true, "Grade Cor"));
        addColumn(criaColuna(4, 10, true, "Espécie"));
        addColumn(criaColuna(5, 10, true, "Subespecie"));        
        // The location column uses model index 6, which must match case 6 in
        // ProdLocCentroEstoqueTableModel.
        addColumn(getColumnLocalizacao());
    }

    
    /**
     * If the lookup throws ExceptionService, the error is logged and shown. The column is still
     * returned, but it has no header text and no combo editor.
     */
    private TableColumn getColumnLocalizacao() {
        TableColumn column = new TableColumn(6);
        try {
            List<Localizacao> localizacoes = (List<Localizacao>) Service.simpleFindAll(DAOFactory.getInstance().getLocalizacaoDAO());
            column.setHeaderValue("Localização");
            // The combo holds Localizacao objects, so the editor passes a Localizacao, the column's
            // class, to setValueAt.
            DefaultComboBoxModel comboModel = new DefaultComboBoxModel<>(localizacoes.toArray());
            ContatoComboBox comboBox = new ContatoComboBox();
            comboBox.setModel(comboModel);
            DefaultCellEditor editor = new DefaultCellEditor(comboBox);
            column.setCellEditor(editor);            
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Localizações!");
        }
        return column;
    }
}
