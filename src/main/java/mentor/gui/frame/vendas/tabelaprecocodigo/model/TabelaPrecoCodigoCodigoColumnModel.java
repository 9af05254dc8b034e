/*
 * Defines the visible columns of the price-code grid: code, cost, minimum, sale and maximum
 * values, margin, commission and bonus percentages, and the active flag. Each criaColuna call
 * binds a header to a fixed model column index, so the table model always answers for indexes 0 to
 * 12 even when some columns are not shown. The four optional percentage columns (2, 6, 8, 10) are
 * added only when the flag is true. The monetary columns share one decimal editor.
 */
package mentor.gui.frame.vendas.tabelaprecocodigo.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class TabelaPrecoCodigoCodigoColumnModel
        extends StandardColumnModel {

    public TabelaPrecoCodigoCodigoColumnModel() {
        // Default layout hides the optional percentage columns and edits values with six decimal
        // places.
        this(false, 6);
    }

    public TabelaPrecoCodigoCodigoColumnModel(boolean exibirPercentualMinimoMaximo, int numeroCasasDecimais) {

        // One editor instance serves value columns 1, 3, 4 and 5; the percentage columns get none
        // here.
        ContatoDoubleTextField campoDecimal = new ContatoDoubleTextField(numeroCasasDecimais);

        addColumn(criaColuna(0, 20, true, "Código"));
        addColumn(criaColuna(1, 10, true, "Valor Custo", campoDecimal));
        // Skipping a column leaves a gap in the model indexes (for example 1 then 3), which is
        // correct because the model index is passed explicitly.
        if (exibirPercentualMinimoMaximo) {
            addColumn(criaColuna(2, 10, true, "% Mínimo"));
        }
        addColumn(criaColuna(3, 10, true, "Valor Mínimo", campoDecimal));
        addColumn(criaColuna(4, 10, true, "Preço Venda", campoDecimal));
        addColumn(criaColuna(5, 10, true, "Valor Máximo", campoDecimal));
        if (exibirPercentualMinimoMaximo) {
            addColumn(criaColuna(6, 10, true, "% Máximo"));
        }
        addColumn(criaColuna(7, 10, true, "% Margem Lucro"));
        if (exibirPercentualMinimoMaximo) {
            addColumn(criaColuna(8, 10, true, "% Mínimo Comissão"));
        }
        addColumn(criaColuna(9, 10, true, "Comissão"));
        if (exibirPercentualMinimoMaximo) {
            addColumn(criaColuna(10, 10, true, "% Máximo Comissão"));
        }
        addColumn(criaColuna(11, 10, true, "% Bonus"));
        addColumn(criaColuna(12, 10, true, "Ativo"));
    }


}
