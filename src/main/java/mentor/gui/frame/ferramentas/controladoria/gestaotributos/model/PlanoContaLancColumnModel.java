/*
 * Defines the header and width of each of the three columns, mapped by index to model columns 0 to
 * 2. The third column gets a combo-box editor listing every EnumOpcoesImpostosTipoSaldo constant,
 * so the edited value that reaches the table model is an enum constant.
 */
package mentor.gui.frame.ferramentas.controladoria.gestaotributos.model;

import com.touchcomp.basementor.constants.enums.opcoesimpostos.EnumOpcoesImpostosTipoSaldo;

import contato.swing.ContatoComboBox;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class PlanoContaLancColumnModel extends StandardColumnModel {

    public PlanoContaLancColumnModel() {
        addColumn(criaColuna(0, 30, true, "Plano Conta"));
        addColumn(criaColuna(1, 30, true, "Natureza Plano Conta"));
        addColumn(getColunaTipoSaldo());
    }

    private TableColumn getColunaTipoSaldo() {
        TableColumn t = criaColuna(2, 10, true, "Tipo Saldo");
        // The combo box is built from values(), so a constant added to the enum appears in the
        // editor automatically.
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(EnumOpcoesImpostosTipoSaldo.values())));
        return t;
    }

}
