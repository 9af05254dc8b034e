/*
 * Lays out the seven columns of the product-mapping table. Their model indices 0 to 6 match the
 * columns that DeParaNotaPropriaTableModel serves. Most columns are built by criaColuna. The
 * search column 3 gets only a header and width here. Column 5 gets a combo filled once with active
 * naturezas de operação. Column 6 gets ComboModelFiscalNfePropEditor, which fills its list
 * separately for each row.
 */
package mentor.gui.frame.fiscal.importarnfe.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.ProdutoNFeColumnModel;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.exceptions.ExceptionService;

public class DeParaNotaPropriaColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(ProdutoNFeColumnModel.class);

    public DeParaNotaPropriaColumnModel() {
        addColumn(criaColuna(0, 20, false, "Código"));
        addColumn(criaColuna(1, 30, false, "Descrição"));
        addColumn(criaColuna(2, 50, false, "Produto"));
        addColumn(getPesquisaProduto());
        addColumn(criaColuna(4, 40, false, "Cliente"));
        addColumn(getNaturezOperacaoColumn());
        addColumn(getModeloFiscalColumn());
    }

    /**
     * The natureza query runs once, while this column model is built. The same fixed list
     * therefore serves every row for as long as this model exists. On ExceptionService the error
     * is logged and shown, and the column still appears with an empty combo.
     */
    private TableColumn getNaturezOperacaoColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(5);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Natureza de Operação");
        ContatoComboBox cb = new ContatoComboBox();
        List natOp = null;
        try {
            natOp = NaturezaOperacaoUtilities.procurarNatOpFatSaidaEntAtiva(StaticObjects.getLogedEmpresa());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Operação.");
        }
        // natOp stays null when the query throws, so this check keeps the loop from failing in
        // that case.
        if (natOp != null) {
            for (Object o : natOp) {
                cb.addItem(o);
            }
        }
        // A plain DefaultCellEditor is enough here because the choices do not depend on the row,
        // unlike the fiscal-model column.
        t.setCellEditor(new DefaultCellEditor(cb));
        return t;
    }

    private TableColumn getModeloFiscalColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(6);
        t.setMinWidth(180);
        t.setPreferredWidth(120);
        t.setHeaderValue("Modelo Fiscal");
        ContatoComboBox cb = new ContatoComboBox();
        // The custom editor replaces this empty combo's model each time a cell starts editing.
        t.setCellEditor(new ComboModelFiscalNfePropEditor(cb));
        return t;
    }

    /**
     * No editor is set here. The table model marks column 3 editable and declares its type as
     * ContatoButtonColumn, and its clicks reach DeParaNotaPropriaTableModel.action.
     */
    private TableColumn getPesquisaProduto() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(3);
        t.setWidth(30);
        t.setHeaderValue("Pesquisa");
        return t;
    }
}
