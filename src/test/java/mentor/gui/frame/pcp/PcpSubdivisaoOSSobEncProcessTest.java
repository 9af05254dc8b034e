/*
 * Tests editing the subdivisions of a made-to-order order through its screen's toolbars. Fixtures
 * are saved directly with salvar. The test then clicks the main toolbar and the subdivision
 * panel's toolbar in a fixed order: main Editar, subdivision Editar, typing, subdivision Salvar,
 * main Salvar. After each click it waits for the expected state or a message dialog, so a refusal
 * shows up as a failed assertion rather than a timeout. The states are compared as numbers: 0
 * after a save or cancel, 1 in edit mode and 2 in insert mode, as the wait labels name them.
 * Results are read back through a cleared session.
 */
package mentor.gui.frame.pcp;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;
import com.touchcomp.basementor.model.vo.NecessidadeProducao;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.util.Date;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.OrdemServicoProdSobEncFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.subdivisaoosprod.SubdivisaoOSProdSobEncFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The subdivisions of a made-to-order production order, edited on the order's screen.
 */
@Order(30)
class PcpSubdivisaoOSSobEncProcessTest {

    /**
     * An order of 8 pieces of its own in a production period, with a subdivision on a phase that
     * makes 4 an hour (a route that computes the time) and on a formulation step that takes 4 of a
     * material for 2 pieces: edited on the order's screen (Editar, then the subdivision's Editar,
     * a new description and 5 hours typed, its Salvar, then Salvar), the subdivision is saved with
     * the description, 2 hours (8 / 4) and the cell's occupation of 2 hours, and needs 16 of the
     * material.
     */
    @Test
    void editaASubdivisaoDaOrdem() throws Exception {
        MainFrame main = loggedIn();
        // PCP options are created for the logged company only when none are loaded. They are then
        // reloaded so that StaticObjects returns the saved ones.
        if (StaticObjects.getOpcoesPCP() == null) {
            OpcoesPCP opcoes = new OpcoesPCP();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            salvar(opcoes);
            StaticObjects.reloadOpcoesPCP();
        }
        String m = "SUBOS " + System.nanoTime() % 1000000000L;
        CelulaProdutiva c = new CelulaProdutiva();
        c.setDescricao("Torno " + m);
        c.setAtivo((short) 1);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataCadastro(new Date());
        // The cell is saved first, because both the phase and the expected occupation refer to it.
        CelulaProdutiva celula = salvar(c);
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setDescricao("Roteiro " + m);
        roteiro.setEmpresa(StaticObjects.getLogedEmpresa());
        roteiro.setAtivo((short) 1);
        roteiro.setDataCadastro(new Date());
        // The flag is left at 0. The final check of 2 hours, rather than the 5 typed, relies on
        // the hours being computed from the phase.
        roteiro.setNaoCalcTempoInfMan((short) 0);
        FaseProdutiva nova = new FaseProdutiva();
        nova.setRoteiroProducao(roteiro);
        nova.setCelulaProdutiva(celula);
        nova.setAtivo((short) 1);
        nova.setNumeroOrdem((short) 1);
        // At 4 pieces an hour, the order's 8 pieces take 8 / 4 = 2 hours, the value checked for
        // both the subdivision and the cell occupation.
        nova.setQtdePorHora(4.0);
        roteiro.getFasesProdutivas().add(nova);
        // The phase is taken from the saved route, so the subdivision refers to the saved phase.
        FaseProdutiva fase = salvar(roteiro).getFasesProdutivas().get(0);
        GradeCor material = PcpOrdemServicoProcessTest.gradeSobEncomenda("Barra " + m);
        FormulacaoFases fases = new FormulacaoFases();
        fases.setDescricao("Fases " + m);
        fases.setEmpresa(StaticObjects.getLogedEmpresa());
        fases.setAtivo((short) 1);
        fases.setDataCadastro(new Date());
        ItemFormulacaoFases passo = new ItemFormulacaoFases();
        passo.setDescricao("Tornear " + m);
        passo.setFormulacaoFases(fases);
        ItemFormFasesProdutivas usa = new ItemFormFasesProdutivas();
        usa.setItemFormulacaoFase(passo);
        usa.setGradeCor(material);
        // The step uses 4 of the material for a reference quantity of 2 pieces. For 8 pieces that
        // is 8 / 2 × 4 = 16, the need checked at the end.
        usa.setQuantidade(4.0);
        usa.setQuantidadeRef(2.0);
        passo.getItensFormFasesProdutivas().add(usa);
        fases.getItemFormulacaoFases().add(passo);
        ItemFormulacaoFases daFormulacao = salvar(fases).getItemFormulacaoFases().get(0);
        PeriodoProducao p = new PeriodoProducao();
        p.setDescricao("Periodo " + m);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setAtivo((short) 1);
        p.setDataCadastro(new Date());
        p.setDataInicial(new Date());
        // 30L keeps the product in long arithmetic: 30 days is 2,592,000,000 ms, past the int
        // maximum of 2,147,483,647.
        p.setDataFinal(new Date(System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000));
        PeriodoProducao periodo = salvar(p);
        OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
        os.setCodigo(System.nanoTime() % 1000000000L);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setDataPrevInicio(new Date());
        os.setQuantidadePrevProd(8.0);
        os.setPeriodoProducao(periodo);
        os.setGradeCor(PcpOrdemServicoProcessTest.gradeSobEncomenda("Eixo " + m));
        SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
        sub.setOrdemServicoProdSobEnc(os);
        sub.setNrOrdem((short) 1);
        sub.setDescricao("Tornear " + m);
        sub.setFaseProdutiva(fase);
        sub.setItemFormulacaoFases(daFormulacao);
        // One hour is only a starting value; after the edit the test expects 2.
        sub.setHorasPrevistas(1.0);
        sub.setDataPrevFechamento(new Date());
        os.getSubDivisoesOS().add(sub);
        Long id = salvar(os).getIdentificador();

        OrdemServicoProdSobEncFrame tela = (OrdemServicoProdSobEncFrame) UiTestSupport.openScreen(OrdemServicoProdSobEncFrame.class.getName());
        // The order is loaded on the event thread, and the test then waits until the screen holds
        // it.
        onEdt(() -> tela.findFromPrimaryKey(id));
        waitUntil(() -> tela.getCurrentObject() != null, "the order shown");
        SubdivisaoOSProdSobEncFrame subdivisoes = field(tela, "pnlSubdivisoes");
        ContatoTextArea descricao = field(subdivisoes, "txtDescricao");
        // Waiting for the subdivision's description makes sure the panel shows the loaded order
        // before Editar is clicked.
        waitUntil(() -> ("Tornear " + m).equals(descricao.getText()), "the order's subdivision shown");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Editar"));
        // The wait also stops on a message dialog, so a refusal is reported by the next assertion,
        // with otherMessages, instead of timing out.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1 || messageDialog() != null, "edit mode");
        assertNull(messageDialog(), () -> "Editar refused: " + otherMessages);
        ContatoToolbarItens barra = field(subdivisoes, "contatoToolbarItens1");
        // The subdivision's Editar is awaited until enabled, after the main screen has entered
        // edit mode, and only then clicked.
        waitUntil(() -> button(barra, "Editar").isEnabled(), "the subdivision's Editar");
        click(button(barra, "Editar"));
        waitUntil(() -> barra.getState() == 1 || messageDialog() != null, "the subdivision in edit mode");
        assertNull(messageDialog(), () -> "the subdivision's Editar refused: " + otherMessages);
        // The description and hours are typed on the event thread. The field lookup throws a
        // checked exception, which is rethrown unchecked inside the Runnable.
        onEdt(() -> {
            descricao.setText("Tornear e polir " + m);
            try {
                ((ContatoDoubleTextField) field(subdivisoes, "txtHorasExecucao")).setDouble(5.0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(barra, "Salvar"));
        waitUntil(() -> barra.getState() == 0 || messageDialog() != null, "the subdivision confirmed");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // Counting the messages before saving lets the check after the save prove that the main
        // Salvar added none.
        int avisos = otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "the order saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        onEdt(main::closeScreen);

        // Clearing the session makes get read the order from the database rather than the objects
        // cached by the earlier saves.
        CoreBdUtil.getInstance().getSession().clear();
        OrdemServicoProdSobEnc salva = CoreBdUtil.getInstance().getSession().get(OrdemServicoProdSobEnc.class, id);
        assertEquals(1, salva.getSubDivisoesOS().size());
        SubdivisaoOSProdSobEnc editada = salva.getSubDivisoesOS().get(0);
        assertEquals("Tornear e polir " + m, editada.getDescricao());
        // 5 was typed but 2 is saved, computed as 8 pieces at 4 an hour.
        assertEquals(2.0, editada.getHorasPrevistas(), 0.001);
        assertEquals(1, editada.getPrevOcupCelProdutiva().size());
        PrevOcupCelulaProdutiva ocupacao = editada.getPrevOcupCelProdutiva().get(0);
        assertEquals(celula.getIdentificador(), ocupacao.getCelulaProdutiva().getIdentificador());
        // The occupation must be on the route's cell and also be 2 hours.
        assertEquals(2.0, ocupacao.getNumeroHoras(), 0.001);
        assertEquals(1, editada.getNecessidadeProducao().size());
        NecessidadeProducao necessidade = editada.getNecessidadeProducao().get(0);
        assertEquals(material.getIdentificador(), necessidade.getGradeCor().getIdentificador());
        // 16 = 8 pieces / 2 per reference × 4.
        assertEquals(16.0, necessidade.getQuantidade(), 0.001);
    }

    /**
     * A new order whose expected quantity is left blank (read as 0): the subdivision's Novo is
     * refused with the screen's message ("Primeiro informe a quantidade prevista para produção.").
     */
    @Test
    void novaSubdivisaoPedeAQuantidadeDaOrdem() throws Exception {
        MainFrame main = loggedIn();
        OrdemServicoProdSobEncFrame tela = (OrdemServicoProdSobEncFrame) UiTestSupport.openScreen(OrdemServicoProdSobEncFrame.class.getName());
        // Novo on the main toolbar starts a new order, leaving its expected quantity blank.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        SubdivisaoOSProdSobEncFrame subdivisoes = field(tela, "pnlSubdivisoes");
        ContatoToolbarItens barra = field(subdivisoes, "contatoToolbarItens1");
        waitUntil(() -> button(barra, "Novo").isEnabled(), "the subdivision's Novo");
        click(button(barra, "Novo"));
        // The subdivision's Novo must raise the dialog with this text, which is answered with OK.
        answer("Primeiro informe a quantidade prevista para produção.", JOptionPane.OK_OPTION);
        // After the refusal, the subdivision toolbar must not be in insert state 2.
        assertNotEquals(2, barra.getState());
        // Cancelling and confirming drops the unsaved order, so the screen is back in state 0
        // before it is closed.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the order to be dropped");
        onEdt(main::closeScreen);
    }
}
