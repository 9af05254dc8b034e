/*
 * Defines the columns of the project participant table. The participant type column at model index
 * 3 is edited through a combo box filled from the participant-type service, and the other columns
 * are plain ones made by criaColuna.
 */
package mentor.gui.frame.gestaoprojetos.model;

import com.touchcomp.basementorservice.service.impl.tipoparticipanteprojeto.ServiceTipoParticipanteProjetoImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ParticipanteProjetoColumnModel extends StandardColumnModel {

    public ParticipanteProjetoColumnModel() {

        addColumn(criaColuna(0, 5, true, "Id."));

        addColumn(criaColuna(1, 5, true, "Nome"));

        addColumn(criaColuna(2, 30, true, "Nome Fantasia"));

        addColumn(criaColunatpParticipante());

        addColumn(criaColuna(4, 15, true, "Observação"));
    }

    private TableColumn criaColunatpParticipante() {

        // The combo is filled once, when the column model is built, with every type returned by
        // findAll. Types added later appear only after this column model is created again.
        TableColumn t = criaColuna(3, 15, true, "Tipo Participante");

        ServiceTipoParticipanteProjetoImpl service = Context.get(ServiceTipoParticipanteProjetoImpl.class);
        ContatoComboBox c = new ContatoComboBox(new DefaultComboBoxModel(service.findAll().toArray()));
        t.setCellEditor(new DefaultCellEditor(c));

        return t;
    }

}
