/*
 * Defines eleven columns, indices 0 to 10, for fiscal book lines: CFOP, a PC column, the Inc.
 * ICMS, Inc. IPI and Inc. Pis/Cofins columns, PIS and COFINS rates by value and by quantity, the
 * ICMS rate and a total. Every column is created with the same 50 and true arguments.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros.model;

import mentor.gui.components.table.StandardColumnModel;

public class LivroFiscalColumnModel extends StandardColumnModel {

    public LivroFiscalColumnModel() {
        addColumn(criaColuna(0, 50, true, "CFOP"));
        addColumn(criaColuna(1, 50, true, "PC"));
        addColumn(criaColuna(2, 50, true, "Inc. ICMS"));
        addColumn(criaColuna(3, 50, true, "Inc. IPI"));
        addColumn(criaColuna(4, 50, true, "Inc. Pis/Cofins"));
        addColumn(criaColuna(5, 50, true, "Aliq. Pis"));
        addColumn(criaColuna(6, 50, true, "Aliq. Cofins"));
        addColumn(criaColuna(7, 50, true, "Aliq. Pis Qtde"));
        addColumn(criaColuna(8, 50, true, "Aliq. Cofins Qtde"));
        addColumn(criaColuna(9, 50, true, "Aliq. Icms"));
        addColumn(criaColuna(10, 50, true, "Total"));

    }
}
