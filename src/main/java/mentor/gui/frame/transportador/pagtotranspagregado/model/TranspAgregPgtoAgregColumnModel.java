/*
 * Declares the thirteen columns of the aggregated carrier payment table, with indices 0 to 12.
 * They run from payment and carrier ids through income, discounts, consumption, prior advances and
 * net amount to the advance id, its dates, the title id and the title value. Only the first column
 * has width 5; the rest use 20.
 */
package mentor.gui.frame.transportador.pagtotranspagregado.model;

import mentor.gui.components.table.StandardColumnModel;

public class TranspAgregPgtoAgregColumnModel extends StandardColumnModel {

    public TranspAgregPgtoAgregColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Pag."));
        addColumn(criaColuna(1, 20, true, "Id. Transp."));
        addColumn(criaColuna(2, 20, true, "Transportador Agregado"));
        addColumn(criaColuna(3, 20, true, "Proventos"));
        addColumn(criaColuna(4, 20, true, "Descontos"));
        addColumn(criaColuna(5, 20, true, "Consumo"));
        addColumn(criaColuna(6, 20, true, "Adiant. Ant."));
        addColumn(criaColuna(7, 20, true, "Liquido"));
        addColumn(criaColuna(8, 20, true, "Id Adiant."));
        addColumn(criaColuna(9, 20, true, "Dt. Ad."));
        addColumn(criaColuna(10, 20, true, "Dt. Venc. Tit. Adiant."));
        addColumn(criaColuna(11, 20, true, "Id. Titulo"));
        addColumn(criaColuna(12, 20, true, "Valor Título"));
    }
}
