/*
 * Defines the fourteen columns, indexes 0 to 13, that OutrasInfTituloTableModel fills with
 * additional settlement amounts for each title.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import mentor.gui.components.table.StandardColumnModel;

public class OutrasInfTituloColumnModel extends StandardColumnModel{

    public OutrasInfTituloColumnModel() {
        // Index 0 holds combined text, while indexes 1 to 13 hold Double amounts, matching the
        // getColumnClass of OutrasInfTituloTableModel.
        addColumn(criaColuna(0, 10, true, "Tipo Doc. / Situação"));
        addColumn(criaColuna(1, 10, true, "At. Monet. Pag."));
        addColumn(criaColuna(2, 10, true, "At. Monet. Rec."));
        addColumn(criaColuna(3, 10, true, "Abatimento"));
        addColumn(criaColuna(4, 10, true, "IOF Pag."));
        addColumn(criaColuna(5, 10, true, "IOF Rec."));
        addColumn(criaColuna(6, 12, true, "Des. B. Pag."));
        addColumn(criaColuna(7, 12, true, "Des. B. Rec."));
        addColumn(criaColuna(8, 15, true, "Cofins"));
        addColumn(criaColuna(9, 15, true, "Cont. Social"));
        addColumn(criaColuna(10, 15, true, "Adicional"));
        addColumn(criaColuna(11, 15, true, "Desp. Cart. Pag"));
        addColumn(criaColuna(12, 15, true, "Desp. Cart. Rec"));
        // Index 13 is filled from the Titulo rather than from the BaixaTitulo itself.
        addColumn(criaColuna(13, 15, true, "Vr. Taxa Cartão"));


    }

}
