/*
 * Declares two header columns, the aggregation description and the aggregation code, both passing
 * 50 as the second criaColuna argument.
 */
package mentor.gui.frame.ferramentas.controladoria.gestaotributos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ComponentesPatrimonioLiquidoColumnModel extends StandardColumnModel {

    public ComponentesPatrimonioLiquidoColumnModel() {
        addColumn(criaColuna(0, 50, true, "Descrição da Aglutinação (Componente do Patrimônio Líquido)"));
        addColumn(criaColuna(1, 50, true, "Código de Aglutinação"));
    }
}
