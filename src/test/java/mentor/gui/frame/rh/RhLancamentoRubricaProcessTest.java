/*
 * Covers the screen that posts an event's value into the payroll of a union's collaborators. The
 * first test registers a union, a member collaborator, a period opening, an event and the
 * collaborator's payroll. It processes the union into rows, saves the entry, imports it through
 * the Opções menu (opcao) and checks the stored payroll with valores. It then closes the period
 * and expects the import to be refused. The second test adds a collaborator by hand through the
 * screen's search and checks that cancelling a later search keeps the row.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.openScreen;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssAberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.FechamentoPeriodo;
import com.touchcomp.basementor.model.vo.ItemLancamentoRubrica;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.LancamentoRubricaEmFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.StatusFolha;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.movimentofolha.LancamentoRubricaEmFolhaFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * A rubric entry: the union's collaborators get the event's suggested value, saved, and posted
 * into their payroll of the period opening.
 */
@Order(30)
class RhLancamentoRubricaProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /** Picks the option of the screen shown under the toolbar's "Opções" button. */
    private void opcao(String texto) throws Exception {
        // Opções opens a popup menu, and its items are looked for while that menu is showing.
        toolbar("Opções");
        JMenuItem[] item = new JMenuItem[1];
        waitUntil(() -> {
            // Polls the current menu selection path. For each popup on it, find looks for an item
            // with exactly this text, so the last popup on the path decides the result.
            for (javax.swing.MenuElement m : javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()) {
                if (m instanceof JPopupMenu) {
                    item[0] = find((JPopupMenu) m, JMenuItem.class, i -> texto.equals(i.getText()));
                }
            }
            return item[0] != null;
        }, "the option " + texto);
        click(item[0]);
    }

    /** The value items of the event in the collaborator's payroll, as stored. */
    private static List<Double> valores(MovimentoFolha folha, TipoCalculoEvento tipo) throws Exception {
        // Fresh read by primary key, so the items stored by the import are seen.
        MovimentoFolha lida = (MovimentoFolha) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(MovimentoFolha.class), folha.getIdentificador());
        List<Double> valores = new ArrayList<>();
        for (ItemMovimentoFolha i : lida.getItensMovimentoFolha()) {
            if (i.getEventoColaborador() != null && tipo.equals(i.getEventoColaborador().getTipoCalculoEvento())) {
                valores.add(i.getValor());
            }
        }
        return valores;
    }

    /**
     * Processing lists the union's collaborator with the suggested value; the entry is saved and
     * its import posts that value on the event in the collaborator's payroll of the period; once
     * the period is closed, the import is refused.
     */
    @Test
    void rubricaLancadaNaFolhaDoSindicato() throws Exception {
        main = loggedIn();
        // Per-run suffix that keeps names, the registration and the event code apart between runs.
        long marca = System.nanoTime() % 1000000;
        Pessoa entidade = new Pessoa();
        entidade.setNome("Sindicato Rubrica " + marca);
        Sindicato s = new Sindicato();
        s.setPessoa(TelaCadastro.salvar(entidade));
        Sindicato sindicato = TelaCadastro.salvar(s);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Dora Rubrica " + marca);
        Colaborador c = new Colaborador();
        c.setPessoa(TelaCadastro.salvar(pessoa));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setNumeroRegistro("R" + marca);
        // Membership in the new union is what makes this collaborator appear when the union is
        // processed.
        c.setSindicato(sindicato);
        CentroCusto cc = new CentroCusto();
        // Nine-digit cost-center code from the clock, zero-padded.
        cc.setCodigo(String.format("%09d", System.nanoTime() % 1000000000L));
        cc.setNome("Rubrica " + marca);
        cc.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setCentroCusto(TelaCadastro.salvar(cc));
        Colaborador dora = TelaCadastro.salvar(c);
        TipoCalculo mensal = new TipoCalculo();
        mensal.setDescricao("Folha rubrica " + marca);
        mensal.setTipoFolha((short) 6);
        mensal = TelaCadastro.salvar(mensal);
        AberturaPeriodo aberta = new AberturaPeriodo();
        aberta.setTipoCalculo(mensal);
        // Fixed dates, but a new opening is saved on each run, so lookups by this opening see only
        // this run's entry.
        aberta.setDataInicio(DIA.parse("01/08/2026"));
        aberta.setDataFinal(DIA.parse("31/08/2026"));
        aberta.setDataPagamento(DIA.parse("05/09/2026"));
        AberturaPeriodo agosto = TelaCadastro.salvar(aberta);
        Evento e = new Evento();
        e.setCodigo(7700000 + marca);
        e.setDescricao("Premio rubrica " + marca);
        e.setTipoEvento((short) 1);
        TipoCalculoEvento t = new TipoCalculoEvento();
        t.setEvento(TelaCadastro.salvar(e));
        t.setTipoCalculo(mensal);
        TipoCalculoEvento premio = TelaCadastro.salvar(t);
        StatusFolha status = new StatusFolha();
        status.setCodigo((short) 6);
        MovimentoFolha f = new MovimentoFolha();
        f.setAberturaPeriodo(agosto);
        f.setColaborador(dora);
        f.setEmpresa(StaticObjects.getLogedEmpresa());
        f.setStatusFolha(TelaCadastro.salvar(status));
        f.setFinalizado((short) 0);
        // The collaborator's payroll in this opening, saved as not finalized; valores reads its
        // items.
        MovimentoFolha folha = TelaCadastro.salvar(f);

        LancamentoRubricaEmFolhaFrame tela = (LancamentoRubricaEmFolhaFrame) openScreen(LancamentoRubricaEmFolhaFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // Sets the event, opening, union, value mode and a reference value of 55.0 on the event
        // thread before processing.
        onEdt(() -> {
            try {
                ((AutoCompleteSearchEntityFrame) field(tela, "pnlEvento")).setAndShowCurrentObject(premio);
                ((AutoCompleteSearchEntityFrame) field(tela, "pnlAbertura")).setAndShowCurrentObject(agosto);
                ((ContatoComboBox) field(tela, "cmbSindicato")).setSelectedItem(sindicato);
                ((ContatoRadioButton) field(tela, "rdbEventoValor")).setSelected(true);
                ((ContatoDoubleTextField) field(tela, "txtValorReferencia")).setDouble(55.0);
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        ContatoTable rubricas = field(tela, "tblRubricas");
        click((ContatoButton) field(tela, "btnProcessarLancamentos"));
        // The wait ends on the first row or on an error dialog.
        waitUntil(() -> rubricas.getRowCount() > 0 || messageDialog() != null, "the collaborators of the union");
        List<ItemLancamentoRubrica> itens = rubricas.getObjects();
        // The union is new, so its only member is the collaborator registered above, with the
        // suggested 55.0.
        assertEquals(1, itens.size());
        assertEquals(dora, itens.get(0).getColaborador());
        assertEquals(55.0, itens.get(0).getValorReferencia());
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // The save ends on state 0 with nothing saving, on a dialog, or on a new message.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the entry to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        List<LancamentoRubricaEmFolha> salvos = (List<LancamentoRubricaEmFolha>) CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(LancamentoRubricaEmFolha.class), "abertura", agosto, 0, "identificador", true);
        // Exactly one entry for this opening, carrying one collaborator line.
        assertEquals(1, salvos.size());
        assertEquals(1, salvos.get(0).getLancamentos().size());

        // Index of the first message the import shows.
        int antes = otherMessages.size();
        opcao("Importar Rubricas");
        waitUntil(() -> otherMessages.size() > antes || messageDialog() != null, "the import");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals("Lançamento das Rubricas foram feitos com sucesso!.", otherMessages.get(antes));
        // The import posted one item of 55.0 on the event in the payroll.
        assertEquals(List.of(55.0), valores(folha, premio));

        // Closing chain: a company INSS calculation linked to this opening, then an active period
        // closing that uses the calculation.
        CalculoInssAberturaPeriodo doPeriodo = new CalculoInssAberturaPeriodo();
        doPeriodo.setAberturaPeriodo(agosto);
        CalculoInssEmpresa inss = new CalculoInssEmpresa();
        inss.setEmpresa(StaticObjects.getLogedEmpresa());
        inss.getAberturasPeriodo().add(doPeriodo);
        FechamentoPeriodo fechamento = new FechamentoPeriodo();
        fechamento.setAtivo((short) 1);
        fechamento.setEmpresa(StaticObjects.getLogedEmpresa());
        fechamento.setCalculoInss(TelaCadastro.salvar(inss));
        TelaCadastro.salvar(fechamento);
        opcao("Importar Rubricas");
        // With the closing saved, the import shows the closed-period message, which is answered
        // with OK.
        answer("Não é Possivel Editar, Abertura Periodo já se encontra Fechada !", javax.swing.JOptionPane.OK_OPTION);
    }

    /**
     * Adicionar Colaborador asks first for the event; a collaborator then picked in its search gets
     * a row, which a second search, cancelled, leaves in place.
     */
    @Test
    void colaboradorAdicionadoFicaAoCancelarAPesquisa() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        // the screen opens once a union is registered
        Pessoa entidade = new Pessoa();
        entidade.setNome("Sindicato Eva " + marca);
        Sindicato s = new Sindicato();
        s.setPessoa(TelaCadastro.salvar(entidade));
        TelaCadastro.salvar(s);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Eva Rubrica " + marca);
        Colaborador c = new Colaborador();
        c.setPessoa(TelaCadastro.salvar(pessoa));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setNumeroRegistro("R" + marca);
        // This collaborator has no union and no cost center, so she can only be added by hand, not
        // by processing.
        Colaborador eva = TelaCadastro.salvar(c);
        TipoCalculo mensal = new TipoCalculo();
        mensal.setDescricao("Folha rubrica " + marca);
        Evento e = new Evento();
        e.setCodigo(7800000 + marca);
        e.setDescricao("Bonus rubrica " + marca);
        e.setTipoEvento((short) 1);
        TipoCalculoEvento t = new TipoCalculoEvento();
        t.setEvento(TelaCadastro.salvar(e));
        // The calculation type is saved inline while the event is linked to it.
        t.setTipoCalculo(TelaCadastro.salvar(mensal));
        TipoCalculoEvento bonus = TelaCadastro.salvar(t);

        LancamentoRubricaEmFolhaFrame tela = (LancamentoRubricaEmFolhaFrame) openScreen(LancamentoRubricaEmFolhaFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // The individual add button is pressed three times: with no event, with one, and again to
        // cancel a search.
        ContatoButton adicionar = field(tela, "btnAdicionarIndividual");
        click(adicionar);
        // With no event chosen yet, adding stops at a prompt for the event.
        answer("Informe o Evento a ser lançado.", javax.swing.JOptionPane.OK_OPTION);
        // Once the event and reference value are given, the same button opens the collaborator
        // search.
        onEdt(() -> {
            try {
                ((AutoCompleteSearchEntityFrame) field(tela, "pnlEvento")).setAndShowCurrentObject(bonus);
                ((ContatoDoubleTextField) field(tela, "txtValorReferencia")).setDouble(30.0);
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        ContatoTable rubricas = field(tela, "tblRubricas");
        click(adicionar);
        // Picks this collaborator by identifier in the open search.
        TelaCadastro.escolherNaPesquisa(eva.getIdentificador());
        waitUntil(() -> rubricas.getRowCount() == 1, "the collaborator's row");
        int avisos = otherMessages.size();
        click(adicionar);
        // The second search is cancelled from its own Cancelar button; the screen then shows a
        // message, which ends the next wait.
        waitUntil(() -> TelaCadastro.pesquisa() != null, "the search dialog");
        click(button(TelaCadastro.pesquisa().getContentPane(), "Cancelar"));
        waitUntil(() -> otherMessages.size() > avisos, "the search cancelled");
        // The row from the first pick stays and still holds the same collaborator.
        assertEquals(1, rubricas.getRowCount());
        assertEquals(eva, ((ItemLancamentoRubrica) rubricas.getObjects().get(0)).getColaborador());
        // Leaves insert mode without saving; the confirmation, answered yes, drops the entry.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", javax.swing.JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the entry dropped");
    }
}
