/*
 * Builds the seven column headers of the referenced third-party invoice table in index order 0 to
 * 6. position++ gives each header the next model index, so moving a line changes which value it
 * labels.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model;

import mentor.gui.components.table.StandardColumnModel;

public class DocRefNFTerceirosCollumnModel extends StandardColumnModel {

    public DocRefNFTerceirosCollumnModel() {
        int position = 0;
        addColumn(criaColuna(position++, 10, true, "Identificador"));//0
        addColumn(criaColuna(position++, 10, true, "Série"));//1
        addColumn(criaColuna(position++, 10, true, "Nr.Nota"));//2
        addColumn(criaColuna(position++, 10, true, "Data"));//3
        addColumn(criaColuna(position++, 50, true, "Cliente"));//4
        addColumn(criaColuna(position++, 50, true, "Chave"));//5
        addColumn(criaColuna(position++, 10, true, "Pesquisar"));//6
    }
}
