/*
 * Builds the thirteen columns of the item table, with model indexes 0 to 12 matching the switches
 * of the table model in this package. Plain columns come from criaColuna. The grade, lot, nature
 * of operation and fiscal model columns each get a combo box editor. The nature of operation combo
 * is filled only once, when the model is constructed, from the active entry natures of the logged
 * company.
 */
package mentor.gui.frame.cadastros.deparafornecedor.model;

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

public class DeParaFornecedorItemColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(DeParaFornecedorItemColumnModel.class);

    /**
     * Columns are added in model index order 0 to 12; the indexes 8 to 11 are set inside the
     * helper methods rather than passed in here.
     */
    public DeParaFornecedorItemColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id. Produto Saida"));
        addColumn(criaColuna(1, 20, true, "Cod. Aux. Produto Saida"));
        addColumn(criaColuna(2, 20, true, "Produto Saida"));
        addColumn(criaColuna(3, 20, true,"Pesq. Produto Saida"));
        addColumn(criaColuna(4, 20, true, "Id. Produto Entrada"));
        addColumn(criaColuna(5, 20, true, "Cod. Aux. Produto Entrada"));
        addColumn(criaColuna(6, 20, true, "Produto Entrada"));
        addColumn(criaColuna(7, 20, true,"Pesq. Produto Entrada"));
        addColumn(getGradeCorColumn());
        addColumn(getLoteFabricacaoColumn());
        addColumn(getNaturezOperacaoColumn());
        addColumn(getModeloFiscalColumn());
        addColumn(criaColuna(12, 20, true, "Código Fornecedor"));
    }

    /**
     * Column 8; its combo starts empty here and is handed to ComboGradeCorEditor.
     */
    private TableColumn getGradeCorColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(8);
        t.setMinWidth(20);
        t.setPreferredWidth(20);
        t.setHeaderValue("Grade Cor");
        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new ComboGradeCorEditor(cb));
        return t;
    }

    private TableColumn getLoteFabricacaoColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(9);
        t.setMinWidth(20);
        t.setPreferredWidth(20);
        t.setHeaderValue("Lote Fab.");
        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new ComboLoteFabricacaoEditor(cb));
        return t;
    }

    private TableColumn getNaturezOperacaoColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(10);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Natureza de Operação");
        ContatoComboBox cb = new ContatoComboBox();

        // If the search throws, the error is logged and shown and natOp stays null, so the column
        // is still returned, with an empty combo, instead of failing the constructor.
        List natOp = null;
        try {
            natOp = NaturezaOperacaoUtilities.procurarNatOpEntAtiva(StaticObjects.getLogedEmpresa());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Operação.");
        }
        if (natOp != null) {
            for (Object o : natOp) {
                cb.addItem(o);
            }
        }
        // This column uses a plain DefaultCellEditor, so the same item list, fixed at
        // construction, is offered for every row.
        t.setCellEditor(new DefaultCellEditor(cb));
        return t;
    }

    private TableColumn getModeloFiscalColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(11);
        t.setMinWidth(180);
        t.setPreferredWidth(120);
        t.setHeaderValue("Modelo Fiscal");
        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new ComboModeloFiscalEditor(cb));
        return t;
    }
}
