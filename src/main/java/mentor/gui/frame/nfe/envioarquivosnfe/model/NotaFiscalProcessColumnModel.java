/*
 * Defines three columns at model indices 0 to 2, headed Série, Número and Chave de Acesso, each
 * with width 20.
 */
package mentor.gui.frame.nfe.envioarquivosnfe.model;

import mentor.gui.components.table.StandardColumnModel;

public class NotaFiscalProcessColumnModel extends StandardColumnModel {

    public NotaFiscalProcessColumnModel() {
        addColumn(criaColuna(0, 20, true, "Série"));//0
        addColumn(criaColuna(1, 20, true, "Número"));//1
        addColumn(criaColuna(2, 20, true, "Chave de Acesso"));  //2

    }

}
