/*
 * Lays out the replaced-titles table: seven fixed columns, indexes 0 to 6, the last holding the
 * substitution id, plus a person column at index 7 only when exibirPessoa equals 1. The table
 * model always serves eight columns.
 */
package mentor.gui.frame.financeiro.centralcobranca.model;

import com.touchcomp.basementortools.tools.methods.ToolMethods;

import mentor.gui.components.table.StandardColumnModel;

public class CentralCobrTitulosSubstituidosColumnModel extends StandardColumnModel {

	public CentralCobrTitulosSubstituidosColumnModel(Short exibirPessoa) {
		addColumn(criaColuna(0, 5, true, "Id. Titulo"));
		addColumn(criaColuna(1, 6, true, "Data Vencimento"));
		addColumn(criaColuna(2, 5, true, "Vr. Bruto"));
		addColumn(criaColuna(3, 4, true, "Vr. Multa"));
		addColumn(criaColuna(4, 4, true, "Vr. Juros"));
		addColumn(criaColuna(5, 4, true, "Vr. Desconto"));
		addColumn(criaColuna(6, 4, true, "Id. Substituição"));
		if (ToolMethods.isEquals(exibirPessoa, (short) 1)) {
			addColumn(criaColuna(7, 50, true, "Pessoa"));
		}
	}
}
