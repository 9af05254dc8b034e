/*
 * Defines the columns of a stock-by-color grid: color, an optional lot column, stock and an
 * editable quantity. The lot column is added only when the billing options reserve order stock as
 * an effective write-off. Otherwise index 1 is simply absent, and the later columns keep indexes 2
 * and 3.
 */
package mentor.gui.frame.estoque.produtograde.grademodel;

import com.touchcomp.basementor.constants.enums.opcoesfaturamento.EnumConstOpFatResEstoquePed;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;
import mentor.service.StaticObjects;

public class GradeItemEstNotaColunmModel extends StandardColumnModel {

	public GradeItemEstNotaColunmModel() {

		addColumn(criaColuna(0, 15, true, "Cor"));
		if (ToolMethods.isEquals(StaticObjects.getOpcoesFaturamento().getTipoReservaEstoquePedido(), EnumConstOpFatResEstoquePed.RESERVAR_BAIXA_EFETIVA.getValue())) {
			addColumn(criaColuna(1, 10, true, "Lote"));
		}
		addColumn(criaColuna(2, 10, true, "Estoque"));
		// Quantity cells are edited through a double text field built with the argument 6.
		addColumn(criaColuna(3, 10, true, "Quantidade", new ContatoDoubleTextField(6)));

	}

}
