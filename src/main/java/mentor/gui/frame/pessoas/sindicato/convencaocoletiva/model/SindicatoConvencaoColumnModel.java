/*
 * Builds two columns for the unions linked to a collective agreement, name and base month, in the
 * order SindicatoConvecaoTableModel serves them.
 */
package mentor.gui.frame.pessoas.sindicato.convencaocoletiva.model;

import mentor.gui.components.table.StandardColumnModel;

public class SindicatoConvencaoColumnModel extends StandardColumnModel {

    public SindicatoConvencaoColumnModel() {
        addColumn(criaColuna(0, 80, true, "Nome"));
        addColumn(criaColuna(1, 30, true, "Mês Data Base"));
    }

}
