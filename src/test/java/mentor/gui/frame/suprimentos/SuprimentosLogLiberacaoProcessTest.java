package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.touchcomp.basementor.model.vo.ConferenciaNFTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.LogLiberacaoNotaTerceiros;

import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.awt.Window;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque.ConferenciaNFTerceirosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.logliberacao.LogLiberacaoNotaTerceiroFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The release log of third-party invoices ("Log de Liberação da Nota", an option of Conferência
 * NF Terceiros): a reason of at least 10 characters, taken with the logged user and the time, kept
 * in the release of the conference's invoice.
 */
@Order(30)
class SuprimentosLogLiberacaoProcessTest {

    /**
     * On a conference found, the option opens the log of its release: no reason is refused
     * ("Motivo é obrigatorio."), one of 9 characters too ("Observação deve possuir ao menos 10
     * caracteres."); one of 10 is taken and the dialog confirmed: the release keeps the log with
     * the logged user and a date.
     */
    @Test
    void logGuardaOMotivoComOUsuario() throws Exception {
        UiTestSupport.loggedIn();
        ConferenciaNFTerceiros c = new ConferenciaNFTerceiros();
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataCadastro(new Date());
        c.setLiberacaoNota(TelaCadastro.salvar(new LiberacaoNFTerceiros()));
        ConferenciaNFTerceiros conferencia = TelaCadastro.salvar(c);

        ConferenciaNFTerceirosFrame tela = TelaCadastro.abrir(ConferenciaNFTerceirosFrame.class);
        try {
            TelaCadastro.buscar(tela, conferencia.getIdentificador());
            SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
            AtomicReference<JDialog> janela = new AtomicReference<>();
            waitUntil(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane() instanceof LogLiberacaoNotaTerceiroFrame) {
                        janela.set((JDialog) w);
                    }
                }
                return janela.get() != null;
            }, "the release log");
            LogLiberacaoNotaTerceiroFrame log = (LogLiberacaoNotaTerceiroFrame) janela.get().getContentPane();
            ContatoToolbarItens barra = field(log, "contatoToolbarItens1");
            click(button(barra, "Novo"));
            waitUntil(() -> barra.getState() == 2, "a new log");
            ContatoTextArea motivo = field(log, "txtMotivo");
            for (String[] caso : new String[][]{{"", "Motivo é obrigatorio."}, {"Conferido", "Observação deve possuir ao menos 10 caracteres."}}) {
                onEdt(() -> motivo.setText(caso[0]));
                click(button(barra, "Salvar"));
                answer(caso[1], JOptionPane.OK_OPTION);
                assertEquals(2, barra.getState());
            }
            onEdt(() -> motivo.setText("Conferido."));
            click(button(barra, "Salvar"));
            waitUntil(() -> barra.getState() == 0, "the log kept");
            click((contato.swing.ContatoButton) field(log, "btnConfirmar"));
            waitUntil(() -> !janela.get().isShowing(), "the log closed");
            // the release is saved once the dialog closes
            LiberacaoNFTerceiros mostrada = ((ConferenciaNFTerceiros) tela.getCurrentObject()).getLiberacaoNota();
            waitUntil(() -> !mostrada.getLogLiberacao().isEmpty() && mostrada.getLogLiberacao().get(0).getIdentificador() != null, "the release saved");
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
        LiberacaoNFTerceiros liberacao = TelaCadastro.buscarNoBanco(LiberacaoNFTerceiros.class, conferencia.getLiberacaoNota().getIdentificador());
        assertEquals(1, liberacao.getLogLiberacao().size());
        LogLiberacaoNotaTerceiros lido = liberacao.getLogLiberacao().get(0);
        assertEquals("Conferido.", lido.getMotivo());
        assertEquals(StaticObjects.getUsuario().getIdentificador(), lido.getUsuario().getIdentificador());
        assertNotNull(lido.getDataModificacao());
    }
}
