/*
 * Builds three table columns for settled supplier titles: identifier, name and tax number, each
 * with its own width value.
 */
package mentor.gui.frame.financeiro.relatorios.listagemtitulosfornecedores;

import mentor.gui.components.table.StandardColumnModel;

public class TitulosLiquidadosFornecedoresColumnModel extends StandardColumnModel {

    public TitulosLiquidadosFornecedoresColumnModel() {
        addColumn(criaColuna(0, 2, true, "Identificador")); // 0
        addColumn(criaColuna(1, 50, true, "Nome")); // 1
        addColumn(criaColuna(2, 13, true, "CPNJ"));  // 2
    }
    

}
