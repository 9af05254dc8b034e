/*
 * Lays out nine columns for choosing quotation items: product id and name, quantity, unit and
 * total values, delivery time, fiscal model, number of quotes, and a set-supplier flag. The
 * fiscal-model column receives the editor passed to the constructor. The constructor must
 * therefore store the editor before initColumns runs.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoDoubleTextField;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class SelectItemCotacaoColumnModel extends StandardColumnModel {

    /**
     * Editor for the fiscal-model column, supplied by the caller and attached in getModeloFiscal.
     */
    private final DefaultCellEditor editor;

    public SelectItemCotacaoColumnModel(UnidadeFatFornecedor unidadeFatFornecedor, DefaultCellEditor editor) {
        // Assigned before initColumns because getModeloFiscal reads it; in the reverse order, the
        // column would get a null editor.
        this.editor = editor;
        initColumns();
    }
    
    private void initColumns() {
        // Quantity and unit value share one double field built with 6; the total uses a separate
        // one built with 2.
        ContatoDoubleTextField c = new ContatoDoubleTextField(6);
        ContatoDoubleTextField c1 = new ContatoDoubleTextField(2);
        addColumn(criaColuna(0, 10, false, "Id Prod."));
        addColumn(criaColuna(1, 10, true, "Produto"));
        addColumn(criaColuna(2, 10, false, "Quantidade",c));
        addColumn(criaColuna(3, 10, false, "Valor Unitario",c));
        addColumn(criaColuna(4, 10, false, "Valor Total",c1));
        addColumn(criaColuna(5, 10, false, "Prazo Entrega"));
        // Index 6 is built separately so that it can carry the custom editor.
        addColumn(getModeloFiscal());
        addColumn(criaColuna(7, 10, false, "Nº de Cotação"));
        addColumn(criaColuna(8, 10, true, "Setar Fornecedor"));
    }

    /**
     * Public, and each call creates a new column bound to the same editor.
     */
    public TableColumn getModeloFiscal() {
        TableColumn t = criaColuna(6, 10, true, "Modelo Fiscal");
        t.setCellEditor(editor);
        return t;
    }
}
