/*
 * Defines four columns, indexes 0 to 3, for authorized vehicles: vehicle id, make/model, plate and
 * year of manufacture.
 */
package mentor.gui.frame.pessoas.cliente.model;

import mentor.gui.components.table.StandardColumnModel;

public class VeiculosAutorizadosColumnModel extends StandardColumnModel {
    
    public VeiculosAutorizadosColumnModel() {
        
        addColumn(criaColuna(0, 5, true, "Id. Veiculo"));
        addColumn(criaColuna(1, 10, true, "Marca/Modelo"));
        addColumn(criaColuna(2, 10, true, "Placa"));
        addColumn(criaColuna(3, 10, true, "Ano Fabricação"));
    }
}
