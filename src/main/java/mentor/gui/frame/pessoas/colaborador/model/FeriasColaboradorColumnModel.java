/*
 * Declares five columns for vacation records: acquisition period start and end, vacation start and
 * end, and days taken, in the order FeriasColaboradorTableModel serves them.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

public class FeriasColaboradorColumnModel extends StandardColumnModel {

    public FeriasColaboradorColumnModel() {
        addColumn( criaColuna(0, 20, true, "Inicio Periodo Aq.") );
        addColumn( criaColuna(1, 20, true, "Fim Periodo Aq.") );
        addColumn( criaColuna(2, 20, true, "Inicio Ferias") );
        addColumn( criaColuna(3, 20, true, "Fim Ferias") );
        addColumn( criaColuna(4, 20, true, "Dias Gozo") );
    }
}
