/*
 * Drives the production-order report screens from start to finish. Each test saves its own orders,
 * subdivisions, events or periods, opens a screen, sets filters on the Swing event thread, renders
 * a report and checks the printed text. imprimirDaOrdem is the shared path for single-order
 * reports: it loads the order on its own screen, opens that screen's print window, picks one
 * report panel, applies the caller's settings and renders it. The listing tests instead reach
 * their filter fields by name. Every test tags its records with a marker taken from
 * System.nanoTime(), so the contains checks match only this run's data and the "not listed" checks
 * prove that a filter worked, not that the database was empty. Numeric checks accept either a
 * comma or a dot as the decimal separator.
 */
package mentor.gui.frame.pcp;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.imprimir;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.visualizar;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorEvtOsProdSobEnc;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.TipoEvento;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRangeDateTimeField;
import contato.swing.ContatoShortTextField;

import java.awt.Container;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.manufatura.ManufaturaListagensSobEncomendaProcessTest;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.OrdemServicoProdLinhaProdFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.relatorios.IndividualOPLinhaProdFormFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.relatorios.IndividualPrevRealizadoOPProdFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.OrdemServicoProdSobEncFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios.IndividualOPSobEncAnalizeFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios.IndividualOPSobEncDetFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios.IndividualOPSobEncFormFrame;
import mentor.gui.frame.pcp.relatorios.ListagemEvtOSProdLinhaProdFrame;
import mentor.gui.frame.pcp.relatorios.ListagemOPSobEncTempoTrabalhadoFrame;
import mentor.gui.frame.pcp.relatorios.ListagemOrdemServicoLinhaProducaoFrame;
import mentor.gui.frame.suprimentos.SuprimentosRelatoriosIndividuaisProcessTest;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The single-order reports of production orders: the order found on its screen, then its
 * Imprimir, whose reports print the order the screen shows.
 */
@Order(30)
class PcpRelatoriosOrdemServicoProcessTest {

    /**
     * The record of that id found on the order screen of the menu, then Imprimir: the texts the
     * report of the window's tab prints to the viewer (the settings given made first); the window
     * and the screen closed.
     */
    static String imprimirDaOrdem(Class<?> screen, Long id, Class<? extends Container> relatorio, Consumer<Object> ajuste) throws Exception {
        // loggedIn returns the main frame, whose closeScreen is called in the finally block.
        MainFrame main = loggedIn();
        BasePanel tela = (BasePanel) UiTestSupport.openScreen(screen.getName());
        // The window returned here is what the finally block disposes. Everything after it runs
        // inside try, so the window and the screen are closed even when a lookup or the rendering
        // fails.
        RelatoriosBaseFrame janela = SuprimentosRelatoriosIndividuaisProcessTest.imprimirRegistro(main, tela, id);
        try {
            // The predicate accepts any instance, so the first panel of the requested report class
            // found in the window is used. The caller chooses the report by class.
            Container painel = UiTestSupport.find(janela, relatorio, p -> true);
            // field reads the panel's member by its name, so renaming that member in the report
            // panel breaks every caller here.
            PrintReportPanel imprimir = field(painel, "printReportPanel1");
            // The caller's settings are applied before visualizar, in the same event-thread task,
            // so the report is rendered with them. The no-op consumers keep the panel's defaults.
            onEdt(() -> {
                ajuste.accept(painel);
                visualizar(imprimir);
            });
            // The printed lines are joined with newlines into one text, so callers can check
            // substrings wherever the report breaks its lines.
            return String.join("\n", imprimir(imprimir, "the report of " + relatorio.getSimpleName()));
        } finally {
            // The window is disposed before the screen is closed. Both steps sit in finally, so a
            // failure while finding or printing leaves nothing open for the next test.
            onEdt(janela::dispose);
            onEdt(main::closeScreen);
        }
    }

    /**
     * Builds one unsaved subdivision of a made-to-order order. Its phase comes from
     * ManufaturaListagensSobEncomendaProcessTest.fase under a name built from the order's code and
     * the subdivision number: order 123 with nr 2 gives "Fase 123.2". Its expected closing day is
     * the order's expected start. Callers add it to the order's list and store it by saving the
     * order.
     */
    private static SubdivisaoOSProdSobEnc sub(OrdemServicoProdSobEnc os, short nr, String descricao, double horas) throws Exception {
        SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
        sub.setFaseProdutiva(ManufaturaListagensSobEncomendaProcessTest.fase("Fase " + os.getCodigo() + "." + nr));
        sub.setOrdemServicoProdSobEnc(os);
        sub.setNrOrdem(nr);
        sub.setDescricao(descricao);
        sub.setHorasPrevistas(horas);
        // Reading getDataPrevInicio here requires the order's expected start to be set before sub
        // is called, as every caller does.
        sub.setDataPrevFechamento(os.getDataPrevInicio());
        return sub;
    }

    /**
     * A made-to-order order of its own, of a product of its own, in two subdivisions (cut 3 h,
     * weld 5 h): the detailed and the analysis reports print the product and both subdivisions,
     * 8 hours in all; the formulation report from subdivision 2 to 2 prints the weld only.
     */
    @Test
    void ordemSobEncomendaDetalhadaAnaliseEFormulacao() throws Exception {
        loggedIn();
        // m is the run marker appended to each description. The order code is a separate nanoTime
        // read, so the two values differ.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        OrdemServicoProdSobEnc nova = new OrdemServicoProdSobEnc();
        // The code is nanoTime modulo one billion, at most nine digits, which keeps it apart from
        // codes left by earlier runs.
        nova.setCodigo(System.nanoTime() % 1000000000L);
        nova.setEmpresa(StaticObjects.getLogedEmpresa());
        nova.setDataPrevInicio(new Date());
        nova.setQuantidadePrevProd(4.0);
        // The product's grade is made with the name that both reports are expected to print.
        nova.setGradeCor(PcpOrdemServicoProcessTest.gradeSobEncomenda("Caldeira " + m));
        nova.getSubDivisoesOS().add(sub(nova, (short) 1, "Cortar " + m, 3.0));
        nova.getSubDivisoesOS().add(sub(nova, (short) 2, "Soldar " + m, 5.0));
        // Only the id is kept, because each report reloads the order through its screen rather
        // than using this object.
        Long id = TelaCadastro.salvar(nova).getIdentificador();

        // The detailed report and the analysis report are checked the same way, with no settings
        // changed.
        for (Class<? extends Container> relatorio : List.of(IndividualOPSobEncDetFrame.class, IndividualOPSobEncAnalizeFrame.class)) {
            String texto = imprimirDaOrdem(OrdemServicoProdSobEncFrame.class, id, relatorio, p -> { });
            assertTrue(texto.contains("Caldeira " + m), texto);
            assertTrue(texto.contains("Cortar " + m) && texto.contains("Soldar " + m), texto);
            // 3 h plus 5 h gives 8 h. The three accepted forms cover "8,00", "8.00" and a
            // one-decimal "8,0", depending on the number format.
            assertTrue(texto.contains("8,00") || texto.contains("8.00") || texto.contains("8,0"), texto);
        }
        // Both subdivision-number fields are set to 2, which narrows the formulation report to the
        // weld subdivision only.
        String formulacao = imprimirDaOrdem(OrdemServicoProdSobEncFrame.class, id, IndividualOPSobEncFormFrame.class, p -> {
            // field throws the checked ReflectiveOperationException, which a Consumer cannot
            // throw, so it is rethrown unchecked and fails the test.
            try {
                ((ContatoShortTextField) field(p, "txtNrOrdemInicial")).setShort((short) 2);
                ((ContatoShortTextField) field(p, "txtNrOrdemFinal")).setShort((short) 2);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        assertTrue(formulacao.contains("Soldar " + m), formulacao);
        // Checking that the cut is absent proves the 2-to-2 range took effect, not merely that the
        // report ran.
        assertTrue(!formulacao.contains("Cortar " + m), formulacao);
    }

    /**
     * A production-line order of its own, of 6 pieces, whose formulation takes 2.5 of a sheet:
     * the formulation report prints the subdivision and the sheet; the planned-versus-made report
     * prints the order's code, its product and its quantity.
     */
    @Test
    void ordemLinhaProducaoFormulacaoEPrevistoRealizado() throws Exception {
        loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        GradeCor grade = PcpOrdemServicoProcessTest.gradeSobEncomenda("Estante " + m);
        // subOS gives a line-order subdivision of the product with quantity 6.0. The code and the
        // identifier used below are read from the order it belongs to.
        SubdivisaoOSProdLinhaProd sub = PcpOrdemServicoProcessTest.subOS(grade, m, 6.0);
        long codigo = sub.getOrdemServicoProdLinhaProd().getCodigo();
        // One formula item of 2.5 of the sheet is added to the subdivision's product formula and
        // saved on its own, so the formulation report has a material line to print.
        ItemGradeFormulaProduto item = new ItemGradeFormulaProduto();
        item.setGradeFormulaProduto(sub.getGradeFormulaProduto());
        item.setGradeCor(PcpOrdemServicoProcessTest.gradeSobEncomenda("Chapa " + m));
        item.setQuantidade(2.5);
        item.setIndice((short) 1);
        TelaCadastro.salvar(item);
        Long id = sub.getOrdemServicoProdLinhaProd().getIdentificador();

        String formulacao = imprimirDaOrdem(OrdemServicoProdLinhaProdFrame.class, id, IndividualOPLinhaProdFormFrame.class, p -> { });
        // The subdivision is expected to print as number, dash and description, with the
        // description subOS gives it, as in "1 - Soldar <m>".
        assertTrue(formulacao.contains("1 - Soldar " + m), formulacao);
        assertTrue(formulacao.contains("Chapa " + m), formulacao);
        assertTrue(formulacao.contains("2,50") || formulacao.contains("2.50") || formulacao.contains("2,5"), formulacao);

        String previsto = imprimirDaOrdem(OrdemServicoProdLinhaProdFrame.class, id, IndividualPrevRealizadoOPProdFrame.class, p -> { });
        // The planned-versus-made report prints the order as identifier, dash, code. For example,
        // id 57 and code 123 give "57 - 123".
        assertTrue(previsto.contains(id + " - " + codigo), previsto);
        assertTrue(previsto.contains("Estante " + m), previsto);
        // 6 is the quantity passed to subOS.
        assertTrue(previsto.contains("6,00") || previsto.contains("6.00") || previsto.contains("6,0"), previsto);
    }

    /**
     * Listagem OP sob encomenda - tempo trabalhado, for the code of an order of its own: prints the
     * collaborator of its subdivision's event, opened one day and closed the next (24 hours), and
     * not the event of the order coded next.
     */
    @Test
    void tempoTrabalhadoListaOsEventosDaOrdem() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        // codigo is this run's order code. The second order takes codigo + 1, the neighbour that
        // the code filter must leave out.
        long codigo = System.nanoTime() % 1000000000L;
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Soldador " + m);
        pessoa.setAtivo((short) 1);
        Colaborador novo = new Colaborador();
        // The person is saved first so that the collaborator refers to a saved person.
        novo.setPessoa(TelaCadastro.salvar(pessoa));
        novo.setEmpresa(StaticObjects.getLogedEmpresa());
        novo.setAtivo((short) 1);
        Colaborador colaborador = TelaCadastro.salvar(novo);
        Date abertura = new Date();
        // Both orders share the opening time and the collaborator. Only the code and the
        // subdivision text differ ("Soldar" for codigo, "Polir" for codigo + 1), so any "Polir" in
        // the output means the range let the neighbour through.
        for (long c : new long[] {codigo, codigo + 1}) {
            OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
            os.setCodigo(c);
            os.setEmpresa(StaticObjects.getLogedEmpresa());
            os.setDataPrevInicio(abertura);
            os.setGradeCor(PcpOrdemServicoProcessTest.gradeSobEncomenda("Peca " + c));
            os.getSubDivisoesOS().add(sub(os, (short) 1, (c == codigo ? "Soldar " : "Polir ") + m, 2.0));
            // The subdivision is taken back from the saved order, so the event points at the saved
            // subdivision and not at the unsaved one built above.
            SubdivisaoOSProdSobEnc sub = TelaCadastro.salvar(os).getSubDivisoesOS().get(0);
            EventoOsProdSobEnc evento = new EventoOsProdSobEnc();
            evento.setSubdivisaoOSProdSobEnc(sub);
            evento.setEmpresa(StaticObjects.getLogedEmpresa());
            evento.setDataCadastro(abertura);
            evento.setDataAbertura(abertura);
            // Closing is 24 × 60 × 60 × 1000 = 86,400,000 ms after opening, which is the 24 hours
            // the listing must print.
            evento.setDataFechamento(new Date(abertura.getTime() + 24L * 60 * 60 * 1000));
            ColaboradorEvtOsProdSobEnc doEvento = new ColaboradorEvtOsProdSobEnc();
            doEvento.setColaborador(colaborador);
            doEvento.setEventoOsProdSobEnc(evento);
            // The link is set on both sides: the collaborator entry names its event and is added
            // to the event's list before the single save.
            evento.getColaboradoresEvtProd().add(doEvento);
            TelaCadastro.salvar(evento);
        }
        // The screen is held as a plain Object, and its fields are reached only by name through
        // field.
        Object tela = UiTestSupport.openScreen(ListagemOPSobEncTempoTrabalhadoFrame.class.getName());
        ContatoCheckBox filtrar = field(tela, "chcFiltrarOS");
        ContatoLongTextField inicial = field(tela, "txtCodigoOSInicial");
        ContatoLongTextField fim = field(tela, "txtCodigoOSFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // The OS filter is switched on and the range is set from codigo to codigo, so only the
        // first order qualifies, before visualizar in the same task.
        onEdt(() -> {
            filtrar.setSelected(true);
            inicial.setLong(codigo);
            fim.setLong(codigo);
            visualizar(imprimir);
        });
        String texto = String.join("\n", imprimir(imprimir, "the worked-time listing"));
        // The screen is closed before the assertions, so a failed check does not leave it open.
        onEdt(main::closeScreen);
        assertTrue(texto.contains("Soldador " + m) && texto.contains("Soldar " + m), texto);
        assertTrue(texto.contains("24,00") || texto.contains("24.00") || texto.contains("24,0"), texto);
        assertTrue(!texto.contains("Polir " + m), texto);
    }

    /**
     * Saves one event of a line subdivision with the given type. All three dates are the same
     * instant, so the opening-to-closing gap is zero and the only duration the event carries is
     * horas, set directly through setHoraEvento.
     */
    private static void evento(SubdivisaoOSProdLinhaProd sub, TipoEvento tipo, Date dia, double horas) throws Exception {
        EventoOsProducaoLinhaProd evento = new EventoOsProducaoLinhaProd();
        evento.setSubdivisaoOSProd(sub);
        evento.setTipoEvento(tipo);
        evento.setEmpresa(StaticObjects.getLogedEmpresa());
        evento.setDataCadastro(dia);
        evento.setDataAbertura(dia);
        evento.setDataFechamento(dia);
        evento.setHoraEvento(horas);
        TelaCadastro.salvar(evento);
    }

    /**
     * Listagem eventos OS linha de produção, for today and the code of a line order of its own
     * with a setup of 1.5 h and a production of 4 h: the listing prints its subdivision and both
     * events, 5.50 hours in all, and not the event of the order coded next; the chart prints the
     * hours of each event type.
     */
    @Test
    void eventosDaOrdemDeLinhaListadosEGraficos() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        SubdivisaoOSProdLinhaProd sub = PcpOrdemServicoProcessTest.subOS(PcpOrdemServicoProcessTest.gradeSobEncomenda("Mesa " + m), m, 2.0);
        // The second order gets the marker m + "b" so its data is distinct. It receives only the
        // stop event, which must stay out of the output.
        SubdivisaoOSProdLinhaProd outra = PcpOrdemServicoProcessTest.subOS(PcpOrdemServicoProcessTest.gradeSobEncomenda("Banco " + m), m + "b", 2.0);
        long codigo = sub.getOrdemServicoProdLinhaProd().getCodigo();
        // Each type is saved and reassigned, so the events refer to the saved objects.
        TipoEvento setup = new TipoEvento();
        setup.setDescricao("Setup " + m);
        setup = TelaCadastro.salvar(setup);
        TipoEvento producao = new TipoEvento();
        producao.setDescricao("Producao " + m);
        producao = TelaCadastro.salvar(producao);
        TipoEvento parada = new TipoEvento();
        parada.setDescricao("Parada " + m);
        parada = TelaCadastro.salvar(parada);
        Date hoje = new Date();
        // 1.5 + 4.0 = 5.5, the total expected for the chosen order.
        evento(sub, setup, hoje, 1.5);
        evento(sub, producao, hoje, 4.0);
        evento(outra, parada, hoje, 7.0);

        Object tela = UiTestSupport.openScreen(ListagemEvtOSProdLinhaProdFrame.class.getName());
        ContatoCheckBox filtrar = field(tela, "chcFiltrarOS");
        ContatoLongTextField inicial = field(tela, "txtOSInicial");
        ContatoLongTextField fim = field(tela, "txtOSFinal");
        ContatoRangeDateTimeField datas = field(tela, "pnlDatas");
        PrintReportPanel listagem = field(tela, "printReportPanelListagem");
        PrintReportPanel grafico = field(tela, "printReportPanelGrafico");
        onEdt(() -> {
            // The date range runs from one day before now to one day after, so today's events fall
            // inside whatever the time of day.
            datas.setCurrentObjectInicial(new Date(hoje.getTime() - 24L * 60 * 60 * 1000));
            datas.setCurrentObjectFinal(new Date(hoje.getTime() + 24L * 60 * 60 * 1000));
            filtrar.setSelected(true);
            inicial.setLong(codigo);
            fim.setLong(codigo);
            visualizar(listagem);
            // Both panels are rendered in the same task, under the same filters.
            visualizar(grafico);
        });
        String texto = String.join("\n", imprimir(listagem, "the line order events listing"));
        String barras = String.join("\n", imprimir(grafico, "the line order events chart"));
        onEdt(main::closeScreen);
        assertTrue(texto.contains("Soldar " + m) && texto.contains("Setup " + m) && texto.contains("Producao " + m), texto);
        assertTrue(texto.contains("Total de horas: 5,50") || texto.contains("Total de horas: 5.50"), texto);
        assertTrue(!texto.contains("Parada " + m), texto);
        // The chart is checked only for the type descriptions: both types of the chosen order must
        // be present and the other order's stop absent.
        assertTrue(barras.contains("Setup " + m) && barras.contains("Producao " + m) && !barras.contains("Parada " + m), barras);
    }

    /**
     * Listagem Ordem de Serviço linha de produção, for an emission day of its own: prints the
     * line order issued that day, with its product, and not the order issued the day after.
     */
    @Test
    void ordensDeLinhaDoDiaDeEmissao() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        // dia is one day in milliseconds, 86,400,000.
        long dia = 24L * 60 * 60 * 1000;
        // The emission day is a fixed base day plus (nanoTime / 1000 % 30000) days. For example,
        // an offset of 10 puts the first order 10 days past the base and the second 11. The spread
        // makes it unlikely that an earlier run left an order on the same day, which the
        // one-record check needs.
        Date emissao = new Date(new java.text.SimpleDateFormat("dd/MM/yyyy").parse("01/01/2070").getTime()
                + (System.nanoTime() / 1000 % 30000) * dia);
        String[] produtos = {"Armario " + m, "Gaveteiro " + m};
        Long codigo = null;
        for (int i = 0; i < 2; i++) {
            SubdivisaoOSProdLinhaProd sub = PcpOrdemServicoProcessTest.subOS(PcpOrdemServicoProcessTest.gradeSobEncomenda(produtos[i]), m + i, 5.0);
            OrdemServicoProdLinhaProd os = sub.getOrdemServicoProdLinhaProd();
            // Only the first order's code is kept, because it is the order issued on the filtered
            // day.
            codigo = codigo == null ? os.getCodigo() : codigo;
            // Order i is issued i days after the base: the first on the chosen day, the second on
            // the day after.
            os.setDataEmissao(new Date(emissao.getTime() + i * dia));
            TelaCadastro.salvar(os);
        }
        // the screen opens only with a production period of the company
        PeriodoProducao periodo = new PeriodoProducao();
        periodo.setDescricao("Periodo listagem " + m);
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setAtivo((short) 1);
        periodo.setDataCadastro(new Date());
        // The period covers the emission day alone.
        periodo.setDataInicial(emissao);
        periodo.setDataFinal(emissao);
        TelaCadastro.salvar(periodo);

        Object tela = UiTestSupport.openScreen(ListagemOrdemServicoLinhaProducaoFrame.class.getName());
        ContatoCheckBox filtrar = field(tela, "chcFiltrarDataEmissao");
        ContatoDateTextField inicial = field(tela, "txtDataEmissaoInicial");
        ContatoDateTextField fim = field(tela, "txtDataEmissaoFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            filtrar.setSelected(true);
            inicial.setCurrentDate(emissao);
            fim.setCurrentDate(emissao);
            visualizar(imprimir);
        });
        String texto = String.join("\n", imprimir(imprimir, "the line orders listing"));
        onEdt(main::closeScreen);
        // codigo is a Long, so String.valueOf gives its digits as the report prints them.
        assertTrue(texto.contains(produtos[0]) && texto.contains(String.valueOf(codigo)), texto);
        // "Total de registros: 1" together with the second product's absence shows that the day
        // filter kept exactly the first order.
        assertTrue(texto.contains("Total de registros: 1") && !texto.contains(produtos[1]), texto);
    }

    /**
     * Listagem Ordem de Serviço linha de produção with the final cell's code cleared (its filter
     * off), for an emission day of its own: the line order issued that day is still listed.
     */
    @Test
    void ordensDeLinhaComCodigoDaCelulaApagado() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        // The emission day is chosen the same way as in ordensDeLinhaDoDiaDeEmissao, written
        // inline here.
        Date emissao = new Date(new java.text.SimpleDateFormat("dd/MM/yyyy").parse("01/01/2070").getTime()
                + (System.nanoTime() / 1000 % 30000) * 24L * 60 * 60 * 1000);
        SubdivisaoOSProdLinhaProd sub = PcpOrdemServicoProcessTest.subOS(PcpOrdemServicoProcessTest.gradeSobEncomenda("Estante " + m), m, 5.0);
        OrdemServicoProdLinhaProd os = sub.getOrdemServicoProdLinhaProd();
        os.setDataEmissao(emissao);
        TelaCadastro.salvar(os);
        // the screen opens only with a production period of the company
        PeriodoProducao periodo = new PeriodoProducao();
        periodo.setDescricao("Periodo celula " + m);
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setAtivo((short) 1);
        periodo.setDataCadastro(new Date());
        periodo.setDataInicial(emissao);
        periodo.setDataFinal(emissao);
        TelaCadastro.salvar(periodo);

        Object tela = UiTestSupport.openScreen(ListagemOrdemServicoLinhaProducaoFrame.class.getName());
        ContatoCheckBox filtrar = field(tela, "chcFiltrarDataEmissao");
        ContatoDateTextField inicial = field(tela, "txtDataEmissaoInicial");
        ContatoDateTextField fim = field(tela, "txtDataEmissaoFinal");
        // This is the final-cell code field, which is emptied below.
        ContatoLongTextField celula = field(tela, "txtIdentificadorCelProdFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            filtrar.setSelected(true);
            inicial.setCurrentDate(emissao);
            fim.setCurrentDate(emissao);
            // The cell text is emptied after the date filter is set and before rendering, so the
            // listing runs with a blank final-cell code.
            celula.setText("");
            visualizar(imprimir);
        });
        String texto = String.join("\n", imprimir(imprimir, "the line orders listing"));
        onEdt(main::closeScreen);
        // Only presence is checked: the blank cell code must not drop the order issued that day.
        assertTrue(texto.contains("Estante " + m), texto);
    }
}
