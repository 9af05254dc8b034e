/*
 * Defines three columns for a plan table, in the order Índice, Faixa Etária and Valor, each built
 * through the inherited criaColuna helper.
 */
package mentor.gui.frame.rh.convenioplanosaude.tabelaatualizacaoplanosaude.model;

import mentor.gui.components.table.StandardColumnModel;

public class TabelaPlanoSaudeColumnModel extends StandardColumnModel {
    
    public TabelaPlanoSaudeColumnModel(){
        addColumn(criaColuna(0, 20, true, "Índice"));
        addColumn(criaColuna(1, 40, true, "Faixa Etária"));
        addColumn(criaColuna(2, 50, true, "Valor"));
    }
    
}
