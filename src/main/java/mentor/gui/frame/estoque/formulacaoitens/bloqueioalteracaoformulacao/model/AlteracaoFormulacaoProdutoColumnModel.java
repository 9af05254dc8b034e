/*
 * Defines the four visible columns, whose indexes 0 to 3 match the table model's cases:
 * identifier, description, stored status and new status.
 */
package mentor.gui.frame.estoque.formulacaoitens.bloqueioalteracaoformulacao.model;

import mentor.gui.components.table.StandardColumnModel;

public class AlteracaoFormulacaoProdutoColumnModel  extends StandardColumnModel {

    public AlteracaoFormulacaoProdutoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id Formulacao"));
        addColumn(criaColuna(1, 15, true, "Descrição"));
        addColumn(criaColuna(2, 15, true, "Status Anterior (Ativo/Inativo)"));
        addColumn(criaColuna(3, 15, true, "Status Atual  (Ativo/Inativo)"));
    }

}
