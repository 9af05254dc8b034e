/*
 * Defines the five columns of the travel-advance integration grid: four read-only data columns
 * built by the base helper, then a checkbox column bound to model index 4.
 */
package mentor.gui.frame.financeiro.gestaotesouraria.integracaoadiantamentoviagem.model;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class IntegrandoAdiantamentoViagemColumnModel extends StandardColumnModel {

    public IntegrandoAdiantamentoViagemColumnModel() {
        addColumn(criaColuna(0, 15, true, "Adiantamento"));
        addColumn(criaColuna(1, 15, true, "Nome Pessoa"));
        addColumn(criaColuna(2, 15, true, "Data de Fechamento"));
        addColumn(criaColuna(3, 10, true, "Valor"));
        addColumn(getContabilizadasColumn());
    }

    /**
     * Built by hand with only model index 4 and a header; index 4 matches the Boolean column of
     * the table model.
     */
    private TableColumn getContabilizadasColumn() {
        TableColumn t = new TableColumn();
        t.setModelIndex(4);
        t.setHeaderValue("Contabilizar?");
        return t;
    }
}
