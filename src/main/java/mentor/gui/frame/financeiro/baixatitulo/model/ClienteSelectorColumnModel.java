/*
 * Defines the single column that shows each search result as one text line.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import mentor.gui.components.table.StandardColumnModel;

public class ClienteSelectorColumnModel extends StandardColumnModel {

    public ClienteSelectorColumnModel(){
        addColumn(criaColuna(0, 20, true, "Resultado Encontrado"));
    }
}
