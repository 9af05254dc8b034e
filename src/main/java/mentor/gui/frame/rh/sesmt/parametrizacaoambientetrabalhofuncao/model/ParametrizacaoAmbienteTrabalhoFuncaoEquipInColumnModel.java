/*
 * Lists eleven column headers for the grid of individual protective equipment (EPI) entries under
 * a function parametrization. Each index matches a case in the EquipIn table model's getValueAt.
 */
package mentor.gui.frame.rh.sesmt.parametrizacaoambientetrabalhofuncao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParametrizacaoAmbienteTrabalhoFuncaoEquipInColumnModel extends StandardColumnModel {

    public ParametrizacaoAmbienteTrabalhoFuncaoEquipInColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"         ));
        addColumn(criaColuna(1, 10, true, "Id. Equip. Ind. EPI"   ));
        addColumn(criaColuna(2, 10, true, "Id. Produto"           ));
        addColumn(criaColuna(3, 20, true, "Produto"               ));
        // Columns 4 to 10 carry the yes/no flags that the table model reports as Boolean.
        addColumn(criaColuna(4,  5, true, "EPI Eficaz"            ));
        addColumn(criaColuna(5,  5, true, "Obs. Implem. Med."     ));
        addColumn(criaColuna(6,  5, true, "Obs. Cod. Func."       ));
        addColumn(criaColuna(7,  5, true, "Obs. Uso Inint."       ));
        addColumn(criaColuna(8,  5, true, "Obs. Prazo Val."       ));
        addColumn(criaColuna(9,  5, true, "Obs. Period. Troca"    ));
        addColumn(criaColuna(10, 5, true, "Obs. Higienização"     ));
    }

}
