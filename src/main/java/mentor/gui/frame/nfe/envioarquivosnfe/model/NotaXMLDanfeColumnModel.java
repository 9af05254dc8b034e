/*
 * Defines four columns at model indices 0 to 3, headed Série, Número, Chave and Imprimir, each
 * with width 20.
 */
package mentor.gui.frame.nfe.envioarquivosnfe.model;

import mentor.gui.components.table.StandardColumnModel;

public class NotaXMLDanfeColumnModel extends StandardColumnModel {

    public NotaXMLDanfeColumnModel() {
        addColumn(criaColuna(0, 20, true, "Série"));//0
        addColumn(criaColuna(1, 20, true, "Número"));//1
        addColumn(criaColuna(2, 20, true, "Chave"));  //2
        addColumn(criaColuna(3, 20, true, "Imprimir"));  //3

    }

}
