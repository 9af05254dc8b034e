/*
 * Defines the nine visible columns of the traceability table, from item and product identity
 * through quantity to lot number and the two dates.
 */
package mentor.gui.frame.vendas.pedido_1.alterarrastreabilidade.model;

import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.components.table.StandardColumnModel;

public class AlterarValorRastreabilidadeColumnModel extends StandardColumnModel {
    
    private final static TLogger logger = TLogger.get(AlterarValorRastreabilidadeColumnModel.class);


    /**
     * The indexes 0 to 8 must stay aligned with the `switch` cases in
     * `AlterarValorRastreabilidadeTableModel`, which read and write columns by the same numbers.
     */
    public AlterarValorRastreabilidadeColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Id. Produto"));
        addColumn(criaColuna(2, 40, true, "Cod. Aux. Produto"));
        addColumn(criaColuna(3, 50, true, "Nome Produto"));
        addColumn(criaColuna(4, 50, true, "Unid. Medida"));
        addColumn(criaColuna(5, 50, true, "Qtde"));
        addColumn(criaColuna(6, 50, true, "Nr. Lote Fabricacao"));
        addColumn(criaColuna(7, 50, true, "Data Fabricacao"));
        addColumn(criaColuna(8, 50, true, "Data Validade"));
    }
}
