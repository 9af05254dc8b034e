/*
 * Declares the seven header columns of the table of CTe XML files, bound to model indexes 0 to 6
 * in this order: series, number, CTe key, issuer CNPJ, issuer name, recipient CPF/CNPJ and
 * recipient name.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model;

import mentor.gui.components.table.StandardColumnModel;

public class ArquivoXmlImportarXmlCteColumnModel extends StandardColumnModel {

    public ArquivoXmlImportarXmlCteColumnModel() {
        addColumn(criaColuna(0, 10, true, "Série"));
        addColumn(criaColuna(1, 10, true, "Número"));
        addColumn(criaColuna(2, 10, true, "Chave CTe"));
        addColumn(criaColuna(3, 10, true, "CNPJ Emitente"));
        addColumn(criaColuna(4, 10, true, "Emitente"));
        addColumn(criaColuna(5, 10, true, "CPF/CNPJ Destinatário"));
        addColumn(criaColuna(6, 10, true, "Destinatário"));
    }

}
