/*
 * Runs several controllership screens end to end, opened from the menu or by class name, and
 * checks either the stored result or the printed report text. Every test logs in and keeps the
 * MainFrame in main, which the toolbar helper needs. Data is saved directly through
 * TelaCadastro.salvar, with codes and years keyed by nanoTime so runs do not collide. Screens are
 * filled on the event thread by field name. Each wait also ends on a message dialog or a new entry
 * in otherMessages, so a refusal ends the wait and is reported. Stored results are read again
 * after clearing the session.
 */
package mentor.gui.frame.controladoria;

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
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IntegracaoMovimentoFolha;
import com.touchcomp.basementor.model.vo.IntegracaoProvisaoDec;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemProvisaoDec;
import com.touchcomp.basementor.model.vo.ItemReinf2010;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRPS;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProvisaoDec;
import com.touchcomp.basementor.model.vo.SecfDemonstrativoIrrfCsll;
import com.touchcomp.basementor.model.vo.SpedEcf;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Container;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.controladoria.gestaocontabilidade.opcoescontabeis.OpcoesContabeisFrame;
import mentor.gui.frame.controladoria.gestaocontabilidade.paramctbrps.ParamCTBRpsFrame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SpedEcfFrame;
import mentor.gui.frame.controladoria.gestaocontabilidadegerencial.listagens.ListagemLancGerencialPorCentroCustoFrame;
import mentor.gui.frame.controladoria.gestaotributos.listagens.listagemmovimentoscfop.ListagemMovimentosCFOPFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Controllership jobs from the menu: the 13th salary provisions of a period posted to the
 * accounts, once the payroll of their month went to the books; the EFD-Reinf assessment of a
 * month's withheld taxes; the CFOP and cost centre listings; the SPED ECF registers; the
 * accounting options and the RPS accounting parametrization.
 */
@Order(30)
class ControladoriaProcessTest {

    /**
     * Shared day format for parsing fixture dates and for formatting the period named in expected
     * messages.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Set at the start of each test; toolbar and the state waits read it.
     */
    private MainFrame main;

    /**
     * Clicks the main toolbar button with the given text, so main must be set before any call.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Saves an active account whose code is the prefix plus the mark padded to seven digits; for
     * example, prefix "21" and mark "57" give "210000057", with reduced code "2157".
     */
    private static PlanoConta conta(String prefixo, String marca, String descricao) throws Exception {
        PlanoConta conta = new PlanoConta();
        conta.setCodigo(String.format("%s%07d", prefixo, Long.parseLong(marca)));
        conta.setDescricao(descricao + " " + marca);
        conta.setReduzida(prefixo + marca);
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        return TelaCadastro.salvar(conta);
    }

    /**
     * Adds an unsaved item to the provision's list, linked back to the provision; it reaches the
     * database only through the provision's save.
     */
    private static void item(ProvisaoDec provisao, double dec, double inssEmpresa, double fgts, double rat) {
        ItemProvisaoDec i = new ItemProvisaoDec();
        i.setProvisaoDec(provisao);
        i.setVlrDec(dec);
        i.setVlrInssEmpresa(inssEmpresa);
        i.setVlrFgts(fgts);
        i.setVlrRat(rat);
        provisao.getItens().add(i);
    }

    /**
     * Every provision gets the same two items: 13th salary 1000 and 500, employer INSS 200 and
     * 100, FGTS 80 and 40, RAT 30 and 15. The posting test's expected sums come from these
     * numbers.
     */
    private static ProvisaoDec provisao(Date periodo) throws Exception {
        ProvisaoDec p = new ProvisaoDec();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setPeriodo(periodo);
        item(p, 1000.0, 200.0, 80.0, 30.0);
        item(p, 500.0, 100.0, 40.0, 15.0);
        return TelaCadastro.salvar(p);
    }

    /**
     * The month of the provisions, in a year of this run's own so that no earlier run's provision
     * falls in it.
     */
    private static Date mes(String mes) throws Exception {
        return DIA.parse("01/" + mes + "/" + (2200 + System.nanoTime() % 700));
    }

    /**
     * Opens the integration from the menu, starts a new record, sets the initial and final period
     * to the same month and clicks the search. It returns without waiting, so each caller waits
     * for its own outcome: rows or a refusal.
     */
    private Object abrirEBuscar(Date periodo) throws Exception {
        onEdt(() -> assertTrue(main.openMenuItem("Integracao Provisao Dec")));
        Object tela = main.getBodyPanel().getContent();
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoPeriodTextField) field(tela, "txtPeriodoInicial")).setPeriod(periodo);
                ((ContatoPeriodTextField) field(tela, "txtPeriodoFinal")).setPeriod(periodo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button((Container) tela, "Buscar Provisões"));
        return tela;
    }

    /**
     * Integração Provisão 13º: with the payroll of the month integrated, the search lists the
     * month's provision with its accounting lot worked out from its items (the 13th salary, the
     * employer's INSS and the FGTS, each from the expense account to the provision account set on
     * the company's payroll settings); saving stores the lot, numbered, on the provision.
     */
    @Test
    void contabilizaAsProvisoesDeDecimoTerceiroDoPeriodo() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        // The company's payroll settings must already exist, since they are changed without a null
        // check. Their six expense and provision accounts are replaced by new accounts keyed by
        // the mark, so each posting can be matched to a debit and credit pair.
        EmpresaRh rh = (EmpresaRh) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(EmpresaRh.class), "empresa", StaticObjects.getLogedEmpresa(), 0);
        rh.setPlanoContaDespProvisaoDec(conta("31", marca, "Despesa 13"));
        rh.setPlanoContaProvisaoDec(conta("21", marca, "Provisao 13"));
        rh.setPlanoContaDespInssProvisao(conta("32", marca, "Despesa INSS 13"));
        rh.setPlanoContaInssProvisao(conta("22", marca, "Provisao INSS 13"));
        rh.setPlanoContaDespFgtsProvisao(conta("33", marca, "Despesa FGTS 13"));
        rh.setPlanoContaFgtsProvisao(conta("23", marca, "Provisao FGTS 13"));
        TelaCadastro.salvar(rh);
        Date periodo = mes("06");
        // A period opening for the month, with an integrated payroll on it, is what lets the
        // search accept the month; the refusal test leaves this out.
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setDataInicio(periodo);
        // The opening ends on the last day of June of the provision's own year, so the whole
        // provision month is covered.
        abertura.setDataFinal(DIA.parse("30/06/" + new SimpleDateFormat("yyyy").format(periodo)));
        abertura = TelaCadastro.salvar(abertura);
        IntegracaoMovimentoFolha folha = new IntegracaoMovimentoFolha();
        folha.setAbertura(abertura);
        folha.setEmpresa(StaticObjects.getLogedEmpresa());
        TelaCadastro.salvar(folha);
        ProvisaoDec provisao = provisao(periodo);

        Object tela = abrirEBuscar(periodo);
        ContatoTable provisoes = field(tela, "tblProvisoes");
        int avisos = otherMessages.size();
        // The wait ends on rows, a dialog or a new message, and a dialog fails the next assertion
        // with the collected messages.
        waitUntil(() -> provisoes.getRowCount() > 0 || messageDialog() != null || otherMessages.size() > avisos, "the provisions to be found");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // Only this run's provision lies in the month, because mes picks a year of its own.
        assertEquals(1, provisoes.getRowCount());
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the integration to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);

        CoreBdUtil.getInstance().getSession().clear();
        ProvisaoDec lida = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(ProvisaoDec.class), provisao.getIdentificador());
        assertNotNull(lida.getLoteContabil());
        assertNotNull(lida.getLoteContabil().getNumeroLote());
        // After the save, the screen's current object must hold exactly the one provision that was
        // searched.
        IntegracaoProvisaoDec integracao = (IntegracaoProvisaoDec) ((BasePanel) tela).getCurrentObject();
        assertEquals(List.of(provisao.getIdentificador()), integracao.getProvisaoDec().stream().map(ProvisaoDec::getIdentificador).collect(java.util.stream.Collectors.toList()));
        List<Lancamento> lancamentos = new ArrayList<>(lida.getLoteContabil().getLancamentos());
        // Sorted by value, largest first, so the three postings can be checked by position: 1500
        // from 1000 + 500, 300 from 200 + 100, and 120 from 80 + 40.
        lancamentos.sort(Comparator.comparing(Lancamento::getValor).reversed());
        assertEquals(3, lancamentos.size());
        // the 13th salary, the employer's INSS (the RAT stays out: the INSS account is not adjusted), the FGTS
        assertEquals(1500.0, lancamentos.get(0).getValor());
        assertEquals(rh.getPlanoContaDespProvisaoDec().getIdentificador(), lancamentos.get(0).getPlanoContaDeb().getIdentificador());
        assertEquals(rh.getPlanoContaProvisaoDec().getIdentificador(), lancamentos.get(0).getPlanoContaCred().getIdentificador());
        assertEquals(300.0, lancamentos.get(1).getValor());
        assertEquals(rh.getPlanoContaDespInssProvisao().getIdentificador(), lancamentos.get(1).getPlanoContaDeb().getIdentificador());
        assertEquals(rh.getPlanoContaInssProvisao().getIdentificador(), lancamentos.get(1).getPlanoContaCred().getIdentificador());
        assertEquals(120.0, lancamentos.get(2).getValor());
        assertEquals(rh.getPlanoContaDespFgtsProvisao().getIdentificador(), lancamentos.get(2).getPlanoContaDeb().getIdentificador());
        assertEquals(rh.getPlanoContaFgtsProvisao().getIdentificador(), lancamentos.get(2).getPlanoContaCred().getIdentificador());
    }

    /**
     * The same search refuses a month whose payroll was not integrated to the books yet, naming
     * the month, and lists nothing.
     */
    @Test
    void recusaProvisoesDeMesComFolhaNaoIntegrada() throws Exception {
        main = loggedIn();
        Date periodo = mes("07");
        provisao(periodo);

        Object tela = abrirEBuscar(periodo);
        // Two dialogs come in order: first the one naming the month whose payroll is not
        // integrated, then the one saying no provisions exist. Both are answered with OK.
        String erro = answer("Folhas de Pagamento", JOptionPane.OK_OPTION);
        assertTrue(erro.contains("Existem Folhas de Pagamento não integradas no Periodo: " + DIA.format(periodo)), erro);
        answer("Não existem provisões", JOptionPane.OK_OPTION);
        assertEquals(0, ((ContatoTable) field(tela, "tblProvisoes")).getRowCount());
        // Cancelling asks for confirmation, and the test waits for state 0 so the next test starts
        // on a screen without an open insert.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new integration to be dropped");
    }

    /**
     * The book item carrying the withheld INSS is saved first, then linked to the note's only
     * item, and the note is saved with that item.
     */
    private static NotaFiscalTerceiros notaDeServico(UnidadeFatFornecedor prestador, int numero, Date entrada, double inssRetido) throws Exception {
        ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();
        livro.setVrInss(inssRetido);
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setUnidadeFatFornecedor(prestador);
        nota.setSerie("1");
        nota.setNumeroNota(numero);
        nota.setDataEntrada(entrada);
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNotaFiscalTerceiros(nota);
        item.setItemNotaLivroFiscal(TelaCadastro.salvar(livro));
        nota.getItemNotaTerceiros().add(item);
        return TelaCadastro.salvar(nota);
    }

    /**
     * Saves the person, the supplier and the billing unit in that order, each one referencing the
     * one saved before it.
     */
    private static UnidadeFatFornecedor prestador(String nome, String cnpj) throws Exception {
        Complemento complemento = new Complemento();
        complemento.setCnpj(cnpj);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa.setComplemento(complemento);
        pessoa = TelaCadastro.salvar(pessoa);
        Fornecedor fornecedor = new Fornecedor();
        fornecedor.setPessoa(pessoa);
        fornecedor.setEmpresa(StaticObjects.getLogedEmpresa());
        fornecedor.setAtivo((short) 1);
        fornecedor.setDataCadastro(new Date());
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setPessoa(pessoa);
        unidade.setFornecedor(TelaCadastro.salvar(fornecedor));
        return TelaCadastro.salvar(unidade);
    }

    /**
     * Apuração Reinf: processing a month lists, under R-2010, one item per service provider with
     * the month's third-party notes on which INSS was withheld; with the retention filter the new
     * assessment starts with, a provider's note without retention stays out.
     */
    @Test
    void apuraAsNotasComInssRetidoDoMesPorPrestador() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        // the documents are looked up in the logged company's group
        EmpresaDados dados = StaticObjects.getLogedEmpresa().getEmpresaDados();
        if (dados.getGrupoEmpresa() == null) {
            GrupoEmpresa grupo = new GrupoEmpresa();
            grupo.setDescricao("Grupo " + marca);
            grupo.setDataCadastro(new Date());
            dados.setGrupoEmpresa(TelaCadastro.salvar(grupo));
            TelaCadastro.salvar(dados);
        }
        Date periodo = mes("05");
        String ano = new SimpleDateFormat("yyyy").format(periodo);
        UnidadeFatFornecedor limpeza = prestador("LIMPEZA " + marca, "11444777000161");
        UnidadeFatFornecedor vigilancia = prestador("VIGILANCIA " + marca, "22555888000172");
        // The cleaning provider has two May notes with retention (110.00 and 55.00) and a June
        // note (80.00). The security provider has one May note without retention.
        NotaFiscalTerceiros primeira = notaDeServico(limpeza, 101, DIA.parse("03/05/" + ano), 110.0);
        NotaFiscalTerceiros segunda = notaDeServico(limpeza, 102, DIA.parse("20/05/" + ano), 55.0);
        notaDeServico(vigilancia, 201, DIA.parse("10/05/" + ano), 0.0);
        notaDeServico(limpeza, 103, DIA.parse("02/06/" + ano), 80.0);

        onEdt(() -> assertTrue(main.openMenuItem("Apuracao Reinf")));
        Object tela = main.getBodyPanel().getContent();
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(periodo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // The R-2010 table, read once processing has finished.
        ContatoTable itens2010 = field(tela, "tblItem2010");
        int avisos = otherMessages.size();
        click(button((Container) tela, "Processar"));
        // Success is reported by the collected message checked below, and a dialog means a
        // refusal.
        waitUntil(() -> otherMessages.size() > avisos || messageDialog() != null, "the month to be processed");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals("Período processado!", otherMessages.get(otherMessages.size() - 1));

        List<ItemReinf2010> itens = itens2010.getObjects();
        // Items are matched to this run's providers by person identifier, since the month may list
        // other items too.
        List<ItemReinf2010> daLimpeza = itens.stream().filter(i -> i.getPessoa().getIdentificador().equals(limpeza.getPessoa().getIdentificador()))
                .collect(java.util.stream.Collectors.toList());
        assertEquals(1, daLimpeza.size());
        // The single cleaning item must list exactly the two May notes, in this order; the June
        // note is left out by its month.
        assertEquals(List.of(primeira.getIdentificador(), segunda.getIdentificador()),
                daLimpeza.get(0).getItens().stream().map(n -> n.getNotaTerceiros().getIdentificador()).collect(java.util.stream.Collectors.toList()));
        // The provider whose only note has no retention must get no item.
        assertTrue(itens.stream().noneMatch(i -> i.getPessoa().getIdentificador().equals(vigilancia.getPessoa().getIdentificador())));
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new assessment to be dropped");
    }

    /**
     * Saves a bare fiscal book line for the CFOP with the total and ICMS given, not tied to any
     * invoice.
     */
    private static void livro(Cfop cfop, Date data, double total, double icms) throws Exception {
        LivroFiscal l = new LivroFiscal();
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setCfop(cfop);
        l.setDataLivro(data);
        l.setValorTotal(total);
        l.setValorIcms(icms);
        TelaCadastro.salvar(l);
    }

    /**
     * Opens the CFOP listing with the date filter on for the period given and the printing set to
     * show on screen; the listing offers the client classifications, so there is one.
     */
    private static ListagemMovimentosCFOPFrame listagemCfop(Date inicio, Date fim) throws Exception {
        ClassificacaoClientes classificacao = new ClassificacaoClientes();
        classificacao.setDescricao("Varejo " + System.nanoTime() % 1000000);
        TelaCadastro.salvar(classificacao);
        ListagemMovimentosCFOPFrame tela = (ListagemMovimentosCFOPFrame) UiTestSupport.openScreen(ListagemMovimentosCFOPFrame.class.getName());
        ContatoRangeDateField datas = field(tela, "pnlData");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chcFiltrarData")).doClick();
                ((ContatoDateTextField) field(datas, "txtDataInicial")).setCurrentDate(inicio);
                ((ContatoDateTextField) field(datas, "txtDataFinal")).setCurrentDate(fim);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // Picks the print option whose code is VISUALIZAR, so the report opens in a viewer
            // whose text the test can read; if none matches, the combo stays as it was.
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        return tela;
    }

    /**
     * Listagem Movimentos CFOP, synthetic: the fiscal book lines of the month under the CFOP
     * chosen print as one line of the CFOP with their summed book value and ICMS; a line of the
     * next month stays out.
     */
    @Test
    void listaOsMovimentosDoMesSomadosPorCfop() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        Cfop cfop = new Cfop();
        // The CFOP code is "5" plus the mark, which also makes its "code - description" line
        // unique in the report.
        cfop.setCodigo("5" + marca);
        cfop.setDescricao("VENDA TESTE " + marca);
        cfop = TelaCadastro.salvar(cfop);
        Date inicio = mes("08");
        String ano = new SimpleDateFormat("yyyy").format(inicio);
        // The two August lines sum to 1500.00, with ICMS 180 + 90 = 270.00. The September line of
        // 7000.00 falls after the range.
        livro(cfop, DIA.parse("05/08/" + ano), 1000.0, 180.0);
        livro(cfop, DIA.parse("20/08/" + ano), 500.0, 90.0);
        livro(cfop, DIA.parse("02/09/" + ano), 7000.0, 1260.0);

        ListagemMovimentosCFOPFrame tela = listagemCfop(inicio, DIA.parse("31/08/" + ano));
        // Copy of cfop for the lambda, since cfop itself was reassigned above and is not
        // effectively final.
        Cfop escolhido = cfop;
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chcFiltrarCFOP")).doClick();
                ((SearchEntityFrame) field(tela, "pnlCFOP")).setAndShowCurrentObject(escolhido);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        int avisos = otherMessages.size();
        click(((PrintReportPanel) field(tela, "printReportPanel1")).getBtnOk());
        AtomicReference<JasperViewer> viewer = new AtomicReference<>();
        // Polls for the report viewer; a dialog or a new message also ends the wait, and the
        // assertion below then reports the messages.
        waitUntil(() -> {
            viewer.set(UiTestSupport.viewer());
            return viewer.get() != null || messageDialog() != null || otherMessages.size() > avisos;
        }, "the CFOP listing");
        assertNotNull(viewer.get(), () -> "no report; messages: " + otherMessages);
        List<String> textos = UiTestSupport.printedTexts(viewer.get());
        // The viewer and the screen are closed before the text assertions, so a failed check
        // leaves no window open for the next test.
        onEdt(viewer.get()::dispose);
        onEdt(main::closeScreen);
        String todos = String.join("\n", textos);
        assertTrue(textos.contains("5" + marca + " - VENDA TESTE " + marca), todos);
        // Both decimal styles are accepted, so the check holds whichever number format the report
        // uses.
        assertTrue(todos.contains("1.500,00") || todos.contains("1,500.00"), todos);
        assertTrue(todos.contains("270,00") || todos.contains("270.00"), todos);
        assertTrue(!todos.contains("7.000,00") && !todos.contains("7,000.00"), todos);
    }

    /**
     * An own invoice of the day to a new client of the classification, under the nature, with an
     * item of the product, whose one fiscal book line of the exit (1) or entry (0) has the CFOP and
     * the value given.
     */
    private static void notaCfop(Date dia, ClassificacaoClientes classificacao, NaturezaOperacao natureza, Produto produto,
            Cfop cfop, short entradaSaida, double total) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome("Cliente CFOP " + total);
        p.setAtivo((short) 1);
        Cliente c = new Cliente();
        c.setPessoa(TelaCadastro.salvar(p));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setClassificacaoClientes(classificacao);
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setCliente(TelaCadastro.salvar(c));
        u.setPessoa(c.getPessoa());
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setNumeroNota((int) (System.nanoTime() % 900000) + 100000);
        nota.setSerie("1");
        nota.setDataEmissaoNota(dia);
        nota.setUnidadeFatCliente(TelaCadastro.salvar(u));
        nota.setNaturezaOperacao(natureza);
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(nota);
        item.setProduto(produto);
        item.setQuantidadeTotal(1.0);
        item.setVrProduto(total);
        nota.getItensNotaPropria().add(item);
        LivroFiscal l = new LivroFiscal();
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setCfop(cfop);
        l.setDataLivro(dia);
        l.setEntradaSaidaNaturezaOp(entradaSaida);
        l.setValorTotal(total);
        nota.getLivrosFiscais().add(l);
        TelaCadastro.salvar(nota);
    }

    /**
     * Listagem Movimentos CFOP with its filters of exits, product, operation nature, client
     * classification and CFOP group (devolução de vendas alone ticked): of six own invoices of the
     * month only the one inside every filter counts (111.00 under its CFOP); those of another
     * product (222.00), another client classification (333.00), another nature (444.00), a CFOP of
     * no group ticked (555.00) and an entry line (666.00) stay out.
     */
    @Test
    void movimentosCfopFiltraTipoProdutoNaturezaClassificacaoEGrupos() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        // Two CFOPs: index 0 has code "1" plus the mark with the devolução flag set, and index 1
        // has "2" plus the mark with the flag cleared.
        Cfop[] cfops = new Cfop[2];
        for (int i = 0; i < 2; i++) {
            Cfop cfop = new Cfop();
            cfop.setCodigo((i + 1) + marca);
            cfop.setDescricao((i == 0 ? "DEVOLUCAO " : "REMESSA ") + marca);
            cfop.setCfopDevolucaoVenda((short) (i == 0 ? 1 : 0));
            cfops[i] = TelaCadastro.salvar(cfop);
        }
        Produto[] produtos = new Produto[2];
        NaturezaOperacao[] naturezas = new NaturezaOperacao[2];
        ClassificacaoClientes[] classificacoes = new ClassificacaoClientes[2];
        for (int i = 0; i < 2; i++) {
            Produto produto = new Produto();
            produto.setNome("Produto CFOP " + i + " " + marca);
            produto.setAtivo((short) 1);
            produto.setEmpresa(StaticObjects.getLogedEmpresa());
            produtos[i] = TelaCadastro.salvar(produto);
            NaturezaOperacao natureza = new NaturezaOperacao();
            natureza.setDescricao("NATUREZA " + i + " " + marca);
            natureza.setEntradaSaida((short) 1);
            natureza.setAtivo((short) 1);
            naturezas[i] = TelaCadastro.salvar(natureza);
            ClassificacaoClientes classificacao = new ClassificacaoClientes();
            classificacao.setDescricao("CLASSE " + i + " " + marca);
            classificacoes[i] = TelaCadastro.salvar(classificacao);
        }
        Date inicio = mes("03");
        // The invoice day is the start plus four days in milliseconds, the fifth of the month; the
        // listing range ends twenty days after the start.
        Date dia = new Date(inicio.getTime() + 4 * 86400000L);
        // Each row gives the classification, nature, product and CFOP index, then 1 for an exit or
        // 0 for an entry, then the value. Only the first row uses index 0 throughout and is an
        // exit.
        Object[][] notas = {{0, 0, 0, 0, 1, 111.0}, {0, 0, 1, 0, 1, 222.0}, {1, 0, 0, 0, 1, 333.0}, {0, 1, 0, 0, 1, 444.0},
            {0, 0, 0, 1, 1, 555.0}, {0, 0, 0, 0, 0, 666.0}};
        for (Object[] n : notas) {
            notaCfop(dia, classificacoes[(Integer) n[0]], naturezas[(Integer) n[1]], produtos[(Integer) n[2]], cfops[(Integer) n[3]],
                    ((Integer) n[4]).shortValue(), (Double) n[5]);
        }

        ListagemMovimentosCFOPFrame tela = listagemCfop(inicio, new Date(inicio.getTime() + 20 * 86400000L));
        onEdt(() -> {
            // Exits only, which drops the 666.00 entry row.
            try {
                ((ContatoRadioButton) field(tela, "rdbSaidas")).setSelected(true);
                // For both product and nature, the range is set from the index 0 entity to itself,
                // so each filter matches a single entity.
                for (String[] f : new String[][] {{"chcFiltrarProduto", "pnlProduto"}, {"chcFiltrarNaturezaOperacao", "pnlNaturezaOperacao"}}) {
                    ((ContatoCheckBox) field(tela, f[0])).setSelected(true);
                    RangeEntityFinderFrame faixa = field(tela, f[1]);
                    Object escolhido = f[0].equals("chcFiltrarProduto") ? produtos[0] : naturezas[0];
                    faixa.getPnlInicial().setAndShowCurrentObject(escolhido);
                    faixa.getPnlFinal().setAndShowCurrentObject(escolhido);
                }
                ((ContatoCheckBox) field(tela, "chkFiltrarClassificacaoCliente")).setSelected(true);
                JComboBox classes = field(tela, "cmbClassificacaoCliente");
                // Selects classification 0 among the combo's items by equals.
                for (int i = 0; i < classes.getItemCount(); i++) {
                    if (classificacoes[0].equals(classes.getItemAt(i))) {
                        classes.setSelectedIndex(i);
                    }
                }
                ((ContatoCheckBox) field(tela, "chkFiltrarOpcaoCfop")).setSelected(true);
                // Three CFOP group boxes are cleared. The 555.00 row uses the CFOP with the
                // devolução flag cleared and is expected to stay out.
                for (String grupo : new String[] {"chcCFOPDevolucaoCompras", "chcCFOPReceitaVendas", "chcCfopIndustrializacao"}) {
                    ((ContatoCheckBox) field(tela, grupo)).setSelected(false);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // printToViewer prints the panel's report and returns its texts for the checks below.
        List<String> textos = UiTestSupport.printToViewer(field(tela, "printReportPanel1"), "the CFOP listing, filtered");
        onEdt(main::closeScreen);
        String todos = String.join("\n", textos);
        assertTrue(textos.contains("1" + marca + " - DEVOLUCAO " + marca), todos);
        assertTrue(todos.contains("111,00") || todos.contains("111.00"), todos);
        assertFalse(todos.contains("REMESSA " + marca), todos);
        // Each excluded value is checked in both decimal styles.
        for (String fora : new String[] {"222", "333", "444", "555", "666"}) {
            assertFalse(todos.contains(fora + ",00") || todos.contains(fora + ".00"), () -> fora + " in " + todos);
        }
    }

    /**
     * With the date filter on and no final date the listing refuses to print with its own
     * message.
     */
    @Test
    void listagemCfopRecusaFiltroDeDataIncompleto() throws Exception {
        main = loggedIn();
        // A null final date leaves the date filter incomplete.
        ListagemMovimentosCFOPFrame tela = listagemCfop(mes("08"), null);
        click(((PrintReportPanel) field(tela, "printReportPanel1")).getBtnOk());
        String erro = answer("Data", JOptionPane.OK_OPTION);
        assertEquals("Primeiro, informe a Data Inicial e Data Final!", erro);
        // No report viewer may have opened after the refusal.
        assertNull(UiTestSupport.viewer());
        onEdt(main::closeScreen);
    }

    /**
     * Saves a realized management entry of the centre and account on the given day, with debCred
     * as passed and the value in its history text.
     */
    private static void lancamentoGerencial(CentroCusto centro, PlanoContaGerencial conta, Date data, short debCred, double valor) throws Exception {
        LancamentoCtbGerencial l = new LancamentoCtbGerencial();
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setCentroCusto(centro);
        l.setPlanoContaGerencial(conta);
        l.setDataLancamento(data);
        l.setDataCadastro(data);
        l.setDebCred(debCred);
        l.setTipoLancamento((short) 0);
        l.setProvRealizado((short) 1);
        l.setValor(valor);
        l.setHistorico("Rateio " + valor);
        TelaCadastro.salvar(l);
    }

    private static CentroCusto centro(String nome) throws Exception {
        CentroCusto centro = new CentroCusto();
        // The centre code is nanoTime modulo one billion padded to nine digits; for example, 1234
        // gives "000001234".
        centro.setCodigo(String.format("%09d", System.nanoTime() % 1000000000L));
        centro.setNome(nome);
        centro.setMarca((short) 1);
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        return TelaCadastro.salvar(centro);
    }

    /**
     * Opens the management entries by cost centre listing, filtered on the cost centre ids given
     * and set to show on screen.
     */
    private static ListagemLancGerencialPorCentroCustoFrame listagemPorCentro(Long inicial, Long fim) throws Exception {
        ListagemLancGerencialPorCentroCustoFrame tela = (ListagemLancGerencialPorCentroCustoFrame) UiTestSupport.openScreen(ListagemLancGerencialPorCentroCustoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            // The centre filter is switched on and both range ends set to the ids given, and the
            // synthetic option is chosen before printing.
            try {
                ((ContatoCheckBox) field(tela, "chcFiltrarCentroCusto")).doClick();
                ((ContatoLongTextField) field(tela, "txtIdCentroCustoIncial")).setLong(inicial);
                ((ContatoLongTextField) field(tela, "txtIdCentroCustoFinal")).setLong(fim);
                ((javax.swing.AbstractButton) field(tela, "rdbSintetico")).doClick();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        return tela;
    }

    /**
     * Listagem Lanc. Gerencial por Centro de Custo, synthetic, debits realized: the cost centre's
     * debit entries on a management account print as one line of the centre and the account with
     * their sum; its credit entry stays out.
     */
    @Test
    void listaOsDebitosGerenciaisSomadosPorCentroDeCusto() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        CentroCusto centro = centro("Centro Obras " + marca);
        PlanoContaGerencial conta = new PlanoContaGerencial();
        // The code is "09" plus the mark padded to thirteen digits; for example, mark 1234 gives
        // "090000000001234".
        conta.setCodigo(String.format("09%013d", Long.parseLong(marca)));
        conta.setDescricao("Materiais " + marca);
        conta.setAtivo((short) 1);
        conta.setMarca(0);
        conta.setEmpresa(StaticObjects.getLogedEmpresa());
        conta = TelaCadastro.salvar(conta);
        Date dia = DIA.parse("10/03/2031");
        // The two entries with debCred 1 sum to 300 + 200 = 500.00; the one with 0, of 4444.00,
        // must not appear.
        lancamentoGerencial(centro, conta, dia, (short) 1, 300.0);
        lancamentoGerencial(centro, conta, dia, (short) 1, 200.0);
        lancamentoGerencial(centro, conta, dia, (short) 0, 4444.0);

        ListagemLancGerencialPorCentroCustoFrame tela = listagemPorCentro(centro.getIdentificador(), centro.getIdentificador());
        int avisos = otherMessages.size();
        click(((PrintReportPanel) field(tela, "printReportPanel1")).getBtnOk());
        AtomicReference<JasperViewer> viewer = new AtomicReference<>();
        waitUntil(() -> {
            viewer.set(UiTestSupport.viewer());
            return viewer.get() != null || messageDialog() != null || otherMessages.size() > avisos;
        }, "the listing by cost centre");
        assertNotNull(viewer.get(), () -> "no report; messages: " + otherMessages);
        List<String> textos = UiTestSupport.printedTexts(viewer.get());
        onEdt(viewer.get()::dispose);
        onEdt(main::closeScreen);
        String todos = String.join("\n", textos);
        assertTrue(textos.contains(centro.getCodigo() + " - Centro Obras " + marca), todos);
        assertTrue(textos.contains(conta.getCodigo() + " - Materiais " + marca), todos);
        assertTrue(todos.contains("500,00") || todos.contains("500.00"), todos);
        assertTrue(!todos.contains("4.444,00") && !todos.contains("4,444.00"), todos);
    }

    /**
     * A cost centre range given backwards is refused by the listing's own check.
     */
    @Test
    void listagemPorCentroRecusaFaixaInvertida() throws Exception {
        main = loggedIn();
        CentroCusto primeiro = centro("Centro A");
        CentroCusto segundo = centro("Centro B");
        // The second centre's id is passed as the start of the range and the first centre's id as
        // the end.
        ListagemLancGerencialPorCentroCustoFrame tela = listagemPorCentro(segundo.getIdentificador(), primeiro.getIdentificador());
        click(((PrintReportPanel) field(tela, "printReportPanel1")).getBtnOk());
        String erro = answer("Centro Custo", JOptionPane.OK_OPTION);
        assertEquals("Centro Custo inicial não pode ser maior que Centro Custo final.", erro);
        assertNull(UiTestSupport.viewer());
        onEdt(main::closeScreen);
    }

    /**
     * A cost centre id that does not exist, typed over the one found before and left, shows the
     * listing's not-found text in place of that centre's name, in either field.
     */
    @Test
    void listagemPorCentroAvisaCentroInexistente() throws Exception {
        main = loggedIn();
        CentroCusto centro = centro("Centro D");
        ListagemLancGerencialPorCentroCustoFrame tela = listagemPorCentro(centro.getIdentificador(), centro.getIdentificador());
        // Each pair of id field and description field is checked the same way.
        for (String[] campos : new String[][] {{"txtIdCentroCustoIncial", "txtDescCentroCustoInicial"}, {"txtIdCentroCustoFinal", "txtDescCentroCustoFinal"}}) {
            ContatoLongTextField id = field(tela, campos[0]);
            ContatoTextField descricao = field(tela, campos[1]);
            // Leaving the field with the found id first shows the centre's name, so the later text
            // change can only come from the unknown id.
            onEdt(() -> TelaCadastro.sair(id));
            assertEquals("Centro D", descricao.getText());
            onEdt(() -> {
                // An id one million above the found one stands for the centre that does not exist.
                id.setLong(centro.getIdentificador() + 1000000L);
                TelaCadastro.sair(id);
            });
            assertEquals("Centro Custo inexistente.", descricao.getText());
        }
        onEdt(main::closeScreen);
    }

    /**
     * Sped ECF, register Y570 (income tax and CSLL withheld from the company): a new ECF of a
     * year refuses the register without the paying person, with the tab's own message; with the
     * person and the withheld values it is saved with the ECF and found again.
     */
    @Test
    void salvaOEcfComORegistroY570DeRetencoes() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        // the register tabs offer the CNAEs and the NCMs on record
        CNAE cnae = new CNAE();
        cnae.setCodigo("99" + marca);
        cnae.setDescricao("Atividade " + marca);
        TelaCadastro.salvar(cnae);
        Ncm ncm = new Ncm();
        ncm.setCodigo("99" + marca);
        ncm.setDescricao("Mercadoria " + marca);
        TelaCadastro.salvar(ncm);
        Pessoa fonte = new Pessoa();
        fonte.setNome("FONTE PAGADORA " + marca);
        Pessoa pagadora = TelaCadastro.salvar(fonte);
        // The ECF year is 2200 plus nanoTime modulo 700, as a string.
        String ano = String.valueOf(2200 + System.nanoTime() % 700);

        SpedEcfFrame tela = (SpedEcfFrame) UiTestSupport.openScreen(SpedEcfFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        Object y570 = field(tela, "pnlRegistroY570");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/01/" + ano));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("31/12/" + ano));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The Y570 tab has its own item toolbar, separate from the main one.
        ContatoToolbarItens itens = field(y570, "toolbarItensBasicButtons1");
        click(button(itens, "Novo"));
        waitUntil(() -> itens.getState() == 2, "a new Y570 register");
        click(button(itens, "Salvar"));
        // Saving the register without a person raises this dialog, and the item toolbar stays in
        // state 2 so the register can be completed.
        assertEquals("Informe a Pessoa!", answer("Pessoa", JOptionPane.OK_OPTION));
        assertEquals(2, itens.getState());

        // Person and values are set, and the first retention code in the combo is chosen; the test
        // only checks that some code was stored.
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(y570, "pnlPessoa")).setAndShowCurrentObject(pagadora);
                ((ContatoDoubleTextField) field(y570, "txtValorRendimentoBruto")).setDouble(10000.0);
                ((ContatoDoubleTextField) field(y570, "txtValorIrrf")).setDouble(150.0);
                ((ContatoDoubleTextField) field(y570, "txtValorCsll")).setDouble(100.0);
                ((JComboBox) field(y570, "cmbCodigoRetencaoFonte")).setSelectedIndex(0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(itens, "Salvar"));
        waitUntil(() -> itens.getState() == 0 || messageDialog() != null, "the Y570 register to be saved");
        // If a dialog is up, its text becomes the value asserted null, so the failure shows the
        // refusal.
        assertNull(messageDialog() != null ? answer("", JOptionPane.OK_OPTION) : null);
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "the ECF to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);

        // The id comes from the screen's saved object, and the ECF is read again after the session
        // is cleared.
        Long id = ((SpedEcf) tela.getCurrentObject()).getIdentificador();
        CoreBdUtil.getInstance().getSession().clear();
        SpedEcf lido = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(SpedEcf.class), id);
        assertEquals(1, lido.getRegistrosY570().size());
        SecfDemonstrativoIrrfCsll y = lido.getRegistrosY570().get(0);
        assertEquals(pagadora.getIdentificador(), y.getPessoa().getIdentificador());
        assertEquals(150.0, y.getValorIRRF());
        assertEquals(100.0, y.getValorCSLL());
        // The test never sets this indicator, and it must be stored as 0.
        assertEquals(Short.valueOf((short) 0), y.getIndicadorOrgaoPublico());
        assertNotNull(y.getCodigoRetencaoFonte());
    }

    /**
     * Opções Contábeis: the screen opens on the logged company's options, refuses a second set for
     * the company, and refuses as the clients' account a synthetic account that is not of level
     * 4, with its own message.
     */
    @Test
    void opcoesContabeisRecusaContaSinteticaForaDoNivel4() throws Exception {
        main = loggedIn();
        OpcoesContabeis opcoes = (OpcoesContabeis) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(OpcoesContabeis.class), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (opcoes == null) {
            opcoes = new OpcoesContabeis();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setDataCadastro(new Date());
            opcoes = TelaCadastro.salvar(opcoes);
        }
        String marca = String.valueOf(System.nanoTime() % 1000000);
        // The synthetic account gets code "8" plus the padded mark. A second account whose code
        // appends "01" is saved under it.
        PlanoConta sintetica = conta("8", marca, "Clientes");
        PlanoConta analitica = new PlanoConta();
        analitica.setCodigo(sintetica.getCodigo() + "01");
        analitica.setDescricao("Cliente " + marca);
        analitica.setReduzida("9" + marca);
        analitica.setAtivo((short) 1);
        analitica.setTipoConta((short) 1);
        TelaCadastro.salvar(analitica);

        OpcoesContabeisFrame tela = (OpcoesContabeisFrame) UiTestSupport.openScreen(OpcoesContabeisFrame.class.getName());
        // The screen must open on the company's existing options record.
        assertEquals(opcoes.getIdentificador(), ((OpcoesContabeis) tela.getCurrentObject()).getIdentificador());
        toolbar("Novo");
        // A second options set for the company is refused with a dialog.
        assertEquals("Já existe uma Opção Contabil para esta empresa!", answer("Opção Contabil", JOptionPane.OK_OPTION));

        // A fresh screen is opened before editing.
        OpcoesContabeisFrame aberta = (OpcoesContabeisFrame) UiTestSupport.openScreen(OpcoesContabeisFrame.class.getName());
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(field(aberta, "pnlGeracaoContasPessoas"), "pnlPlanoContaCliente")).setAndShowCurrentObject(sintetica);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        String recusa = "Plano Conta cliente deve ser sintetica de nivel 4 ou analítica.";
        toolbar("Salvar");
        // Here the refusal is expected among the collected messages, and the panel must stay in
        // edit state 1.
        waitUntil(() -> otherMessages.contains(recusa) || messageDialog() != null, "the clients' account to be refused");
        assertTrue(otherMessages.contains(recusa), () -> "messages: " + otherMessages);
        assertEquals(1, main.getBodyPanel().getCurrentState());
        // The refused edit is cancelled and the cancel confirmed, so the screen is left in state
        // 0.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the edit to be dropped");
    }

    /**
     * Param CTB RPS (the accounts the service invoices post to): without a description the new
     * parametrization is refused with the screen's own message; with it and the debit and credit
     * accounts it is saved and found again with them.
     */
    @Test
    void salvaAParametrizacaoContabilDeRpsComSuasContas() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        PlanoConta debito = conta("11", marca, "Clientes RPS");
        PlanoConta credito = conta("31", marca, "Receita Servicos");
        ParamCTBRpsFrame tela = (ParamCTBRpsFrame) UiTestSupport.openScreen(ParamCTBRpsFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(tela, "pnlContaDebito")).setAndShowCurrentObject(debito);
                ((SearchEntityFrame) field(tela, "pnlCredito")).setAndShowCurrentObject(credito);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> otherMessages.size() > avisos || messageDialog() != null, "the parametrization without description to be refused");
        // The first new message must be the description refusal, and the panel stays in insert
        // state 2 so the description can be added.
        assertEquals("Informe uma descrição.", otherMessages.get(avisos));
        assertEquals(2, main.getBodyPanel().getCurrentState());

        onEdt(() -> {
            try {
                ((ContatoTextField) field(tela, "txtDescricao")).setText("RPS SERVICOS " + marca);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        int depois = otherMessages.size();
        toolbar("Salvar");
        // With the description typed, the save must end in state 0 with no dialog.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > depois, "the parametrization to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(0, main.getBodyPanel().getCurrentState(), () -> "refused: " + otherMessages);
        Long id = ((ParametrizacaoCtbRPS) tela.getCurrentObject()).getIdentificador();
        CoreBdUtil.getInstance().getSession().clear();
        // Read again through the screen's own DAO after the session is cleared, then description
        // and both accounts are compared.
        ParametrizacaoCtbRPS lida = CoreService.simpleFindByPrimaryKey(tela.getDAO(), id);
        assertEquals("RPS SERVICOS " + marca, lida.getDescricao());
        assertEquals(debito.getIdentificador(), lida.getContaDebito().getIdentificador());
        assertEquals(credito.getIdentificador(), lida.getContaCredito().getIdentificador());
    }
}
