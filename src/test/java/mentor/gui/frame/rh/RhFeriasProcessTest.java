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
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.FeriasQuitacaoUmTerco;
import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;
import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementor.model.vo.PeriodoFerias;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.QuitacaoUmTercoFerias;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JOptionPane;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The settlement of the third of vacations left unpaid, run from the menu: the values to settle
 * are worked out for the vacations paid up to the date typed in whose third was discarded (the
 * provisioned third of each, paid on the new date); a vacation whose third was paid is left out;
 * without a payment date the screen refuses to work them out.
 */
@Order(30)
class RhFeriasProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    private MainFrame main;

    /**
     * A vacation of the employee paid on 10/02/2001, holding one item of 1,200.00 whose third
     * provisioned is 400.00, with its third discarded (1) or paid (0).
     */
    private static FeriasColaborador ferias(Colaborador colaborador, TipoCalculoEvento tipo, short descartar) throws Exception {
        PeriodoAqFeriasColab aquisitivo = new PeriodoAqFeriasColab();
        aquisitivo.setColaborador(colaborador);
        aquisitivo.setDataInicial(DIA.parse("01/01/2000"));
        aquisitivo.setDataFinal(DIA.parse("31/12/2000"));
        aquisitivo = TelaCadastro.salvar(aquisitivo);
        PeriodoFerias periodo = new PeriodoFerias();
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setPeriodo(DIA.parse("01/02/2001"));
        periodo = TelaCadastro.salvar(periodo);
        EventoColaborador evento = new EventoColaborador();
        evento.setColaborador(colaborador);
        evento.setTipoCalculoEvento(tipo);
        evento.setAtivo((short) 1);
        evento = TelaCadastro.salvar(evento);
        FeriasColaborador ferias = new FeriasColaborador();
        ferias.setPeriodoFerias(periodo);
        ferias.setPeriodoAqFeriasColab(aquisitivo);
        ferias.setDataPagamento(DIA.parse("10/02/2001"));
        ferias.setDescartarUmTercoFerias(descartar);
        ItemMovimentoFerias item = new ItemMovimentoFerias();
        item.setFerias(ferias);
        item.setEventoColaborador(evento);
        item.setValor(1200.0);
        item.setValorProvisionado(400.0);
        ferias.getItemMovimentoFerias().add(item);
        return TelaCadastro.salvar(ferias);
    }

    /**
     * An employee has two vacations paid in February 2001 with 1,200.00 of vacation pay and
     * 400.00 of third provisioned, one with its third discarded and one with it paid. Working out
     * the settlement on 15/03/2001 lists the first one only, with 400.00 to settle, in a new
     * vacation paid on that date whose single item carries the 400.00.
     */
    @Test
    void quitacaoDoUmTercoApuradaDasFeriasQueODescartaram() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Helena " + marca);
        pessoa = TelaCadastro.salvar(pessoa);
        Colaborador colaborador = new Colaborador();
        colaborador.setPessoa(pessoa);
        colaborador.setEmpresa(StaticObjects.getLogedEmpresa());
        colaborador.setAtivo((short) 1);
        colaborador.setDataAdmissao(DIA.parse("01/01/2000"));
        colaborador = TelaCadastro.salvar(colaborador);
        TipoCalculo calculo = new TipoCalculo();
        calculo.setDescricao("Ferias " + marca);
        calculo.setTipoFolha((short) 1);
        calculo = TelaCadastro.salvar(calculo);
        Evento evento = new Evento();
        evento.setCodigo(800000 + marca);
        evento.setDescricao("Ferias " + marca);
        evento.setTipoEvento((short) 0);
        evento = TelaCadastro.salvar(evento);
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(evento);
        tipo.setTipoCalculo(calculo);
        tipo = TelaCadastro.salvar(tipo);
        FeriasColaborador descartada = ferias(colaborador, tipo, (short) 1);
        FeriasColaborador paga = ferias(colaborador, tipo, (short) 0);

        BasePanel tela = (BasePanel) openScreen("mentor.gui.frame.rh.ferias.QuitacaoUmTercoFeriasFrame");
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataPagamento")).setCurrentDate(DIA.parse("15/03/2001"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        ContatoTable tabela = field(tela, "tblFeriasQuitadas");
        click(button(tela, "Apurar Valores"));
        waitUntil(() -> deColaborador(tabela, descartada.getPeriodoAqFeriasColab().getColaborador()).size() > 0
                || messageDialog() != null, "the settlement to be worked out");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        List<FeriasQuitacaoUmTerco> linhas = deColaborador(tabela, descartada.getPeriodoAqFeriasColab().getColaborador());
        assertEquals(1, linhas.size(), () -> "rows: " + linhas + " " + otherMessages);
        FeriasQuitacaoUmTerco linha = linhas.get(0);
        assertEquals(descartada.getIdentificador(), linha.getFeriasAnterior().getIdentificador());
        assertTrue(!paga.getIdentificador().equals(linha.getFeriasAnterior().getIdentificador()));
        assertEquals(400.0, linha.getValorUmTerco(), 0.001);
        assertEquals("15/03/2001", DIA.format(linha.getFerias().getDataPagamento()));
        assertEquals(400.0, linha.getFerias().getItemMovimentoFerias().get(0).getValor(), 0.001);
        assertEquals((short) 1, linha.getFerias().getItemMovimentoFerias().get(0).getInformarValor());

        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the settlement to be dropped");
    }

    /** The calculation kind of the seeded event with the code given (1015 or 1017). */
    private static TipoCalculoEvento tipoDoEvento(long codigo) throws Exception {
        Evento evento = (Evento) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOEvento(), "codigo", codigo, 0);
        return evento.getTipoCalculoEvento().get(0);
    }

    private static ItemMovimentoFerias item(FeriasColaborador ferias, Colaborador colaborador, TipoCalculoEvento tipo, double valor, double provisionado) throws Exception {
        EventoColaborador evento = new EventoColaborador();
        evento.setColaborador(colaborador);
        evento.setTipoCalculoEvento(tipo);
        evento.setAtivo((short) 1);
        ItemMovimentoFerias item = new ItemMovimentoFerias();
        item.setFerias(ferias);
        item.setEventoColaborador(TelaCadastro.salvar(evento));
        item.setValor(valor);
        item.setValorProvisionado(provisionado);
        return item;
    }

    /**
     * An employee (kind 0) with a vacation started and paid on the day given, its third (400.00
     * provisioned of 1,200.00) discarded, with its net under event 1017; the company's payroll
     * settings as a new installation has them (no rounding of vacations, no INSS with the salary).
     */
    private static FeriasColaborador descartada(Date inicio, long marca) throws Exception {
        EmpresaRh rh = StaticObjects.getEmpresaRh();
        if (rh.getGerarArredondamentoFerias() == null || rh.getProvisionarInssFeriasComSalario() == null) {
            rh.setGerarArredondamentoFerias((short) 0);
            rh.setProvisionarInssFeriasComSalario((short) 0);
            TelaCadastro.salvar(rh);
        }
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Iara " + marca);
        pessoa = TelaCadastro.salvar(pessoa);
        Colaborador colaborador = new Colaborador();
        colaborador.setPessoa(pessoa);
        colaborador.setEmpresa(StaticObjects.getLogedEmpresa());
        colaborador.setAtivo((short) 1);
        colaborador.setDataAdmissao(DIA.parse("01/01/1969"));
        colaborador.setTipoColaborador(CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(TipoColaborador.class), 0L));
        colaborador = TelaCadastro.salvar(colaborador);
        PeriodoAqFeriasColab aquisitivo = new PeriodoAqFeriasColab();
        aquisitivo.setColaborador(colaborador);
        aquisitivo.setDataInicial(DIA.parse("01/01/1969"));
        aquisitivo.setDataFinal(inicio);
        aquisitivo = TelaCadastro.salvar(aquisitivo);
        PeriodoFerias periodo = new PeriodoFerias();
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setPeriodo(inicio);
        periodo = TelaCadastro.salvar(periodo);
        FeriasColaborador anterior = new FeriasColaborador();
        anterior.setPeriodoFerias(periodo);
        anterior.setPeriodoAqFeriasColab(aquisitivo);
        anterior.setDataGozoInicial(inicio);
        anterior.setDataGozoFinal(new Date(inicio.getTime() + 29 * 86400000L));
        anterior.setDiasGozoFerias(30.0);
        anterior.setDataPagamento(inicio);
        anterior.setDescartarUmTercoFerias((short) 1);
        anterior.getItemMovimentoFerias().add(item(anterior, colaborador, tipoDoEvento(1015L), 1200.0, 400.0));
        anterior.getItemMovimentoFerias().add(item(anterior, colaborador, tipoDoEvento(1017L), 1200.0, 0.0));
        return TelaCadastro.salvar(anterior);
    }

    /**
     * Opens the settlement screen, works out the settlement on the date given and keeps only the
     * line of the vacation given (others left by earlier runs are removed from it).
     */
    private BasePanel apurar(Date pagamento, FeriasColaborador descartada) throws Exception {
        Colaborador dela = descartada.getPeriodoAqFeriasColab().getColaborador();
        BasePanel tela = (BasePanel) openScreen("mentor.gui.frame.rh.ferias.QuitacaoUmTercoFeriasFrame");
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoDateTextField data = field(tela, "txtDataPagamento");
        onEdt(() -> data.setCurrentDate(pagamento));
        ContatoTable tabela = field(tela, "tblFeriasQuitadas");
        click(button(tela, "Apurar Valores"));
        waitUntil(() -> deColaborador(tabela, dela).size() > 0 || messageDialog() != null, "the settlement to be worked out");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        if (tabela.getObjects().size() > 1) {
            // vacations left unsettled by earlier runs are taken off the settlement
            onEdt(() -> {
                tabela.clearSelection();
                for (int i = 0; i < tabela.getObjects().size(); i++) {
                    if (!deColaborador(tabela, dela).contains(tabela.getObjects().get(i))) {
                        tabela.addRowSelectionInterval(i, i);
                    }
                }
            });
            click(button(tela, "Remover"));
            answer("Remover itens?", JOptionPane.YES_OPTION);
        }
        assertEquals(1, tabela.getObjects().size());
        return tela;
    }

    /**
     * An employee had a vacation whose third (400.00 provisioned of 1,200.00) was discarded; the
     * company has an INSS table of 8% for its start and an IRRF table of 10% less 6.80 for the
     * settlement date. Saving the settlement worked out on that date stores it with the new
     * vacation paid then: the third under event 1015 (400.00), INSS 32.00 on it, IRRF 30.00 on
     * 368.00 and the net 338.00 in its event 1017; the old vacation is no longer offered.
     */
    @Test
    void quitacaoDoUmTercoSalvaComAsNovasFeriasEImpostos() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        // one day of its own per run, so the tables of a day are the only ones for it
        Date inicio = new Date(DIA.parse("01/01/1970").getTime() + (marca % 10000) * 86400000L);
        Date pagamento = new Date(inicio.getTime() + 40 * 86400000L);
        TabelaINSS inss = new TabelaINSS();
        inss.setEmpresa(StaticObjects.getLogedEmpresa());
        inss.setDataInicial(inicio);
        inss.setDataFinal(inicio);
        inss.setCalcularVrInssEscalonado((short) 0);
        inss.setVrLimiteMaximoInss(5000.0);
        ItemTabelaINSS faixaInss = new ItemTabelaINSS();
        faixaInss.setTabelaINSS(inss);
        faixaInss.setIndice((short) 1);
        faixaInss.setValorAte(5000.0);
        faixaInss.setAliquotaInss(8.0);
        inss.getItensTabelaINSS().add(faixaInss);
        TelaCadastro.salvar(inss);
        TabelaIRRF irrf = new TabelaIRRF();
        irrf.setEmpresa(StaticObjects.getLogedEmpresa());
        irrf.setDataInicial(pagamento);
        irrf.setDataFinal(pagamento);
        irrf.setVrDeducaoPorDependente(189.59);
        irrf.setVrMinimoADescontar(10.0);
        irrf.setValorDescontoSimplicado(0.0);
        ItemTabelaIRRF faixaIrrf = new ItemTabelaIRRF();
        faixaIrrf.setTabelaIRRF(irrf);
        faixaIrrf.setIndice((short) 1);
        faixaIrrf.setValorAte(100000.0);
        faixaIrrf.setAliquota(10.0);
        faixaIrrf.setVrDeducao(6.8);
        irrf.getItensTabela().add(faixaIrrf);
        TelaCadastro.salvar(irrf);

        FeriasColaborador descartada = descartada(inicio, marca);
        BasePanel tela = apurar(pagamento, descartada);
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the settlement to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        QuitacaoUmTercoFerias salva = (QuitacaoUmTercoFerias) tela.getCurrentObject();
        assertNotNull(salva.getIdentificador());

        CoreBdUtil.getInstance().getSession().clear();
        FeriasQuitacaoUmTerco gravada = (FeriasQuitacaoUmTerco) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(FeriasQuitacaoUmTerco.class), "feriasAnterior", descartada, 0);
        assertEquals(salva.getIdentificador(), gravada.getQuitacao().getIdentificador());
        assertEquals(DIA.format(pagamento), DIA.format(gravada.getQuitacao().getDataPagamento()));
        assertEquals(400.0, gravada.getValorUmTerco(), 0.001);
        FeriasColaborador nova = gravada.getFerias();
        assertNotNull(nova.getIdentificador());
        assertEquals(DIA.format(pagamento), DIA.format(nova.getDataPagamento()));
        assertEquals(DIA.format(pagamento), DIA.format(nova.getPeriodoFerias().getPeriodo()));
        assertEquals(descartada.getPeriodoAqFeriasColab().getIdentificador(), nova.getPeriodoAqFeriasColab().getIdentificador());
        assertEquals(32.0, nova.getVrInssFerias(), 0.001);
        assertEquals(368.0, nova.getBcIrrfFerias(), 0.001);
        assertEquals(30.0, nova.getVrIrrfFerias(), 0.001);
        assertEquals(400.0, nova.getTotalProventos(), 0.001);
        assertEquals(62.0, nova.getTotalDescontos(), 0.001);
        assertEquals(338.0, nova.getVrLiquidoFerias(), 0.001);
        assertEquals(2, nova.getItemMovimentoFerias().size());
        for (ItemMovimentoFerias i : nova.getItemMovimentoFerias()) {
            long codigo = i.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo();
            assertEquals(codigo == 1015L ? 400.0 : 338.0, i.getValor(), 0.001, () -> "event " + codigo);
        }

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        r.setAttribute("dataPagamento", pagamento);
        List<?> semQuitar = (List<?>) CoreServiceFactory.getServiceQuitacaoUmTercoFerias().execute(r, "findFeriasUmTercoSemQuitar");
        assertTrue(semQuitar.stream().noneMatch(f -> descartada.getIdentificador().equals(((FeriasColaborador) f).getIdentificador())));
    }

    /**
     * Without an INSS table for the start of the vacation the settlement is not saved: the tax
     * step tells the user to register one first, the save ends in the error window, the screen
     * stays in insert mode and nothing is stored for the vacation.
     */
    @Test
    void quitacaoRecusadaSemTabelaInss() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        // days before those of the settlement saved above, which no INSS table covers
        Date inicio = new Date(DIA.parse("01/01/1940").getTime() + (marca % 10000) * 86400000L);
        FeriasColaborador descartada = descartada(inicio, marca);
        apurar(new Date(inicio.getTime() + 40 * 86400000L), descartada);
        toolbar("Salvar");
        answer("Primeiro cadastre uma Tabela INSS neste período", JOptionPane.OK_OPTION);
        TelaCadastro.erroLog();
        assertEquals(2, main.getBodyPanel().getCurrentState());

        CoreBdUtil.getInstance().getSession().clear();
        assertNull(CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(FeriasQuitacaoUmTerco.class), "feriasAnterior", descartada, 0));
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the settlement to be dropped");
    }

    /**
     * Beside a vacation whose discarded third has nothing provisioned and no item 1013 (nothing to
     * settle), the settlement is worked out for the other, the first left out.
     */
    @Test
    void apuracaoDeixaDeForaAsFeriasSemTercoAQuitar() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        Date inicio = new Date(DIA.parse("01/01/1950").getTime() + (marca % 10000) * 86400000L);
        FeriasColaborador semTerco = descartada(inicio, marca + 1);
        for (ItemMovimentoFerias item : semTerco.getItemMovimentoFerias()) {
            item.setValorProvisionado(0.0);
        }
        TelaCadastro.salvar(semTerco);
        apurar(new Date(inicio.getTime() + 40 * 86400000L), descartada(inicio, marca));
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the settlement to be dropped");
    }

    private static List<FeriasQuitacaoUmTerco> deColaborador(ContatoTable tabela, Colaborador colaborador) {
        return ((List<Object>) tabela.getObjects()).stream().map(o -> (FeriasQuitacaoUmTerco) o)
                .filter(q -> colaborador.getIdentificador().equals(q.getFeriasAnterior().getPeriodoAqFeriasColab().getColaborador().getIdentificador()))
                .collect(Collectors.toList());
    }

    /**
     * Without a payment date the screen refuses to work out the settlement and lists nothing.
     */
    @Test
    void apuracaoRecusadaSemDataDePagamento() throws Exception {
        main = loggedIn();
        BasePanel tela = (BasePanel) openScreen("mentor.gui.frame.rh.ferias.QuitacaoUmTercoFeriasFrame");
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataPagamento")).clear();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(tela, "Apurar Valores"));
        answer("Informe a Data de Pagamento", JOptionPane.OK_OPTION);
        assertEquals(0, ((ContatoTable) field(tela, "tblFeriasQuitadas")).getObjects().size());
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the settlement to be dropped");
    }
}
