/*
 * Sets up the four columns of the reopening table: a date-time column with its own editor and
 * renderer, a responsible sector and a reason, both edited through combo boxes, and a person
 * column. The combo boxes are filled once, at construction, from the user sector and reopening
 * reason services looked up through Context.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementorservice.service.impl.motivoreabertura.ServiceMotivoReabertura;
import com.touchcomp.basementorservice.service.impl.setorusuario.ServiceSetorUsuarioImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class AgendRelContReabertColumnModel extends StandardColumnModel {

    public AgendRelContReabertColumnModel() {
        addColumn(getColunaData(0, "Data"));
        addColumn(getColunaSetor());
        addColumn(getColunaMotivos());
        addColumn(criaColuna(3, 3, true, "Pessoa"));
    }

    private TableColumn getColunaData(int index, String titulo) {
        TableColumn coluna = criaColuna(index, 5, true, titulo, new ContatoTableDateTimeTextField());
        coluna.setCellRenderer(new ContatoDateTimeRenderer());
        return coluna;
    }

    private TableColumn getColunaMotivos() {
        ServiceMotivoReabertura service = Context.get(ServiceMotivoReabertura.class);
        TableColumn t = criaColuna(2, 3, true, "Motivo");
        // Every reason returned by findAll is copied into the combo as an array, so later
        // additions show up only after a new column model is built.
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(service.findAll().toArray())));
        return t;
    }

    private TableColumn getColunaSetor() {
        ServiceSetorUsuarioImpl service = Context.get(ServiceSetorUsuarioImpl.class);
        TableColumn t = criaColuna(1, 3, true, "Setor Responsável");
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(service.findAll().toArray())));
        return t;
    }
}
