/*
 * Declares five columns for the resource types of a productive phase: identifier, resource type,
 * resource quantity, hour quantity and active.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class FaseProdutivaTpRecursoColumnModel extends StandardColumnModel {

    public FaseProdutivaTpRecursoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Tipo Recurso"));

        // Each numeric column gets its own editor instance, so the resource-quantity and hour
        // cells are edited by separate fields instead of sharing one component.
        ContatoDoubleTextField edtQtdRecursos = new ContatoDoubleTextField(2);
        addColumn(criaColuna(2, 10, true, "Qtd. Recursos", edtQtdRecursos));

        ContatoDoubleTextField edtQtdHoras = new ContatoDoubleTextField(2);
        addColumn(criaColuna(3, 10, true, "Qtd. Horas", edtQtdHoras));

        addColumn(criaColuna(4, 10, true, "Ativo"));
    }

}
