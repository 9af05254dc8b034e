/*
 * Declares the four columns of a supplier table: supplier identifier, name, CPF/CNPJ and gross
 * value. The layout matches the client column model in this package, except for the titles of the
 * first two columns.
 */
package mentor.gui.frame.rh.aquisicaoprodrural.model;

import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.components.table.StandardColumnModel;

public class FornecedorAquisicaoProdRuralColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(FornecedorAquisicaoProdRuralColumnModel.class);

    public FornecedorAquisicaoProdRuralColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id.Fornecedor"));
        addColumn(criaColuna(1, 25, true, "Fornecedor"));
        addColumn(criaColuna(2, 10, true, "CPF/CNPJ"));
        addColumn(criaColuna(3, 10, true, "Valor Bruto"));
    }

}
