/*
 * Builds the eleven columns of the table that links DeParaFornecedorItem rows to products, in the
 * model order ProdutoNFeTableModel expects. The columns are the note number, the item's code and
 * description, and the chosen product's identifier, auxiliary code and name. These are followed by
 * search, barcode and register action columns at indexes 6 to 8, then combo-box columns for
 * operation nature (9) and fiscal model (10).
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.exceptions.ExceptionService;

public class ProdutoNFeColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(ProdutoNFeColumnModel.class);

    public ProdutoNFeColumnModel() {
        addColumn(criaColuna(0, 50, false, "Nr. Nota"));
        addColumn(criaColuna(1, 50, false, "Código"));
        addColumn(criaColuna(2, 120, false, "Produto"));
        addColumn(criaColuna(3, 50, false, "Identificador"));
        addColumn(criaColuna(4, 120, false, "Cód. Aux."));
        addColumn(criaColuna(5, 120, false, "Produto"));
        // The helper methods set indexes 6 to 10 explicitly, so they must stay aligned with the
        // switches in ProdutoNFeTableModel.
        addColumn(getPesquisarProdutosColumn());
        addColumn(getPesquisarProdutosCodBarrasColumn());
        addColumn(getCadastrarProdutoColumn());
        addColumn(getNaturezOperacaoColumn());
        addColumn(getModeloFiscalColumn());
    }

    private TableColumn getPesquisarProdutosColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(6);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Pesquisar Produtos");
        return t;
    }

    private TableColumn getPesquisarProdutosCodBarrasColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(7);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Cód. Barras");
        return t;
    }

    private TableColumn getCadastrarProdutoColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(8);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Cadastrar");
        return t;
    }

    private TableColumn getNaturezOperacaoColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(9);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Natureza de Operação");

        ContatoComboBox cb = new ContatoComboBox();
        List natOp = null;
        // The nature choices are loaded once, when this column model is built, for the logged-in
        // company. Natures added later do not reach this editor until the model is rebuilt.
        try {
            natOp = NaturezaOperacaoUtilities.procurarNatOpEntAtiva(StaticObjects.getLogedEmpresa());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Operação.");
        }
        // If the lookup failed, natOp stays null and, after the error dialog, the editor opens
        // with an empty list.
        if (natOp != null) {
            for (Object o : natOp) {
                cb.addItem(o);
            }
        }
        t.setCellEditor(new DefaultCellEditor(cb));
        return t;
    }

    private TableColumn getModeloFiscalColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(10);
        t.setMinWidth(180);
        t.setPreferredWidth(120);

        t.setHeaderValue("Modelo Fiscal");
        ContatoComboBox cb = new ContatoComboBox();
        // Unlike column 9, this combo starts empty and is handed to ComboModeloFiscalEditor
        // instead of a DefaultCellEditor.
        t.setCellEditor(new ComboModeloFiscalEditor(cb));
        return t;
    }
}
