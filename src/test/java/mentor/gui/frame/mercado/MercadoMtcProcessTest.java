/*
 * Tests the MTC parametrization in its tab of the MTC release screen. It saves two order
 * situations, a city and a subspecies with its species, then records whether any parametrization
 * exists before opening the screen. A new release is started from the main toolbar and a new
 * parametrization from the tab's own toolbar. If one already existed, the refusal message is
 * checked and the screen is closed. Otherwise the refusals are walked in order, each followed by
 * filling only the piece it names. The saved parametrization is then read back from a cleared
 * session.
 */
package mentor.gui.frame.mercado;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.cancelar;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;
import static mentor.gui.frame.cadastros.TelaCadastro.recusaItem;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.ParametrizacaoMTC;
import com.touchcomp.basementor.model.vo.ParametrizacaoMTCFrete;
import com.touchcomp.basementor.model.vo.ParametrizacaoMTCSubEspecie;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.SubEspecie;

import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.mercado.gestaovendas.mtc.LiberacaoMTCFrame;
import mentor.gui.frame.mercado.gestaovendas.mtc.ParametrizacaoMTCFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The MTC parametrization, in its tab of the MTC release screen: one per database.
 */
@Order(30)
class MercadoMtcProcessTest {

    /**
     * Selects the entry whose identificador equals the situation's; the match is by identificador
     * rather than by object, and nothing changes when no entry matches.
     */
    private static void escolhe(MentorComboBox cmb, SituacaoPedidos s) {
        javax.swing.ComboBoxModel modelo = cmb.getModel();
        for (int i = 0; i < modelo.getSize(); i++) {
            if (s.getIdentificador().equals(((SituacaoPedidos) modelo.getElementAt(i)).getIdentificador())) {
                cmb.setSelectedIndex(i);
            }
        }
    }

    /**
     * Parametrização MTC: with one on record a second is refused ("Já existe uma parametrização
     * cadastrada!"); otherwise it is refused without the approved and the refused order
     * situations, a freight percentage and an operational percentage, and saved with them.
     */
    @Test
    void parametrizacaoMtc() throws Exception {
        MainFrame main = loggedIn();
        // Up to nine digits of nanoTime tag this run's descriptions.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        SituacaoPedidos[] s = new SituacaoPedidos[2];
        for (int i = 0; i < 2; i++) {
            SituacaoPedidos sp = new SituacaoPedidos();
            sp.setDescricao((i == 0 ? "APROVADO MTC " : "REPROVADO MTC ") + m);
            sp.setInserirObservacao(0);
            s[i] = TelaCadastro.salvar(sp);
        }
        Cidade c = new Cidade();
        c.setDescricao("Cidade MTC " + m);
        Cidade cidade = TelaCadastro.salvar(c);
        Especie e = new Especie();
        e.setNome("Especie MTC " + m);
        e.setDataCadastro(new Date());
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        SubEspecie sub = new SubEspecie();
        sub.setNome("Sub MTC " + m);
        sub.setEspecie(TelaCadastro.salvar(e));
        sub.setDataCadastro(new Date());
        sub.setEmpresa(StaticObjects.getLogedEmpresa());
        SubEspecie subEspecie = TelaCadastro.salvar(sub);
        // Checked before the screen opens, because it decides which branch the test takes after
        // "Novo".
        boolean existia = !(CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAO(ParametrizacaoMTC.class))).isEmpty();

        LiberacaoMTCFrame tela = (LiberacaoMTCFrame) UiTestSupport.openScreen(LiberacaoMTCFrame.class.getName());
        ParametrizacaoMTCFrame param = field(tela, "pnlParametrizacao");
        ContatoToolbarItens itens = field(param, "contatoToolbarItens1");
        // The tab's own tool bar works while the release is new or edited.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        // The tab's toolbar is used only once the body panel reports state 2.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "a new release");
        click(button(itens, "Novo"));
        if (existia) {
            // answer presses OK on the dialog containing "Já existe" and returns its text for the
            // comparison.
            assertEquals("Já existe uma parametrização cadastrada!", answer("Já existe", JOptionPane.OK_OPTION));
            // Cancels the new release and closes the screen, leaving the existing parametrization
            // as it was.
            cancelar();
            fechar();
            return;
        }
        // A dialog also ends the wait, so an unexpected refusal surfaces in the following steps
        // instead of timing out.
        waitUntil(() -> itens.getState() == 2 || messageDialog() != null, "insert mode");
        MentorComboBox aprovada = field(param, "cmbSituacaoPedidosAprovada");
        MentorComboBox reprovada = field(param, "cmbSituacaoPedidosReprovada");
        // Both situations are cleared first, so the first refusal is about the approved one
        // whatever the combos held by default.
        preencher(() -> {
            aprovada.setSelectedItem(null);
            reprovada.setSelectedItem(null);
        });
        // The checks run in a fixed order (approved, refused, freight, operational); filling only
        // the piece just named exposes the next refusal each time.
        recusaItem(itens, "Informe a Situaçao de pedidos aprovada!");
        preencher(() -> escolhe(aprovada, s[0]));
        recusaItem(itens, "Informe a Situaçao de pedidos reprovada!");
        preencher(() -> escolhe(reprovada, s[1]));
        recusaItem(itens, "Informe ao menos um percentual de frete!");
        preencher(() -> {
            ParametrizacaoMTCFrete f = new ParametrizacaoMTCFrete();
            f.setCidade(cidade);
            f.setPercentualFrete(3.5);
            ((ContatoTable) field(param, "tblParametrizacaoFrete")).addRow(f);
        });
        recusaItem(itens, "Informe ao menos um percentual operacional!");
        preencher(() -> {
            ParametrizacaoMTCSubEspecie o = new ParametrizacaoMTCSubEspecie();
            o.setSubEspecie(subEspecie);
            o.setPercentualOperacional(12.0);
            ((ContatoTable) field(param, "tblParametrizacaoSubEspecie")).addRow(o);
        });
        click(button(itens, "Salvar"));
        // State 0 means the save went through; a dialog here fails the test with its text.
        waitUntil(() -> itens.getState() == 0 || messageDialog() != null, "the parametrization to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        cancelar();
        fechar();
        // Clearing the session makes the query read from the database instead of cached entities.
        CoreBdUtil.getInstance().getSession().clear();
        List<ParametrizacaoMTC> lista = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAO(ParametrizacaoMTC.class));
        // Exactly one is expected, because this point is reached only when none existed before.
        assertEquals(1, lista.size());
        ParametrizacaoMTC p = lista.get(0);
        assertEquals(s[0].getIdentificador(), p.getSituacaoPedidosAprovada().getIdentificador());
        assertEquals(s[1].getIdentificador(), p.getSituacaoPedidosReprovada().getIdentificador());
        assertEquals(3.5, p.getParametrizacaoMTCFrete().get(0).getPercentualFrete());
        assertEquals(subEspecie.getIdentificador(), p.getParametrizacaoMTCSubEspecie().get(0).getSubEspecie().getIdentificador());
    }
}
