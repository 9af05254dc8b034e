/*
 * Declares four column headers for productive-function groups. Indices 0 to 3 match the values and
 * classes that GrupoFuncoesProdutivasTableModel returns, so a change to one needs the same change
 * to the other.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoFuncoesProdutivasColumnModel extends StandardColumnModel {

    public GrupoFuncoesProdutivasColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Grupo Funções Prod."));
        addColumn(criaColuna(1, 10, true, "Grupo Funções Prod."));
        addColumn(criaColuna(2, 10, true, "Ativo"));
        addColumn(criaColuna(3, 10, true, "Quantidade"));
    }

}
