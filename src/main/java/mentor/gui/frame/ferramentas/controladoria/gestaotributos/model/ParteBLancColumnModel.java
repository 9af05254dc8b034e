package mentor.gui.frame.ferramentas.controladoria.gestaotributos.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Coluna de lançamentos da Aba Partes B - ECF.
 */
public class ParteBLancColumnModel extends StandardColumnModel {

    /**
     * The single column is read-only in the paired table model, even though it is created with
     * true here.
     */
    public ParteBLancColumnModel() {
        addColumn(criaColuna(0, 30, true, "Lançamento Parte B"));
    }
}
