/*
 * Tests the CT-e billing lot screen in two ways. The first test edits a lot's CT-e through the
 * dialog that a double click opens and checks that saving the lot stores the change. The second
 * checks that picking a CT-e already in the lot again leaves one row. Each test stores its data
 * directly, opens the lot screen, finds the lot and enters edit mode, then saves or cancels, and
 * closes the screen in a finally block. The dialogo helper reports whether the CT-e dialog is
 * showing, and descrito stores a described record.
 */
package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.VersaoCTe;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.cte.CteFrame;
import mentor.gui.frame.transportador.cte.EditCTeFrameDialog;
import mentor.gui.frame.transportador.cte.EditarCTeFrame;
import mentor.gui.frame.transportador.lotefaturamentocte.LoteFaturamentoCTeFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The CT-e billing lot's CT-e edited from the lot ({@link EditCTeFrameDialog} over the CT-e
 * screen's panel).
 */
@Order(30)
class TransportadorLoteCteEdicaoProcessTest {

    /**
     * Looks through all open windows and returns the first showing EditCTeFrameDialog. It returns
     * null when none is showing, which is how the waits below tell that the dialog has opened and,
     * later, that it has closed.
     */
    private static EditCTeFrameDialog dialogo() {
        for (Window w : Window.getWindows()) {
            if (w instanceof EditCTeFrameDialog && w.isShowing()) {
                return (EditCTeFrameDialog) w;
            }
        }
        return null;
    }

    /**
     * The "descricao" property is set through commons-beanutils, so one helper serves Cidade,
     * NaturezaOperacao and ComponenteFrete. A record type without that writable property makes
     * PropertyUtils throw.
     */
    private static <T> T descrito(T vo, String descricao) throws Exception {
        org.apache.commons.beanutils.PropertyUtils.setProperty(vo, "descricao", descricao);
        return TelaCadastro.salvar(vo);
    }

    /**
     * A CT-e lot not yet sent holding a CT-e complete for the CT-e screen (nature of operation,
     * sender/recipient, taker, cities and a freight component of 300), edited on the lot's
     * screen: a double click on the CT-e opens it in the CT-e dialog ({@link EditCTeFrameDialog});
     * Editar, the observation typed and Salvar keep it in the dialog's list, Fechar gives it back
     * to the lot, and Salvar of the lot stores the CT-e with that observation.
     */
    @Test
    void editaOCteDoLoteDeFaturamento() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        // Billing options are created only when the logged company has none.
        if (StaticObjects.getOpcoesFaturamentoTransp() == null) {
            OpcoesFaturamentoTransp opcoes = new OpcoesFaturamentoTransp();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setTipoAmbiente((short) 2);
            TelaCadastro.salvar(opcoes);
            StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        }
        Cte cte = TransportadorProcessTest.cteDe(300.0);
        RemetenteDestinatarioFrete par = new RemetenteDestinatarioFrete();
        par.setEmpresa(StaticObjects.getLogedEmpresa());
        par.setAtivo((short) 1);
        // The sender/recipient pair takes the CT-e's own taker.
        par.setTomador(cte.getClienteTomador());
        cte.setRemetenteDestinatario(TelaCadastro.salvar(par));
        cte.setNaturezaOperacao(descrito(new NaturezaOperacao(), "PRESTACAO LOTE " + m));
        cte.setCidadeInicio(descrito(new Cidade(), "ORIGEM LOTE " + m));
        cte.setCidadeFim(descrito(new Cidade(), "DESTINO LOTE " + m));
        ComponenteFrete c = new ComponenteFrete();
        c.setAtivo((short) 1);
        c.setInformarManualmente((short) 1);
        // The item is linked in both directions, to the CT-e and in the CT-e's item list, so
        // saving the CT-e carries the item. Its value of 300 matches the service and receivable
        // values set below.
        ItemCte item = new ItemCte();
        item.setComponenteFrete(descrito(c, "FRETE LOTE " + m));
        item.setValor(300.0);
        item.setCte(cte);
        cte.getItemCte().add(item);
        cte.setVrPrestacao(300.0);
        cte.setVrReceber(300.0);
        cte = TelaCadastro.salvar(cte);
        VersaoCTe versao = new VersaoCTe();
        versao.setCodigo("3.00");
        // The lot is marked as not sent (0) and holds a mutable list with only this CT-e.
        LoteFaturamentoCTe l = new LoteFaturamentoCTe();
        l.setDataEmissao(new Date());
        l.setEnviadoReceita((short) 0);
        l.setVersaoCTe(TelaCadastro.salvar(versao));
        l.setCtes(new ArrayList<>(Arrays.asList(cte)));
        LoteFaturamentoCTe lote = TelaCadastro.salvar(l);
        String observacao = "OBSERVACAO LOTE " + m;
        TransportadorCteComponentesProcessTest.cfopDoCte();

        LoteFaturamentoCTeFrame tela = TelaCadastro.abrir(LoteFaturamentoCTeFrame.class);
        // The finally block closes the screen even when a wait or an assertion fails.
        try {
            TelaCadastro.buscar(tela, lote.getIdentificador());
            TelaCadastro.editar();
            ContatoTable ctes = field(tela, "tblCtes");
            // The double click must land on a row that already exists, so the test first waits for
            // the table to show the lot's single CT-e.
            waitUntil(() -> ctes.getRowCount() == 1, "the lot's CT-e");
            // A double click is built by hand as a MOUSE_CLICKED event with a click count of 2,
            // one pixel inside the first cell. It is posted with invokeLater so the test thread
            // goes on to wait for the dialog instead of waiting on the click handler.
            SwingUtilities.invokeLater(() -> {
                Rectangle r = ctes.getCellRect(0, 0, true);
                ctes.dispatchEvent(new MouseEvent(ctes, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                        r.x + 1, r.y + 1, 2, false, MouseEvent.BUTTON1));
            });
            // A message dialog at this point means the CT-e did not open. The test closes that
            // message and fails with what answer returns.
            waitUntil(() -> dialogo() != null || messageDialog() != null, "the CT-e dialog");
            if (messageDialog() != null) {
                fail(answer("", JOptionPane.OK_OPTION));
            }
            EditCTeFrameDialog dialogo = dialogo();
            // The observation field is reached through nested fields: the dialog holds the edit
            // panel, the panel holds its toolbar and the CT-e frame, and the frame holds the
            // observation field.
            EditarCTeFrame editar = field(dialogo, "pnlEditCteFrame1");
            ContatoToolbarItens barra = field(editar, "contatoToolbar");
            CteFrame frame = field(editar, "frame");
            ContatoTextField obs = field(frame, "txtObservacao");
            click(button(barra, "Editar"));
            waitUntil(obs::isEnabled, "the observation open to edit");
            onEdt(() -> obs.setText(observacao));
            AbstractButton salvar = button(barra, "Salvar");
            click(salvar);
            // A disabled Salvar means the dialog accepted the save. A message means it was
            // refused, and the test then fails with that message.
            waitUntil(() -> !salvar.isEnabled() || messageDialog() != null, "the CT-e kept in the list");
            if (messageDialog() != null) {
                fail(answer("", JOptionPane.OK_OPTION));
            }
            // btnCancelar closes the dialog and hands the edited CT-e back to the lot. Only the
            // lot's save below writes it to the database.
            click(field(dialogo, "btnCancelar"));
            waitUntil(() -> dialogo() == null, "the CT-e dialog closed");
            TelaCadastro.salva(tela);
            // Clearing the session makes the CT-e be read again from the database, not taken from
            // the instance the session already holds.
            CoreBdUtil.getInstance().getSession().clear();
            Cte lido = TelaCadastro.buscarNoBanco(Cte.class, cte.getIdentificador());
            // The observation is stored as observacaoGeral. The service value stays at 300, and
            // the lot stays not sent.
            assertEquals(observacao, lido.getObservacaoGeral());
            assertEquals(300.0, lido.getVrPrestacao(), 0.001);
            assertEquals((short) 0, (short) TelaCadastro.buscarNoBanco(LoteFaturamentoCTe.class, lote.getIdentificador()).getEnviadoReceita());
        } finally {
            onEdt(main::closeScreen);
        }
    }

    /**
     * A CT-e lot not yet sent, opened to edit: its CT-e picked again in the lot's search stays
     * once in the lot's table.
     */
    @Test
    void cteDoLotePesquisadoDeNovoFicaUmaVez() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        Cte cte = TransportadorProcessTest.cteDe(300.0);
        VersaoCTe versao = new VersaoCTe();
        versao.setCodigo("3.00");
        LoteFaturamentoCTe l = new LoteFaturamentoCTe();
        l.setDataEmissao(new Date());
        l.setEnviadoReceita((short) 0);
        l.setVersaoCTe(TelaCadastro.salvar(versao));
        // This lot holds the CT-e from the start, so the search below picks a CT-e that is already
        // in the table.
        l.setCtes(new ArrayList<>(Arrays.asList(cte)));
        LoteFaturamentoCTe lote = TelaCadastro.salvar(l);

        LoteFaturamentoCTeFrame tela = TelaCadastro.abrir(LoteFaturamentoCTeFrame.class);
        try {
            TelaCadastro.buscar(tela, lote.getIdentificador());
            TelaCadastro.editar();
            ContatoTable ctes = field(tela, "tblCtes");
            waitUntil(() -> ctes.getRowCount() == 1, "the lot's CT-e");
            TelaCadastro.pesquisarPorId(field(tela, "btnPesquisar"), cte.getIdentificador());
            // The row count must stay at one after the CT-e is picked a second time.
            assertEquals(1, ctes.getRowCount());
            // Cancelling leaves the stored lot as it was.
            TelaCadastro.cancelar();
        } finally {
            onEdt(main::closeScreen);
        }
    }
}
