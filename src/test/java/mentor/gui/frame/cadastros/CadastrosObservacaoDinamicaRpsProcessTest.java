/*
 * Drives the RPS screen to check that a dynamic observation's user token fills its text. It first
 * seeds a payment condition when the database has none, and saves an observation whose text holds
 * the single token @aux.contrato@. It then opens the screen, types the observation's code into the
 * observation panel and checks the listed token and the rewritten text. The new RPS is cancelled
 * rather than saved, and the screen is closed.
 */
package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.cancelar;
import static mentor.gui.frame.cadastros.TelaCadastro.digitarId;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ObjectObsDinamica;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import mentor.gui.frame.cadastros.objectobsdinamica.ObjectObsDinamicaPanelFrame;
import mentor.gui.frame.fiscal.FiscalRpsProcessTest;
import mentor.gui.frame.fiscal.nfeservico.RpsFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * A dynamic observation (Observação dinâmica) filled in on a document: the observation panel of
 * the RPS screen.
 */
@Order(30)
class CadastrosObservacaoDinamicaRpsProcessTest {

    /**
     * RPS, observation panel: the dynamic observation typed by its code lists its user token
     * (aux.contrato) and shows its text; the token's value typed in the table is put into the
     * text at once. The RPS is then dropped.
     */
    @Test
    void observacaoDinamicaComValorDoUsuario() throws Exception {
        // The mark m is appended to every description and typed value below, and the expected
        // texts are built from the same m.
        String m = marca();
        TelaCadastro.main();
        FiscalRpsProcessTest.opcoesNfse();
        // A payment condition is inserted only when the query finds none of any kind, so a
        // database that already has one is left untouched.
        if (CoreBdUtil.getInstance().getSession().createQuery("from CondicoesPagamento").list().isEmpty()) {
            CondicoesPagamento condicao = new CondicoesPagamento();
            condicao.setNome("A VISTA " + m);
            condicao.setNumeroParcelas(1);
            condicao.setAtivo((short) 1);
            condicao.setEntradaSaida("S");
            salvar(condicao);
        }
        ObjectObsDinamica o = new ObjectObsDinamica();
        o.setDescricao("OBS RPS " + m);
        // The text has exactly one token between @ signs; for m = "X" the panel should turn it
        // into "Servico do contrato CT-X".
        o.setObservacao("Servico do contrato @aux.contrato@");
        // Only the saved copy has the identifier, which is typed into the panel and compared at
        // the end.
        ObjectObsDinamica obs = salvar(o);

        RpsFrame tela = abrir(RpsFrame.class);
        novo();
        // Components are read by their private field names, so renaming pnlOBSDinamica, tblTokens,
        // txtObservacao or pnlObservacao in the frames breaks this test.
        ObjectObsDinamicaPanelFrame painel = field(tela, "pnlOBSDinamica");
        ContatoTable tokens = field(painel, "tblTokens");
        ContatoTextArea texto = field(painel, "txtObservacao");
        digitarId(field(painel, "pnlObservacao"), obs.getIdentificador());
        // The token row appears only after the typed code is looked up, so the test waits for one
        // row before reading column 0.
        waitUntil(() -> tokens.getRowCount() == 1, "the observation's token listed");
        assertEquals("aux.contrato", tokens.getModel().getValueAt(0, 0));
        // Column 1 holds the user's value; the text is expected to change from this model update
        // alone, with no further event.
        preencher(() -> tokens.getModel().setValueAt("CT-" + m, 0, 1));
        assertEquals("Servico do contrato CT-" + m, texto.getText());
        assertEquals(obs.getIdentificador(), painel.getObservacao().getIdentificador());
        // The RPS in edit is discarded before the screen is closed.
        cancelar();
        fechar();
    }
}
