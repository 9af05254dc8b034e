/*
 * Sets up the five columns of the collection table: identifier, control-point type, collection
 * date-time, collected value and collection id. The control-point type column loads every
 * TipoPontoControle through the service when the column model is built and offers them in a combo
 * box editor. The table model then receives the chosen TipoPontoControle object in setValueAt.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class FechamOrdemServicoColetaColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(FechamOrdemServicoColetaColumnModel.class);

    public FechamOrdemServicoColetaColumnModel() {

        addColumn(criaColuna(0, 50, true, "Identificador"));
        addColumn(getColumnTipoPontoControle());
        addColumn(getColunaData(2, "Data e Hora da Coleta"));
        addColumn(criaColuna(3, 50, true, "Valor da Coleta"));
        addColumn(criaColuna(4, 50, true, "Id. Coleta"));
    }

    /**
     * The type list is read once per column model instance, so types added later appear only after
     * the model is rebuilt. The header is set only after the query succeeds. On a service failure,
     * the error is logged, a dialog is shown, and the column is returned at index 1 with no header
     * and no combo editor.
     */
    private TableColumn getColumnTipoPontoControle() {
        TableColumn coluna = new TableColumn(1);
        try {
            List tipoPontoControle = Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoPontoControle());

            coluna.setHeaderValue("Tipo Ponto de Controle");
            DefaultComboBoxModel modeloCombo = new DefaultComboBoxModel(tipoPontoControle.toArray());
            ContatoComboBox combo = new ContatoComboBox();
            combo.setModel(modeloCombo);

            DefaultCellEditor editor = new DefaultCellEditor(combo);
            coluna.setCellEditor(editor);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Tipo Ponto de Controle!");
        }

        return coluna;

    }

    /**
     * Date-time column 50 wide with a date-time editor and renderer. The table model parses the
     * edited text with dd/MM/yyyy-HH:mm.
     */
    private TableColumn getColunaData(int indice, String titulo) {
        TableColumn coluna = criaColuna(indice, 50, true, titulo, new ContatoTableDateTimeTextField());
        coluna.setCellRenderer(new ContatoDateTimeRenderer());
        return coluna;
    }

}
