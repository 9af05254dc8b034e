/*
 * A UI test that saves two requisitions on the same day, one left loose and one tied to the single
 * item of a saved integration, then drives the integrating screen's search-by-requisition dialog.
 * requisicao builds and stores a requisition, dialogo polls the open windows until that dialog
 * shows, and informar types an id and then fires the field's focus-lost listeners, as leaving the
 * field would. The loose requisition must produce the "not found" text in otherMessages. The
 * linked one must fill the dialog's integration number, and Concluído must load that integration
 * and its one item into the screen.
 */
package mentor.gui.frame.contabilidadefinanceira;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.IntegracaoRequisicao;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicaoItem;
import com.touchcomp.basementor.model.vo.Requisicao;

import contato.swing.ContatoLongTextField;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.IntegrandoRequisicaoFrame;
import mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.PesquisarRequisicaoPanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Integração de Requisições (Integrando Requisicao on the menu): the search of the integration
 * that holds a requisition.
 */
@Order(30)
class ContabilidadeIntegracaoRequisicaoProcessTest {

    /**
     * Builds a requisition of the logged company whose registration and requisition dates are both
     * the given day. It returns the instance TelaCadastro.salvar gives back, whose identifier is
     * what the test later types.
     */
    private static Requisicao requisicao(Date dia) throws Exception {
        Requisicao r = new Requisicao();
        r.setEmpresa(StaticObjects.getLogedEmpresa());
        r.setDataCadastro(dia);
        r.setDataRequisicao(dia);
        return TelaCadastro.salvar(r);
    }

    private static PesquisarRequisicaoPanel dialogo() throws Exception {
        AtomicReference<PesquisarRequisicaoPanel> achado = new AtomicReference<>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                // Every open window is checked on each poll, so if two such dialogs were showing,
                // the last one in getWindows order is kept.
                if (w instanceof PesquisarRequisicaoPanel && w.isShowing()) {
                    achado.set((PesquisarRequisicaoPanel) w);
                }
            }
            return achado.get() != null;
        }, "the search by requisition");
        return achado.get();
    }

    private static void informar(PesquisarRequisicaoPanel d, Long id) throws Exception {
        ContatoLongTextField campo = field(d, "txtIdRequisicao");
        onEdt(() -> campo.setLong(id));
        // The focus-lost listeners run later on the event thread and are not awaited. Callers must
        // therefore wait for a visible effect, such as a message or a field value, before
        // asserting.
        javax.swing.SwingUtilities.invokeLater(() -> {
            for (FocusListener l : campo.getFocusListeners()) {
                l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
            }
        });
    }

    /**
     * "Pesquisar Integração por Requisição": a requisition no integration holds is answered so;
     * the requisition of an integration shows the integration's number, and "Concluído" brings
     * the integration to the screen with its day of requisitions.
     */
    @Test
    void pesquisaAIntegracaoPelaRequisicao() throws Exception {
        MainFrame main = loggedIn();
        // The day is taken from nanoTime, so it changes from run to run; for example, a remainder
        // of 5 gives 2077-08-15.
        Date dia = java.sql.Date.valueOf("2077-08-" + (10 + System.nanoTime() % 18));
        Requisicao avulsa = requisicao(dia);
        IntegracaoRequisicao i = new IntegracaoRequisicao();
        i.setEmpresa(StaticObjects.getLogedEmpresa());
        i.setDataCadastro(dia);
        i.setDataInicial(dia);
        i.setDataFinal(dia);
        IntegracaoRequisicaoItem item = new IntegracaoRequisicaoItem();
        item.setDataLote(dia);
        // The item points back to its integration and sits in its list before the integration is
        // saved.
        item.setIntegracaoRequisicao(i);
        i.getItens().add(item);
        IntegracaoRequisicao integracao = TelaCadastro.salvar(i);
        Requisicao integrada = requisicao(dia);
        // The item is taken from the integration returned by the save, so the requisition links to
        // a stored item.
        integrada.setIntegracaoRequisicaoItem(integracao.getItens().get(0));
        TelaCadastro.salvar(integrada);

        IntegrandoRequisicaoFrame tela = (IntegrandoRequisicaoFrame) UiTestSupport.openScreen(IntegrandoRequisicaoFrame.class.getName());
        try {
            click(field(tela, "btnPesquisarPorRequisicao"));
            PesquisarRequisicaoPanel d = dialogo();
            try {
                // Messages are counted before typing, so the wait reacts only to a new one, and
                // that new answer is read at index avisos.
                int avisos = otherMessages.size();
                informar(d, avulsa.getIdentificador());
                waitUntil(() -> otherMessages.size() > avisos || messageDialog() != null, "the answer for a requisition not integrated");
                // A dialog here means the screen refused; answer closes it and its text becomes
                // the failure message.
                if (messageDialog() != null) {
                    throw new AssertionError("said: " + UiTestSupport.answer("", JOptionPane.OK_OPTION));
                }
                assertEquals("Não foi encontrada nenhuma integração para a Requisição: " + avulsa.getIdentificador(), otherMessages.get(avisos));

                informar(d, integrada.getIdentificador());
                ContatoLongTextField idIntegracao = field(d, "txtIdIntegracao");
                // Waits until the dialog's integration field holds the identifier of the saved
                // integration.
                waitUntil(() -> integracao.getIdentificador().equals(idIntegracao.getLong()) || messageDialog() != null, "the integration's number");
                if (messageDialog() != null) {
                    throw new AssertionError("said: " + UiTestSupport.answer("", JOptionPane.OK_OPTION));
                }
                click(field(d, "btnConcluido"));
                waitUntil(() -> !d.isShowing(), "the search to close");
            } finally {
                // The dialog is disposed only if it is still showing, so a failed step does not
                // leave it open for the tests that follow.
                if (d.isShowing()) {
                    onEdt(d::dispose);
                }
            }
            contato.swing.ContatoTable itens = field(tela, "tblItens");
            // the screen shows the integration found as the dialog closes, on its own event
            waitUntil(() -> tela.getCurrentObject() != null && itens.getObjects().size() == 1, "the integration on screen");
            // An empty task on the event thread lets events queued before it run before the
            // assertions read the screen.
            onEdt(() -> { });
            assertEquals(integracao.getIdentificador(), ((IntegracaoRequisicao) tela.getCurrentObject()).getIdentificador());
            assertEquals(integracao.getIdentificador(), ((ContatoLongTextField) field(tela, "txtIdentificador")).getLong());
        } finally {
            onEdt(main::closeScreen);
        }
    }
}
