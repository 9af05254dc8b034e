/*
 * Checks on the live equipment-delivery screen that a function's safety equipment is offered,
 * saved and renewed. The test builds a function, a collaborator holding it and a glove product
 * with a color grade. It also builds a stock centre and an equipment setting giving the glove 30
 * days of useful life for that function. The buscar helper starts a new delivery, fills
 * collaborator and date, and asks for the equipment due, while toolbar clicks Novo, Salvar and
 * Cancelar. A first delivery on 10/03/2026 is saved. A search on 01/04/2026 finds nothing due, and
 * one on 10/04/2026 offers the renewal, which is then cancelled.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.openScreen;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ControleEntregaEquipamento;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemControleEquipamento;
import com.touchcomp.basementor.model.vo.ItemEquipamento;
import com.touchcomp.basementor.model.vo.ParametrizacaoEquipamentoSeguranca;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.segurancatrabalho.equipamento.ControleEntregaEquipamentoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The delivery of safety equipment: what a collaborator's function requires, delivered, and
 * renewed when due.
 */
@Order(30)
class RhEquipamentoProcessTest {

    /**
     * Parses and prints the delivery and due dates as day/month/year.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Main window returned by loggedIn at the start of the test; toolbar clicks and the screen
     * state are read through it.
     */
    private MainFrame main;

    /**
     * Clicks the toolbar button with the given text.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /** A new delivery to the collaborator on the day given, with the equipment it looks up. */
    private void buscar(ControleEntregaEquipamentoFrame tela, Colaborador colaborador, String dia) throws Exception {
        // Novo must bring the body panel to state 2, which the wait names insert mode, before the
        // fields accept values.
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // Set on the event thread; the date's ParseException is wrapped because the lambda cannot
        // throw a checked exception.
        onEdt(() -> {
            try {
                ((AutoCompleteSearchEntityFrame) field(tela, "pnlColaborador")).setAndShowCurrentObject(colaborador);
                ((ContatoDateTextField) field(tela, "txtDataEntrega")).setCurrentDate(DIA.parse(dia));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Asks the screen for the equipment due to the collaborator on the chosen day.
        click((ContatoButton) field(tela, "btnPesquisarItemControleEquipamento"));
    }

    /**
     * The function's equipment never delivered is listed, due after its useful life counted from
     * the delivery day, from the stock centre of the function's setting, and saved; before it is
     * due nothing is listed (the screen says so); once due, its renewal is listed, due a useful
     * life after the former due day.
     */
    @Test
    void equipamentoDaFuncaoEntregueERenovadoNoVencimento() throws Exception {
        main = loggedIn();
        // Suffix from the clock, below 1,000,000, added to every name and to the registration
        // number.
        long marca = System.nanoTime() % 1000000;
        Date hoje = new Date();
        Funcao funcao = new Funcao();
        funcao.setDescricao("Soldador Epi " + marca);
        funcao = TelaCadastro.salvar(funcao);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Joao Epi " + marca);
        Colaborador colaborador = new Colaborador();
        colaborador.setPessoa(TelaCadastro.salvar(pessoa));
        colaborador.setEmpresa(StaticObjects.getLogedEmpresa());
        colaborador.setAtivo((short) 1);
        colaborador.setNumeroRegistro("E" + marca);
        colaborador.setDataAdmissao(DIA.parse("02/01/2026"));
        // The function links the collaborator to the equipment setting saved below, which lists
        // the glove.
        colaborador.setFuncao(funcao);
        Colaborador joao = TelaCadastro.salvar(colaborador);

        UnidadeMedida unidade = new UnidadeMedida();
        unidade.setSigla("UN");
        unidade.setDescricao("Unidade Epi " + marca);
        unidade.setDataCadastro(hoje);
        Cor cor = new Cor();
        cor.setNome("Cinza Epi " + marca);
        cor.setDataCadastro(hoje);
        Produto produto = new Produto();
        produto.setNome("Luva Epi " + marca);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(hoje);
        produto.setUnidadeMedida(TelaCadastro.salvar(unidade));
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(TelaCadastro.salvar(produto));
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(hoje);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setCor(TelaCadastro.salvar(cor));
        grade.setAtivo((short) 1);
        grade = TelaCadastro.salvar(grade);
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao("Almoxarifado Epi " + marca);
        centro.setAtivo((short) 1);
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setTipoEstProprioTerceiros((short) 0);
        centro.setTipoDisponibilidade((short) 0);
        centro.setDataCadastro(hoje);
        centro = TelaCadastro.salvar(centro);
        // The setting ties the function to the stock centre the delivered items come from.
        ParametrizacaoEquipamentoSeguranca parametrizacao = new ParametrizacaoEquipamentoSeguranca();
        parametrizacao.setFuncao(funcao);
        parametrizacao.setCentroEstoque(centro);
        ItemEquipamento luva = new ItemEquipamento();
        luva.setParametrizacaoEquipamentoSeguranca(TelaCadastro.salvar(parametrizacao));
        luva.setGradeCor(grade);
        // Useful life of 30 days, which sets every due date checked below.
        luva.setVidaUtil(30L);
        luva = TelaCadastro.salvar(luva);

        ControleEntregaEquipamentoFrame tela = (ControleEntregaEquipamentoFrame) openScreen(ControleEntregaEquipamentoFrame.class.getName());
        ContatoTable itens = field(tela, "tblItemEquipamento");
        buscar(tela, joao, "10/03/2026");
        // A message dialog also ends the wait, so a refusal fails the assertions instead of
        // waiting for rows.
        waitUntil(() -> itens.getRowCount() > 0 || messageDialog() != null, "the equipment of the function");
        List<ItemControleEquipamento> listados = itens.getObjects();
        assertEquals(1, listados.size());
        assertEquals(luva, listados.get(0).getItemEquipamento());
        assertEquals(grade, listados.get(0).getGradeCor());
        assertEquals(centro, listados.get(0).getCentroEstoque());
        // Delivered on 10/03/2026 with 30 days of life, counting the delivery day as the first: 22
        // days of March and 8 of April end on 08/04/2026.
        assertEquals("08/04/2026", DIA.format(listados.get(0).getDataVencimento()));
        // Count of messages before saving, so that only a message raised by the save ends the wait
        // below.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // Saved when the panel is back in state 0 and no longer saving; a dialog or a new message
        // also ends the wait.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the delivery to be saved");
        // Any dialog here means the save was refused; the failure text lists the other messages.
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        List<ControleEntregaEquipamento> entregas = (List<ControleEntregaEquipamento>) CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(ControleEntregaEquipamento.class), "colaborador", joao, 0, "identificador", true);
        // Exactly one delivery of the collaborator, on the chosen day, holding the glove.
        assertEquals(1, entregas.size());
        assertEquals("10/03/2026", DIA.format(entregas.get(0).getDataEntrega()));
        ItemControleEquipamento entregue = entregas.get(0).getItemControleEquipamentos().get(0);
        assertEquals(luva, entregue.getItemEquipamento());

        // On 01/04/2026 the glove is due only on 08/04, so nothing is listed; the message ends
        // with the function's text.
        buscar(tela, joao, "01/04/2026");
        assertTrue(answer("Colaborador não tem equipamentos vencidos", JOptionPane.OK_OPTION).endsWith(funcao.toString()));
        assertEquals(0, itens.getRowCount());

        // The screen stays on the same new delivery; only the date moves to 10/04/2026, past the
        // due day, and the search runs again.
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataEntrega")).setCurrentDate(DIA.parse("10/04/2026"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        click((ContatoButton) field(tela, "btnPesquisarItemControleEquipamento"));
        waitUntil(() -> itens.getRowCount() > 0 || messageDialog() != null, "the equipment due");
        listados = itens.getObjects();
        assertEquals(1, listados.size());
        // The renewal points at the item delivered before.
        assertEquals(entregue, listados.get(0).getItemAnterior());
        // Due 30 days after the former due day: 08/04/2026 plus 30 days is 08/05/2026.
        assertEquals("08/05/2026", DIA.format(listados.get(0).getDataVencimento()));
        // Cancelling, confirmed with Yes, drops the renewal unsaved and returns the panel to state
        // 0.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new delivery to be dropped");
    }
}
