/*
 * Works the event panel of the event-model screen through that panel's own toolbar, which has its
 * own Novo and Salvar buttons and its own state. Each test first stores an event and links it to a
 * calculation type through a TipoCalculoEvento, then opens the screen in insert mode. The panel is
 * changed only inside TelaCadastro.preencher blocks. Both tests cancel and close the screen in
 * finally, so a failed assertion does not leave it open for later tests.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.ItemModeloEventos;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.rh.modeloeventos.ModeloEventosFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The event panel of Modelo de Eventos (ItemModeloEventosFrame): an event of the model is refused
 * until it names an event with a calculation type, and, by the occurrence chosen, a month or the
 * start of its period.
 */
@Order(30)
class RhModeloEventosItemProcessTest {

    @Test
    void eventoDoModeloRecusadoSemEventoMesOuPeriodo() throws Exception {
        // The mark is appended to descriptions so that repeated runs stay apart.
        String m = TelaCadastro.marca();
        Evento e = new Evento();
        // Gives a code of up to nine digits taken from nanoTime, so each run stores an event with
        // its own code.
        e.setCodigo(System.nanoTime() % 1000000000L);
        e.setDescricao("Gratificacao " + m);
        e.setTipoEvento((short) 0);
        Evento evento = TelaCadastro.salvar(e);
        TipoCalculo calculo = new TipoCalculo();
        calculo.setDescricao("Mensal " + m);
        // The link to a calculation type is what lets the panel accept the event later.
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(evento);
        tipo.setTipoCalculo(TelaCadastro.salvar(calculo));
        TelaCadastro.salvar(tipo);

        ModeloEventosFrame tela = TelaCadastro.abrir(ModeloEventosFrame.class);
        TelaCadastro.novo();
        try {
            BasePanel item = field(tela, "pnlItemModEventos");
            ContatoToolbarItens barra = field(item, "toolbarItensBasicButtons1");
            ContatoTable eventos = field(item, "tblEventos");
            click(button(barra, "Novo"));
            // An empty task on the event thread lets the work queued by the Novo click finish
            // before Salvar is clicked.
            onEdt(() -> { });
            click(button(barra, "Salvar"));
            // The first refusal comes with nothing filled in, so the event is asked for first.
            answer("Informe um Evento", JOptionPane.OK_OPTION);

            TelaCadastro.preencher(() -> {
                ContatoLongTextField codigo = field(item, "txtCodEvento");
                codigo.setLong(evento.getCodigo());
                ((FocusListener) item).focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
                ((AbstractButton) field(item, "rdbMesEspecifico")).doClick();
            });
            click(button(barra, "Salvar"));
            answer("Informe o m", JOptionPane.OK_OPTION);

            // Switching to the period occurrence with no start date brings the next refusal.
            TelaCadastro.preencher(() -> ((AbstractButton) field(item, "rdbPeriodo")).doClick());
            click(button(barra, "Salvar"));
            answer("Informe o per", JOptionPane.OK_OPTION);
            // None of the three refused saves adds a row to the model's list.
            assertEquals(0, eventos.getRowCount());
        } finally {
            TelaCadastro.cancelar();
            TelaCadastro.fechar();
        }
    }

    /**
     * An event of the model for a specific month (March), clicked again in the model's list after
     * another one, shows its month again.
     */
    @Test
    void eventoDoModeloMostraDeNovoSeuMes() throws Exception {
        String m = TelaCadastro.marca();
        Evento e = new Evento();
        e.setCodigo(System.nanoTime() % 1000000000L);
        e.setDescricao("Abono " + m);
        e.setTipoEvento((short) 0);
        Evento evento = TelaCadastro.salvar(e);
        TipoCalculo calculo = new TipoCalculo();
        calculo.setDescricao("Mensal " + m);
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(evento);
        tipo.setTipoCalculo(TelaCadastro.salvar(calculo));
        TelaCadastro.salvar(tipo);

        ModeloEventosFrame tela = TelaCadastro.abrir(ModeloEventosFrame.class);
        TelaCadastro.novo();
        try {
            BasePanel item = field(tela, "pnlItemModEventos");
            ContatoToolbarItens barra = field(item, "toolbarItensBasicButtons1");
            ContatoTable eventos = field(item, "tblEventos");
            ContatoComboBox mes = field(item, "cmbMes");
            // Saves one item per occurrence: one for a specific month and one for a period, so the
            // list then holds two rows.
            for (String ocorrencia : new String[]{"rdbMesEspecifico", "rdbPeriodo"}) {
                click(button(barra, "Novo"));
                onEdt(() -> { });
                TelaCadastro.preencher(() -> {
                    ContatoLongTextField codigo = field(item, "txtCodEvento");
                    codigo.setLong(evento.getCodigo());
                    ((FocusListener) item).focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
                    ((AbstractButton) field(item, ocorrencia)).doClick();
                    if (ocorrencia.equals("rdbMesEspecifico")) {
                        // The month is set as the Integer 3, and the panel is later expected to
                        // show that same value again.
                        mes.setSelectedItem(3);
                    } else {
                        ((AbstractButton) field(item, "chcEBuscaDataInicial")).setSelected(true);
                    }
                });
                click(button(barra, "Salvar"));
                // A panel toolbar state of 0 marks the item as saved before the next Novo.
                waitUntil(() -> barra.getState() == 0, "the model's event saved");
            }
            assertEquals(2, eventos.getRowCount());
            List<ItemModeloEventos> itens = eventos.getObjects();
            // Row order is not assumed: the month item is the row whose month is set, so doMes is
            // 0 or 1.
            int doMes = itens.get(0).getMes() != null ? 0 : 1;
            assertEquals((short) 3, itens.get(doMes).getMes());
            // Selecting the row makes the panel show that item again, and its month must come back
            // as 3.
            onEdt(() -> eventos.setRowSelectionInterval(doMes, doMes));
            assertEquals(3, mes.getSelectedItem());
        } finally {
            TelaCadastro.cancelar();
            TelaCadastro.fechar();
        }
    }
}
