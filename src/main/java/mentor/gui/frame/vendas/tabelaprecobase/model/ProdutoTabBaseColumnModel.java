/*
 * Builds the visible columns of the product price-base table from fixed model indexes 0 to 24.
 * Optional columns are added only when their flag is set. The numeric value columns share one
 * editor whose decimal count comes from the caller. The tipo column gets a combo box editor filled
 * from the application context's service, but only when that context has been initialized.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import com.touchcomp.basementorservice.service.impl.tipoitemtabprecoprod.ServiceTipoItemTabPrecoProdImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoDoubleTextField;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoTabBaseColumnModel extends StandardColumnModel {

    public ProdutoTabBaseColumnModel() {
        // Default view uses six decimals and shows the validity and update date columns. Species,
        // sub-species, manufacturer, min/max, unit, last-purchase date, tipo and discount columns
        // stay hidden.
        this(false, false, false, 6, false, false, true, false, true, false, false);
    }

    /**
     * Model indexes are fixed, and the optional columns are left out of the view rather than
     * renumbered, so they must match the table model whichever flags are set. The value editor
     * below uses nrCasasDecimais decimals.
     */
    public ProdutoTabBaseColumnModel(boolean exibirEspecie, boolean exibirSubEspecie, boolean exibirFabricante, int nrCasasDecimais, boolean exibirMinMax, boolean exibirUnidMedida, boolean exibirDataValidade, boolean exibirDataUltCompra, boolean exibirDataAtualizacao, boolean exibirTipoItem, boolean exibirPercDesconto) {

        // This single editor instance serves the cost, minimum value, sale price and maximum value
        // columns.
        ContatoDoubleTextField c = new ContatoDoubleTextField(nrCasasDecimais);
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 30, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Ativo"));
        if (exibirUnidMedida) {
            addColumn(criaColuna(4, 5, true, "Un. Medida"));
        }
        if (exibirEspecie) {
            addColumn(criaColuna(5, 30, true, "Especie"));
        }
        if (exibirSubEspecie) {
            addColumn(criaColuna(6, 30, true, "Sub-Especie"));
        }
        if (exibirFabricante) {
            addColumn(criaColuna(7, 30, true, "Fabricante"));
        }
        addColumn(criaColuna(8, 10, true, "Valor Custo", c));
        // One flag controls all four min/max columns (model 9, 13, 15 and 17), so they appear or
        // hide together.
        if (exibirMinMax) {
            addColumn(criaColuna(9, 10, true, "%.Mínimo"));
        }
        addColumn(criaColuna(10, 10, true, "Vlr Mínimo", c));
        addColumn(criaColuna(11, 10, true, "Preço Venda", c));
        addColumn(criaColuna(12, 10, true, "Vlr Máximo", c));
        if (exibirMinMax) {
            addColumn(criaColuna(13, 10, true, "%.Máximo"));
        }
        addColumn(criaColuna(14, 10, true, "%.Margem Lucro"));

        if (exibirMinMax) {
            addColumn(criaColuna(15, 10, true, "% Min Comissao"));
        }

        addColumn(criaColuna(16, 10, true, "Comissão"));

        if (exibirMinMax) {
            addColumn(criaColuna(17, 10, true, "% Max Comissao"));
        }
        // Model index 18 is never given a column here.
        addColumn(criaColuna(19, 10, true, "Preço Venda Anterior"));
        if (exibirDataValidade) {
            addColumn(criaColuna(20, 10, true, "Dt. Validade"));
        }
        if (exibirDataUltCompra) {
            addColumn(criaColuna(21, 10, true, "Dt. Ult Compra"));
        }
        if (exibirDataAtualizacao) {
            addColumn(criaColuna(22, 10, true, "Dt. Atualização"));
        }
        if (exibirPercDesconto) {
            addColumn(criaColuna(23, 10, true, "% Desc. Trib."));
        }
        if (exibirTipoItem) {
            addColumn(getColunaTipo());
        }
    }

    private TableColumn getColunaTipo() {

        // Without an initialized context the column is still added, but it keeps its default
        // editor.
        TableColumn t = criaColuna(24, 10, true, "Tipo");
        if (Context.isContextInicialized()) {
            ServiceTipoItemTabPrecoProdImpl service = Context.get(ServiceTipoItemTabPrecoProdImpl.class);
            // The item list is read once, when this column model is built; items added later
            // appear in the combo only after a new column model is created.
            List data = service.findAll();
            t.setCellEditor(new DefaultCellEditor(new JComboBox(new DefaultComboBoxModel(data.toArray()))));
        }
        return t;
    }
}
