package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.editar;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;

import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.eventocancelamentocte.EvtCTeCancelamentoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Test;

/**
 * Evento de Cancelamento de CT-e (menu node "Evt CTe Cancelamento"): the cancellation of an
 * authorised CT-e, recorded to be sent in a lot of events.
 */
class TransportadorCancelamentoCteProcessTest {

    /**
     * An authorised CT-e (status 100) picked in the screen's search shows its taker, sender and
     * receiver; with a justification of less than 15 letters the event is refused ("O campo
     * justificativa deve conter ao menos 15 caracteres!"); with a longer one it is stored for that
     * CT-e and key, sequence 1, not sent (status 0), by the logged user; found again, its
     * justification edited and stored, and deleted.
     */
    @Test
    void cancelamentoDoCteAutorizadoGuardadoEditadoEExcluido() throws Exception {
        MainFrame main = loggedIn();
        String m = marca();
        Cte autorizado = TransportadorCadastrosProcessTest.cteAutorizado(m);
        EvtCTeCancelamentoFrame tela = (EvtCTeCancelamentoFrame) UiTestSupport.openScreen(EvtCTeCancelamentoFrame.class.getName());
        novo();
        pesquisarPorId(field(tela, "btnPesquisar"), autorizado.getIdentificador());
        ContatoLongTextField txtNrCte = field(tela, "txtNrCte");
        waitUntil(() -> autorizado.getNumero().equals(txtNrCte.getLong()) || messageDialog() != null, "the CT-e on the screen");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals("Tomador " + m, ((ContatoTextField) field(tela, "txtTomadorServico")).getText());
        assertEquals("Remetente " + m, ((ContatoTextField) field(tela, "txtRemetente")).getText());
        ContatoTextArea justificativa = field(tela, "txtJustificativaEvento");
        preencher(() -> justificativa.setText("Frete errado"));
        recusa("O campo justificativa deve conter ao menos 15 caracteres!");
        preencher(() -> justificativa.setText("Frete lancado em duplicidade " + m));
        Long id = salva(tela);

        EvtCTeCancelamento salvo = buscarNoBanco(EvtCTeCancelamento.class, id);
        assertEquals(autorizado.getIdentificador(), salvo.getCte().getIdentificador());
        assertEquals(autorizado.getChaveCte(), salvo.getChave());
        assertEquals("Frete lancado em duplicidade " + m, salvo.getJustificativaEvento());
        assertEquals(Long.valueOf(1), salvo.getNumSeqEvento());
        assertEquals((short) 0, salvo.getStatus().shortValue());
        assertEquals(StaticObjects.getUsuario().getIdentificador(), salvo.getUsuario().getIdentificador());

        buscar(tela, id);
        assertEquals("Frete lancado em duplicidade " + m, justificativa.getText());
        editar();
        preencher(() -> justificativa.setText("Servico nao prestado ao tomador " + m));
        assertEquals(id, salva(tela));
        assertEquals("Servico nao prestado ao tomador " + m, buscarNoBanco(EvtCTeCancelamento.class, id).getJustificativaEvento());
        excluir(tela, EvtCTeCancelamento.class, id);
        onEdt(main::closeScreen);
    }
}
