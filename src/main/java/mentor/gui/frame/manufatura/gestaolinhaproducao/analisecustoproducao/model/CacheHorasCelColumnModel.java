/*
 * Lays out five columns per productive cell: identifier, cell name, cell hours, production hours
 * and an hour value/proportion column, which alone is given a ContatoDoubleTextField component.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class CacheHorasCelColumnModel extends StandardColumnModel {

    public CacheHorasCelColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Celula Produtiva"));
        addColumn(criaColuna(2, 30, true, "Horas Celula"));
        addColumn(criaColuna(3, 30, true, "Horas Produção"));
        addColumn(criaColuna(4, 30, true, "Valor hora/Proporção", new ContatoDoubleTextField(6)));
    }
}
