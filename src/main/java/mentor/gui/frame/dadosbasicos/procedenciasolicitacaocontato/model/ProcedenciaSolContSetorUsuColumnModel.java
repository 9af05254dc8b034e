/*
 * Declares two table columns in order, "Setor" at index 0 and "Percentual avanco" at index 1, each
 * built by the inherited criaColuna helper.
 */
package mentor.gui.frame.dadosbasicos.procedenciasolicitacaocontato.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProcedenciaSolContSetorUsuColumnModel extends StandardColumnModel{
    
    public ProcedenciaSolContSetorUsuColumnModel() {
        addColumn(criaColuna(0, 30, false, "Setor"));
        addColumn(criaColuna(1, 10, false, "Percentual avanco"));
    }
    
}
