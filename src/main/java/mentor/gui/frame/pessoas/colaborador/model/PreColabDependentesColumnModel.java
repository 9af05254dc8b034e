/*
 * Lays out six columns for a dependents table, with the Tipo Dependente column edited through a
 * combo box. The combo box's choices are every entry that ServiceEsocTipoDependente.findAll
 * returns at construction, fetched from the Spring context. The list is therefore fixed for the
 * life of this column model, and the context must be ready before it is built.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementorservice.service.interfaces.ServiceEsocTipoDependente;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoComboBox;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Column indices 0 to 5 here must line up with the table model paired with this layout.
 */
public class PreColabDependentesColumnModel extends StandardColumnModel {

    public PreColabDependentesColumnModel() {
        addColumn( criaColuna(0, 15, true, "Identificador") );
        addColumn( criaColuna(1, 80, true, "Nome") );
        addColumn( criaColuna(2, 80, true, "Data Nascimento") );
        addColumn( criaColuna(3, 80, true, "CPF") );
        addColumn( criaColuna(4, 80, true, "Declara IR?") );
        addColumn( getColunaTipoDependente(5) );
    }

    private TableColumn getColunaTipoDependente(int modelIndex) {
        TableColumn t = criaColuna(modelIndex, 80, true, "Tipo Dependente");
        ServiceEsocTipoDependente tipoDep = ConfApplicationContext.getBean( ServiceEsocTipoDependente.class );
        t.setCellEditor(new DefaultCellEditor( new ContatoComboBox( tipoDep.findAll().toArray() )));
        return t;
    }
}
