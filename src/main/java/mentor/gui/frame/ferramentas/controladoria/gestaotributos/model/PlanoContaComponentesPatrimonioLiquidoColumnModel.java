/*
 * Declares three header columns, "Plano Conta", "Histórico do Fato Contábil" and "Pesquisar
 * Histórico Padrão", each passing 40 as the second criaColuna argument, in add order 0 to 2.
 */
package mentor.gui.frame.ferramentas.controladoria.gestaotributos.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Coluna de lançamentos de Contabilidades - ECF.
 */
public class PlanoContaComponentesPatrimonioLiquidoColumnModel extends StandardColumnModel {

    public PlanoContaComponentesPatrimonioLiquidoColumnModel() {
        addColumn(criaColuna(0, 40, true, "Plano Conta"));
        addColumn(criaColuna(1, 40, true, "Histórico do Fato Contábil"));
        addColumn(criaColuna(2, 40, true, "Pesquisar Histórico Padrão"));
    }
}
