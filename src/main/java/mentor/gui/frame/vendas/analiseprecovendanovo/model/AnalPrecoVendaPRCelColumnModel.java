/*
 * Defines the four visible columns of a work-cell table (cell, description, hours and planned
 * value), mapped to model indices 1 to 4. Model index 0 gets no column, and the two numeric
 * columns are edited through double text fields.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class AnalPrecoVendaPRCelColumnModel extends StandardColumnModel {

    public AnalPrecoVendaPRCelColumnModel() {
        addColumn(criaColuna(1, 50, true, "Célula"));
        addColumn(criaColuna(2, 50, true, "Descrição"));
        addColumn(criaColuna(3, 50, true, "Horas", new ContatoDoubleTextField(3)));
        addColumn(criaColuna(4, 50, true, "Vr. Prev.", new ContatoDoubleTextField(3)));
    }

}
