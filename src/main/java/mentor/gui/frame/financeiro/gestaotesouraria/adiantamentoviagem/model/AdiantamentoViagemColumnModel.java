/*
 * Defines the two columns, Placa do Veículo then Marca/Modelo, whose positions 0 and 1 must match
 * the column indexes the table model switches on.
 */
package mentor.gui.frame.financeiro.gestaotesouraria.adiantamentoviagem.model;

import mentor.gui.components.table.StandardColumnModel;

public class AdiantamentoViagemColumnModel extends StandardColumnModel {


    public AdiantamentoViagemColumnModel() {
        addColumn(criaColuna(0, 50, true, "Placa do Veículo"));
        addColumn(criaColuna(1, 50, true, "Marca/Modelo"));

        /**
         * 0 Placa do Veículo 1 Marca/Modelo
         *
         */
    }
}
