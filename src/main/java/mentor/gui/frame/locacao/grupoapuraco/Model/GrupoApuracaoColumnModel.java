/*
 * Sets up a four-column table model, indexes 0 to 3 in order: apuração id, contract id, apuração
 * date and value, each built through criaColuna.
 */
package mentor.gui.frame.locacao.grupoapuraco.Model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoApuracaoColumnModel extends StandardColumnModel {

    public GrupoApuracaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Apuracao"));
        addColumn(criaColuna(1, 10, true, "Id. Contrato"));
        addColumn(criaColuna(2, 10, true, "Dt. Apuracação"));
        addColumn(criaColuna(3, 10, true, "Valor"));
    }

}
