/*
 * Declares three columns, indexes 0 to 2, headed for the barcode and the two EAN flags that
 * CodigoBarrasTableModel fills.
 */
package mentor.personalizacao.copracal.geracaocodigobarras.model;

import mentor.gui.components.table.StandardColumnModel;

public class CodigoBarrasColumnModel extends StandardColumnModel {
    
    public CodigoBarrasColumnModel() {
        addColumn(criaColuna(0, 60, true, "Código de Barras"));
        addColumn(criaColuna(1, 60, true, "Usar EAN"));
        addColumn(criaColuna(2, 60, true, "Usar EAN Trib"));
    }
    
}
