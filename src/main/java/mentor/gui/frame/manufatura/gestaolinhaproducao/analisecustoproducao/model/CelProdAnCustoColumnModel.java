/*
 * Lays out the eleven columns for a productive cell's cost analysis, pairing each initial figure
 * (apportionment, hours, value, hourly value) with its current one, plus an Inf. Manual column for
 * the manual flag.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class CelProdAnCustoColumnModel extends StandardColumnModel {

    public CelProdAnCustoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Celula Produtiva"));
        // Only the two apportionment columns receive ContatoDoubleTextField components, both built
        // with the argument 4.
        addColumn(criaColuna(2, 30, true, "Rateio Inicial", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(3, 30, true, "Rateio", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(4, 30, true, "Horas Inicial"));
        addColumn(criaColuna(5, 30, true, "Horas"));
        addColumn(criaColuna(6, 30, true, "Valor Inicial"));
        addColumn(criaColuna(7, 30, true, "Valor"));
        addColumn(criaColuna(8, 30, true, "Valor hora Inicial"));
        addColumn(criaColuna(9, 30, true, "Inf. Manual"));
        addColumn(criaColuna(10, 30, true, "Valor hora"));
    }
}
