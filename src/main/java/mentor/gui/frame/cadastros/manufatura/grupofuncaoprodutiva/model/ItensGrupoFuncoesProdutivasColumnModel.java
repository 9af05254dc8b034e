/*
 * Declares the three table columns (function id, function, quantity) whose indexes match the
 * columns of ItensGrupoFuncoesProdutivasTableModel.
 */
package mentor.gui.frame.cadastros.manufatura.grupofuncaoprodutiva.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItensGrupoFuncoesProdutivasColumnModel extends StandardColumnModel {

    public ItensGrupoFuncoesProdutivasColumnModel(){
        addColumn(criaColuna(0, 10, true, "Id. Função"));
        addColumn(criaColuna(1, 10, true, "Função"));
        addColumn(criaColuna(2, 10, true, "Quantidade"));
    }

}
