/*
 * Builds the five-column layout for the grid that reassigns a sales classification to order items.
 * Model indexes 0 to 3 get plain columns, and index 4 gets a combo-box editor filled once, at
 * construction, with the active sales classifications.
 */
package mentor.gui.frame.vendas.pedido_1.atualizarclassificacaovenda.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.classificacaovendas.ClassificacaoVendasUtilities;

import mentorcore.exceptions.ExceptionService;

public class AtualizarClassificacaoVendaColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(AtualizarClassificacaoVendaColumnModel.class);

    public AtualizarClassificacaoVendaColumnModel() {

        addColumn(criaColuna(0, 15, true, "Nr. Item"));
        addColumn(criaColuna(1, 20, true, "Id. Produto"));
        addColumn(criaColuna(2, 50, true, "Nome Produto"));
        addColumn(criaColuna(3, 40, true, "Classificação Atual"));
        addColumn(getColumnClassificacaoNova());

    }

    /**
     * The classification list is fetched before the header and width are set. If that lookup
     * throws, the error is logged and shown, and the column comes back with no header text, width
     * or editor.
     */
    private TableColumn getColumnClassificacaoNova() {
        TableColumn tr = new TableColumn(4);

        try {
            List classificacoes = ClassificacaoVendasUtilities.getClassificacaoVendasAtivas();
            tr.setHeaderValue("Classificação Nova");
            tr.setPreferredWidth(180);

            DefaultComboBoxModel d = new DefaultComboBoxModel(classificacoes.toArray());
            ContatoComboBox c = new ContatoComboBox();

            c.setModel(d);
            DefaultCellEditor t = new DefaultCellEditor(c);
            tr.setCellEditor(t);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Classificações!");
        }

        return tr;
    }

}
