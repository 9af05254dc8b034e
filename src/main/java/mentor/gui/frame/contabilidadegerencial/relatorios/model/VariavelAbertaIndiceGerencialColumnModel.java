/*
 * Column layout with a narrow "Variavel" column at index 0 and a wider "Valor" column at index 1.
 */
package mentor.gui.frame.contabilidadegerencial.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

public class VariavelAbertaIndiceGerencialColumnModel extends StandardColumnModel {

    public VariavelAbertaIndiceGerencialColumnModel() {
        addColumn(criaColuna(0, 20, true, "Variavel"));
        addColumn(criaColuna(1, 40, true, "Valor"));
    }
}
