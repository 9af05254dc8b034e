/*
 * Sets up the eight columns of the vehicle table in trip scheduling: id, plate, make/model, axle
 * count, two capacities and two plate flags. The index order must match
 * ProgramacaoViagensVeiculoTableModel.getValueAt.
 */
package mentor.gui.frame.transportador.programacaoviagens.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProgramacaoViagensVeiculoColumnModel extends StandardColumnModel{

    public ProgramacaoViagensVeiculoColumnModel() {
        addColumn(criaColuna(0           , 20	, true , "Id. do Veículo"       )); 
        addColumn(criaColuna(1           , 10	, true , "Placa do Veículo")); 
        addColumn(criaColuna(2           , 50	, true , "Marca/Modelo do Veículo")); 
        addColumn(criaColuna(3           , 20	, true , "Nº de Eixos")); 
        addColumn(criaColuna(4           , 35	, true , "Cap. Volumetrica (M3)")); 
        addColumn(criaColuna(5           , 35	, true , "Cap. Carga (KG)")); 
        // Columns 6 and 7 show yes/no flags, which the table model returns as Boolean.
        addColumn(criaColuna(6           , 20	, true , "Placa Referência")); 
        addColumn(criaColuna(7           , 20	, true , "Placa Principal")); 
    }
    
}
