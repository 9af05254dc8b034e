/*
 * Declares four columns at model indexes 0 to 3: series, number, event date and event type. They
 * match ImportarCteXmlCanceladosCartaCorrecoesTableModel.
 */
package mentor.gui.frame.transportador.importarCte.model;

import mentor.gui.components.table.StandardColumnModel;

public class ImportarCteXmlCanceladosCartaCorrecoesColumnModel extends StandardColumnModel {

    public ImportarCteXmlCanceladosCartaCorrecoesColumnModel() {
        addColumn( criaColuna( 0, 5, true, "Série" ) );
        addColumn( criaColuna( 1, 15, true, "Número" ) );
        addColumn( criaColuna( 2, 15, true, "Data do Evento" ) );
        addColumn( criaColuna( 3, 40, true, "Tipo de Evento" ) );
    }
}
