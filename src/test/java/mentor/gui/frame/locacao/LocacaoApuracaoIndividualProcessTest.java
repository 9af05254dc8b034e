/*
 * Holds three tests of the individual rental assessment screen, each building its own records
 * through TelaCadastro.salvar before opening the screen. The first stores an assessment whose
 * asset has one manual charge, edits it through the contract, asset and event tables, and reloads
 * it to check that the charge was replaced by the added event. The second builds a contract with a
 * storage item and expects Apurar to report nothing to assess. The third stores assessments for
 * two consecutively numbered contracts and checks that the search by number loads only those of
 * the first.
 */
package mentor.gui.frame.locacao;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.ApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBem;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBemEvento;
import com.touchcomp.basementor.model.vo.AvaliadorExpFormulas;
import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.ContratoLocacaoBem;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.EventoCobrancaLocacao;
import com.touchcomp.basementor.model.vo.ItemContratoLocacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoItemContratoLocacao;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.businessintelligence.BusinessIntelligenceProcessTest;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.estoque.EstoqueProcessTest;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.locacao.apuracaolocacao.PesquisarApuracaoPorContratoAuxFrame;
import mentor.gui.frame.locacao.apuracaolocacaoindividual.ApuracaoLocacaoIndividualFrame;
import mentor.gui.frame.locacao.apuracaolocacaoindividual.BensEventosEditFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The individual rental assessment ("Apuracao Locacao Individual"), opened from the rental menu: an
 * assessed contract shows its assets, and the asset picked shows its charge events, which the user
 * edits (adds a manual event, removes a manual charge) before saving the assessment; its option
 * Pesquisar por Contrato brings the assessments of a contract.
 */
@Order(30)
class LocacaoApuracaoIndividualProcessTest {

    /**
     * An assessment of a contract whose asset has a manual charge (kind 4) of 30.00: in edit mode
     * the contract and the asset picked list that charge; "Adicionar" adds a new event to the
     * asset, the charge is removed ("Remover os itens?"), the new event gets its note, and the
     * assessment saved holds the asset with the new event only.
     */
    @Test
    void editsTheEventsOfAnAssessedAsset() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // Full nanoTime as suffix, so the asset name belongs to this run and can be matched in the
        // asset table.
        String marca = "APURACAO " + System.nanoTime();
        Date hoje = new Date();
        Equipamento e = new Equipamento();
        e.setNome("GUINDASTE " + marca);
        e.setAtivo((short) 1);
        e.setDataCadastro(hoje);
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        // The equipment is saved on its own first, so the contract asset below refers to the
        // stored instance.
        Equipamento equipamento = TelaCadastro.salvar(e);
        ContratoLocacao c = new ContratoLocacao();
        c.setNumeroContrato(System.nanoTime() % 1000000000L);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataCadastro(hoje);
        c.setDataEmissao(hoje);
        c.setDataInicialVigencia(hoje);
        c.setPreContrato((short) 0);
        c.setTipoContrato((short) 0);
        ContratoLocacao contrato = TelaCadastro.salvar(c);
        ContratoLocacaoBem b = new ContratoLocacaoBem();
        b.setAtivo(equipamento);
        b.setDataInicial(hoje);
        // Kind 4 is the manual charge; the event points back to the asset and is saved together
        // with it.
        EventoCobrancaLocacao ev = new EventoCobrancaLocacao();
        ev.setContratoLocacaoBem(b);
        ev.setTipoCobrancaLocacao((short) 4);
        ev.setValor(30.0);
        b.getEventoCobrancaLocacao().add(ev);
        ContratoLocacaoBem bemContrato = TelaCadastro.salvar(b);
        // The charge event is taken from the saved asset, so the assessment below refers to the
        // stored event.
        EventoCobrancaLocacao manual = bemContrato.getEventoCobrancaLocacao().get(0);

        ApuracaoLocacao apuracao = new ApuracaoLocacao();
        apuracao.setEmpresa(StaticObjects.getLogedEmpresa());
        apuracao.setDataApuracao(hoje);
        apuracao.setDataEmissao(hoje);
        apuracao.setDataVencimento(hoje);
        // Each level of the assessment (assessment, assessed contract, asset, charge) is linked
        // both ways, and the whole tree is saved from the top in one call.
        ApuracaoLocacaoContrato apurado = new ApuracaoLocacaoContrato();
        apurado.setApuracaoLocacao(apuracao);
        apurado.setContratoLocacao(contrato);
        ApuracaoLocacaoContratoBem bem = new ApuracaoLocacaoContratoBem();
        bem.setApuracaoLocacaoContrato(apurado);
        bem.setContratoLocacaoBem(bemContrato);
        ApuracaoLocacaoContratoBemEvento cobranca = new ApuracaoLocacaoContratoBemEvento();
        cobranca.setApuracaoLocacaoContratoBem(bem);
        cobranca.setEventoCobrancaLocacao(manual);
        // Value, total and net are all 30.00 with no discount, matching the contract charge.
        cobranca.setValor(30.0);
        cobranca.setValorTotal(30.0);
        cobranca.setValorDesconto(0.0);
        cobranca.setValorTotalLiquido(30.0);
        bem.getApuracaoLocacaoContratoBemEvento().add(cobranca);
        apurado.getApuracaoLocacaoContratoBem().add(bem);
        apuracao.getApuracaoLocacaoContrato().add(apurado);
        Long id = TelaCadastro.salvar(apuracao).getIdentificador();

        ApuracaoLocacaoIndividualFrame tela = (ApuracaoLocacaoIndividualFrame) UiTestSupport
                .openScreen(ApuracaoLocacaoIndividualFrame.class.getName());
        try {
            AtomicReference<Object> achado = new AtomicReference<>();
            // The lookup runs on the event thread without blocking; the test polls achado and also
            // stops on a dialog, whose text then fails the test.
            SwingUtilities.invokeLater(() -> {
                tela.findFromPrimaryKey(id);
                achado.set(tela.getCurrentObject());
            });
            waitUntil(() -> achado.get() != null || UiTestSupport.messageDialog() != null, "the assessment found");
            if (UiTestSupport.messageDialog() != null) {
                fail(UiTestSupport.answer("", JOptionPane.OK_OPTION));
            }
            click(button(main.getBodyScroolPanel().getPanelToolbars(), "Editar"));
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");

            ContatoTable contratos = field(tela, "tblApuracaoLocacaoContrato");
            BensEventosEditFrame painel = field(tela, "pnlBensEventos");
            ContatoTable bens = painel.getBensTable();
            ContatoTable eventos = painel.getEventosTable();
            // Selecting the contract row fills the asset table, and selecting the asset row fills
            // its events; each wait confirms that the previous selection took effect.
            waitUntil(() -> contratos.getRowCount() == 1, "the assessed contract");
            onEdt(() -> contratos.getSelectionModel().setSelectionInterval(0, 0));
            waitUntil(() -> bens.getRowCount() == 1, "the asset of the contract");
            AtomicReference<Object> nome = new AtomicReference<>();
            // Column 2 of the asset table holds the equipment name, read on the event thread.
            onEdt(() -> nome.set(bens.getModel().getValueAt(0, 2)));
            assertEquals("GUINDASTE " + marca, nome.get());
            onEdt(() -> bens.getSelectionModel().setSelectionInterval(0, 0));
            waitUntil(() -> eventos.getRowCount() == 1, "the charge of the asset");

            // After Adicionar there are two rows: the original charge and a new event.
            click(button(painel, "Adicionar"));
            waitUntil(() -> eventos.getRowCount() == 2, "the event added");
            onEdt(() -> {
                // Finds the original charge as the first row linked to a contract charge event.
                // The added event must have no such link, as the check after saving confirms.
                int linha = eventos.getObjects().indexOf(eventos.getObjects().stream()
                        .filter(o -> ((ApuracaoLocacaoContratoBemEvento) o).getEventoCobrancaLocacao() != null).findFirst().orElseThrow());
                eventos.getSelectionModel().setSelectionInterval(linha, linha);
            });
            click(button(painel, "Remover"));
            // Removing asks for confirmation; answering Yes must leave one row, the added event.
            UiTestSupport.answer("Remover os itens?", JOptionPane.YES_OPTION);
            waitUntil(() -> eventos.getRowCount() == 1, "the charge removed");
            // Column 2 of the event table is the note, read back through getObservacao after
            // saving.
            onEdt(() -> eventos.getModel().setValueAt("AVULSO " + marca, 0, 2));

            click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
            // Saved when the screen returns to state 0 with saving finished; a dialog instead
            // fails the test with its text.
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || UiTestSupport.messageDialog() != null, "the assessment saved");
            if (UiTestSupport.messageDialog() != null) {
                fail(UiTestSupport.answer("", JOptionPane.OK_OPTION));
            }
            // Session cleared so the reloaded assessment reflects the database.
            CoreBdUtil.getInstance().getSession().clear();
            ApuracaoLocacao lida = (ApuracaoLocacao) CoreService.simpleFindByPrimaryKey(
                    CoreDAOFactory.getInstance().getDAO(ApuracaoLocacao.class), id);
            ApuracaoLocacaoContratoBem bemLido = lida.getApuracaoLocacaoContrato().get(0).getApuracaoLocacaoContratoBem().get(0);
            assertEquals(1, bemLido.getApuracaoLocacaoContratoBemEvento().size());
            ApuracaoLocacaoContratoBemEvento novo = bemLido.getApuracaoLocacaoContratoBemEvento().get(0);
            assertNull(novo.getEventoCobrancaLocacao());
            assertEquals("AVULSO " + marca, novo.getObservacao());
        } finally {
            // If a step failed mid-edit, the edit is cancelled and its confirmation answered, so
            // the screen is left in state 0 before it is closed.
            if (main.getBodyPanel().getCurrentState() != 0) {
                click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
                UiTestSupport.answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
            }
            onEdt(main::closeScreen);
        }
    }

    /**
     * Apurar, on a new assessment, of a contract whose only item is a storage one (kind 4) charged
     * on the entries of the renter's product (its evaluator's condition @0@): the renter has no
     * stock adjustment of it, so the screen says there is nothing to assess.
     */
    @Test
    void apuraAEntradaDoArmazemDoLocatario() throws Exception {
        UiTestSupport.loggedIn();
        String marca = "ARMAZEM " + System.nanoTime();
        Date hoje = new Date();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("LOCATARIO " + marca);
        // The renter is a tomador built on a saved person; it is itself saved when set on the
        // contract.
        TomadorPrestadorRps tomador = new TomadorPrestadorRps();
        tomador.setPessoa(TelaCadastro.salvar(pessoa));
        AvaliadorExpressoes a = new AvaliadorExpressoes();
        a.setDescricao("ENTRADA " + marca);
        AvaliadorExpFormulas formula = new AvaliadorExpFormulas();
        formula.setAvaliadorExpressoes(a);
        // Formula with condition @0@ and result 1; the evaluator is saved with it when set on the
        // item.
        formula.setCondAplicacao("@0@");
        formula.setFormula("1");
        a.getFormulas().add(formula);
        TipoItemContratoLocacao tipo = new TipoItemContratoLocacao();
        // Item kind coded 4, the storage kind named in the test's description.
        tipo.setCodigo("4");
        ContratoLocacao c = new ContratoLocacao();
        c.setNumeroContrato(System.nanoTime() % 1000000000L);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setTomador(TelaCadastro.salvar(tomador));
        c.setDataCadastro(hoje);
        c.setDataEmissao(hoje);
        c.setDataInicialVigencia(hoje);
        c.setPreContrato((short) 0);
        c.setTipoContrato((short) 0);
        ItemContratoLocacao item = new ItemContratoLocacao();
        item.setContratoLocacao(c);
        item.setTipoItemContratoLocacao(TelaCadastro.salvar(tipo));
        // The product comes from a new stock grid made by EstoqueProcessTest. No stock adjustment
        // of it is made for the renter, so there is nothing to assess.
        item.setProduto(EstoqueProcessTest.grade("GRAO " + marca).getProdutoGrade().getProduto());
        item.setAvaliadorExpressoes(TelaCadastro.salvar(a));
        c.getItensContratoLocacao().add(item);
        ContratoLocacao contrato = TelaCadastro.salvar(c);

        ApuracaoLocacaoIndividualFrame tela = TelaCadastro.abrir(ApuracaoLocacaoIndividualFrame.class);
        try {
            // New record, then the contract chosen in its panel, then the four dates all set to
            // today, giving a one-day period.
            TelaCadastro.novo();
            TelaCadastro.escolher(tela, "pnlContratoLocacao", contrato);
            TelaCadastro.preencher(() -> {
                for (String data : new String[]{"txtDataApuracao", "txtPeriodo", "txtDataInicial", "txtDataFinal"}) {
                    ((ContatoDateTextField) field(tela, data)).setCurrentDate(hoje);
                }
            });
            click((AbstractButton) field(tela, "btnApurar"));
            // answer dismisses the dialog and returns its text, which must be exactly this
            // message.
            assertEquals("Nada a apurar para o contrato no período.", UiTestSupport.answer("", JOptionPane.OK_OPTION));
            // The new record is cancelled, so nothing is stored before the screen closes.
            TelaCadastro.cancelar();
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * Stores an assessment dated today with one assessed contract and no assets; each call makes a
     * new record with its own id.
     */
    private static ApuracaoLocacao apuracao(ContratoLocacao contrato) throws Exception {
        ApuracaoLocacao apuracao = new ApuracaoLocacao();
        apuracao.setEmpresa(StaticObjects.getLogedEmpresa());
        apuracao.setDataApuracao(new Date());
        apuracao.setDataEmissao(new Date());
        apuracao.setDataVencimento(new Date());
        ApuracaoLocacaoContrato apurado = new ApuracaoLocacaoContrato();
        apurado.setApuracaoLocacao(apuracao);
        apurado.setContratoLocacao(contrato);
        apuracao.getApuracaoLocacaoContrato().add(apurado);
        return TelaCadastro.salvar(apuracao);
    }

    /**
     * The option "Pesquisar por Contrato", by the number of a contract of its own: the screen then
     * holds the two assessments of that contract, the first shown, and not the assessment of the
     * contract numbered next.
     */
    @Test
    void pesquisaAsApuracoesPeloNumeroDoContrato() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // Base number for two contracts numbered numero and numero+1.
        long numero = System.nanoTime() % 1000000000L;
        ContratoLocacao[] contratos = new ContratoLocacao[2];
        for (int i = 0; i < 2; i++) {
            ContratoLocacao c = new ContratoLocacao();
            c.setNumeroContrato(numero + i);
            c.setEmpresa(StaticObjects.getLogedEmpresa());
            c.setDataCadastro(new Date());
            c.setDataEmissao(new Date());
            c.setDataInicialVigencia(new Date());
            c.setPreContrato((short) 0);
            c.setTipoContrato((short) 0);
            contratos[i] = TelaCadastro.salvar(c);
        }
        // Two separate saves give two distinct ids for the first contract, and Set.of would throw
        // on a duplicate. The single assessment of the second contract is not kept, because it
        // must not be found.
        Set<Long> doContrato = Set.of(apuracao(contratos[0]).getIdentificador(), apuracao(contratos[0]).getIdentificador());
        apuracao(contratos[1]);

        ApuracaoLocacaoIndividualFrame tela = (ApuracaoLocacaoIndividualFrame) UiTestSupport
                .openScreen(ApuracaoLocacaoIndividualFrame.class.getName());
        try {
            // Picks the option from the screen's options through the BI test helper; the search
            // then appears inside some window.
            BusinessIntelligenceProcessTest.opcao(main, "Pesquisar por Contrato");
            AtomicReference<PesquisarApuracaoPorContratoAuxFrame> pesquisa = new AtomicReference<>();
            // Scans every window until a showing one holds the search frame, and keeps that frame.
            waitUntil(() -> {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && UiTestSupport.find(w, PesquisarApuracaoPorContratoAuxFrame.class, p -> true) != null) {
                        pesquisa.set(UiTestSupport.find(w, PesquisarApuracaoPorContratoAuxFrame.class, p -> true));
                    }
                }
                return pesquisa.get() != null;
            }, "the search by contract");
            // Search by number: the radio button, then the contract number, then the search
            // button, after which the search window must close.
            click((AbstractButton) field(pesquisa.get(), "rdbNumero"));
            TelaCadastro.preencher(() -> ((ContatoLongTextField) field(pesquisa.get(), "txtValor")).setLong(numero));
            click((AbstractButton) field(pesquisa.get(), "btnPesquisarApuracao"));
            waitUntil(() -> !pesquisa.get().isShowing(), "the search closed");
            waitUntil(() -> tela.getCurrentObject() != null, "the assessment shown");
            // Compared as sets, so the order the screen lists them in does not matter; a match for
            // numero+1 would add a third id.
            assertEquals(doContrato, ((List<ApuracaoLocacao>) tela.getList()).stream().map(ApuracaoLocacao::getIdentificador).collect(Collectors.toSet()));
            // The id field must show the first assessment of the list, the one loaded on screen.
            assertEquals(((ApuracaoLocacao) tela.getList().get(0)).getIdentificador(), ((ContatoLongTextField) field(tela, "txtIdentificador")).getLong());
        } finally {
            onEdt(main::closeScreen);
        }
    }
}
