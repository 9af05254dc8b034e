/*
 * Lays out four columns for each measure in the cost analysis: identifier, measure, and initial
 * and current values, each value column with its own ContatoDoubleTextField built with the
 * argument 6.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class MedConsAtAnaliseCustoColumnModel extends StandardColumnModel {

    public MedConsAtAnaliseCustoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Medida"));
        addColumn(criaColuna(2, 30, true, "Valor Inicial", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(3, 30, true, "Valor", new ContatoDoubleTextField(6)));
    }

}
