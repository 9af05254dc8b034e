package mentor.gui.frame.marketing.relacionamentopessoa;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Declares the seven columns of the NotaTerceiros table, indexed 0 to 6 in order from Série to
 * Valor; criaColuna gets the same 20 and true arguments for each column, so only the index and the
 * header change.
 */
class NotaTerceirosColumnModel extends StandardColumnModel{
    
    public NotaTerceirosColumnModel(){
        addColumn(criaColuna(0, 20, true, "Série"));
        addColumn(criaColuna(1, 20, true, "Número"));
        addColumn(criaColuna(2, 20, true, "Data Emissão"));
        addColumn(criaColuna(3, 20, true, "Data Ent/Sai"));
        addColumn(criaColuna(4, 20, true, "Tipo de Nota"));
        addColumn(criaColuna(5, 20, true, "Pessoa"));
        addColumn(criaColuna(6, 20, true, "Valor"));
   }
    
}
