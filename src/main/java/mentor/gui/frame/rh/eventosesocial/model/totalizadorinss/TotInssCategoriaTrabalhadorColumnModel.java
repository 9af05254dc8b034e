/*
 * Lays out eleven columns for worker-category INSS totals: the category code, the general base,
 * the 15-, 20- and 25-year bases, discounted and calculated pairs for Sest and Senat, and then the
 * family and maternity salary amounts.
 */
package mentor.gui.frame.rh.eventosesocial.model.totalizadorinss;

import mentor.gui.components.table.StandardColumnModel;

public class TotInssCategoriaTrabalhadorColumnModel extends StandardColumnModel {

    public TotInssCategoriaTrabalhadorColumnModel() {
        addColumn(criaColuna(0, 5, true, "Categoria"));
        addColumn(criaColuna(1, 30, true, "Base Calculo"));
        addColumn(criaColuna(2, 30, true, "Bc. 15 anos"));
        addColumn(criaColuna(3, 30, true, "Bc. 20 anos"));
        addColumn(criaColuna(4, 30, true, "Bc. 25 anos"));

        addColumn(criaColuna(5, 30, true, "Sest Descont."));
        addColumn(criaColuna(6, 30, true, "Sest Calculado."));

        addColumn(criaColuna(7, 30, true, "Senat Descont."));
        addColumn(criaColuna(8, 30, true, "Senat Calculado."));

        addColumn(criaColuna(9, 30, true, "Sal. Familia."));
        addColumn(criaColuna(10, 30, true, "Sal. Maternidade."));

    }
}
