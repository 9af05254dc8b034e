/*
 * Builds the column layout for the contract asset table, mapping model indexes 0 to 6 to headers.
 */
package mentor.gui.frame.locacao.contratolocacao.model;

import mentor.gui.components.table.StandardColumnModel;
import mentor.service.StaticObjects;

public class ContratoAlocacaoBemColumnModel extends StandardColumnModel {

    public ContratoAlocacaoBemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Ativo"));
        addColumn(criaColuna(1, 10, true, "Código"));
        addColumn(criaColuna(2, 20, true, "Descrição"));
        addColumn(criaColuna(3, 10, true, "Placa"));
        // The date columns 4 and 5 are added only when the rental options exist and editarData
        // equals 1. Otherwise the view shows five columns while the model still reports seven, and
        // indexes 4 and 5 get no view column.
        if ((StaticObjects.getOpcoesLocacao() != null) && (StaticObjects.getOpcoesLocacao().getEditarData() != null) && (StaticObjects.getOpcoesLocacao().getEditarData().equals((short) 1))) {
            addColumn(criaColuna(4, 10, true, "Dt.Vigência Inicial"));
            addColumn(criaColuna(5, 10, true, "Dt.Vigência Final"));
        }
        addColumn(criaColuna(6, 10, true, "Ativo"));
    }
}
