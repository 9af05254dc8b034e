/*
 * Covers the options and tables of BaixaTituloFrame and one check of TituloFrame. Each test stores
 * its own records with salvar, names them with marca() and dates them on diaProprio's day, so the
 * periods searched hold only its own settlements. Options run through processOption later on the
 * event thread, each dialog is then found by scanning the open windows into a one-element array
 * the lambda can fill, and message dialogs are answered by their text. Results are checked on the
 * screen after buscar or in the database after the session is cleared; titulo builds an unsaved
 * received title of 200 and baixa stores a 50 settlement of it.
 */
package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.cancelar;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BaixaTituloPisCofins;
import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesGerenciais;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.SituacaoTitulo;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.TipoValoresTitulos;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloPisCofins;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.financeiro.baixatitulo.AlterarSituacaoTitulolPanel;
import mentor.gui.frame.financeiro.baixatitulo.AntecipadoPanel;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.financeiro.baixatitulo.ChequeTerceirosPanel;
import mentor.gui.frame.financeiro.baixatitulo.NewChequeTerceirosFrame;
import mentor.gui.frame.financeiro.baixatitulo.VisualizarTituloFrame;
import mentor.gui.frame.financeiro.baixatitulo.atualizarcontasbaixa.AtualizarContasBaixasFrame;
import mentor.gui.frame.financeiro.baixatitulo.formapagamento.FormaPagamentoBaixa;
import mentor.gui.frame.financeiro.baixatitulo.provisaopiscofins.ProvisaoBaixaTituloPisCofinsFrame;
import mentor.gui.frame.financeiro.titulo.FindTituloFromNFFrame;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * Options of the settlement screen (Baixa Titulo): the PIS/COFINS provision of the received
 * settlements of a period, the status of the titles of the settlement shown, and the titles of a
 * supplier invoice brought into a new payment, and the title of a settlement row with its managerial
 * entries.
 */
class FinanceiroBaixaTituloOpcoesProcessTest {

    /**
     * Day-only format: formatting and parsing back drops the time of day, and the tests compare
     * dates through it.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Opens option 1 and returns its dialog; the option is called through invokeLater so the test
     * thread can look for the dialog while it shows.
     */
    private static ProvisaoBaixaTituloPisCofinsFrame provisao(BaixaTituloFrame tela) throws Exception {
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
        ProvisaoBaixaTituloPisCofinsFrame[] dialogo = new ProvisaoBaixaTituloPisCofinsFrame[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof ProvisaoBaixaTituloPisCofinsFrame && w.isShowing()) {
                    dialogo[0] = (ProvisaoBaixaTituloPisCofinsFrame) w;
                }
            }
            return dialogo[0] != null;
        }, "the PIS/COFINS provision dialog");
        return dialogo[0];
    }

    /**
     * Sets the period's first and last day on the event thread; the caller passes the dialog that
     * provisao returned.
     */
    private static void periodo(ProvisaoBaixaTituloPisCofinsFrame dialogo, Date inicio, Date fim) throws Exception {
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(dialogo, "txtDataInicial")).setCurrentDate(inicio);
                ((ContatoDateTextField) field(dialogo, "txtDataFinal")).setCurrentDate(fim);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * A day of its own (1985 to 1994, from the mark), so that no other test's titles, invoices or
     * settlements fall on it.
     */
    private static Date diaProprio(String m) throws Exception {
        // Worked case: a mark of 12345678 gives 12345678 % 3650 = 1378 days, 10/10/1988 at noon,
        // and the format and parse then give midnight of that day. The added half day keeps a
        // clock shift of an hour from moving the result into the day before or after. The mark
        // must be all digits, or parseLong throws.
        return DIA.parse(DIA.format(new Date(DIA.parse("01/01/1985").getTime() + (Long.parseLong(m) % 3650) * 86_400_000L + 43_200_000L)));
    }

    /**
     * An active managerial account of the logged company, stored and returned; callers pass codes
     * made of a leading digit and the end of the mark.
     */
    private static PlanoContaGerencial gerencial(String codigo, String descricao) throws Exception {
        PlanoContaGerencial gerencial = new PlanoContaGerencial();
        gerencial.setCodigo(codigo);
        gerencial.setDescricao(descricao);
        gerencial.setAtivo((short) 1);
        gerencial.setMarca(0);
        gerencial.setDataCadastro(new Date());
        gerencial.setEmpresa(StaticObjects.getLogedEmpresa());
        return salvar(gerencial);
    }

    /**
     * Builds, unsaved, a title of 200 with pagRec 1 and provisao 1 for the logged company, every
     * date set to the given day; callers may change its side or add lines before saving it.
     */
    private static Titulo titulo(Pessoa cliente, Date dia) {
        Titulo titulo = new Titulo();
        titulo.setPessoa(cliente);
        titulo.setEmpresa(StaticObjects.getLogedEmpresa());
        titulo.setPagRec((short) 1);
        titulo.setProvisao((short) 1);
        titulo.setValor(200.0);
        titulo.setDataCadastro(dia);
        titulo.setDataEmissao(dia);
        titulo.setDataCompetencia(dia);
        titulo.setDataEntradaSaida(dia);
        titulo.setDataVencimento(dia);
        return titulo;
    }

    /**
     * A received settlement of 50.00 of the title, paid in money on the day.
     */
    private static GrupoDeBaixa baixa(Titulo titulo, Date dia) throws Exception {
        // Each child points back to its parent and is also added to its parent's list, so the
        // group carries one form holding one settlement; callers take the stored settlement from
        // the returned group at form 0, settlement 0.
        GrupoDeBaixa grupo = new GrupoDeBaixa();
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        grupo.setPagRec((short) 1);
        grupo.setDataCadastro(dia);
        grupo.setDataLiquidacao(dia);
        GrupoDeBaixaFormas formas = new GrupoDeBaixaFormas();
        formas.setGrupoDeBaixa(grupo);
        formas.setFormaPagamento((short) 12);
        BaixaTitulo baixa = new BaixaTitulo();
        baixa.setTitulo(titulo);
        baixa.setValor(50.0);
        baixa.setTotalOperacao(50.0);
        baixa.setGrupoDeBaixa(grupo);
        baixa.setGrupoDeBaixaFormas(formas);
        formas.getBaixaTitulo().add(baixa);
        grupo.getGrupoDeBaixaFormas().add(formas);
        return salvar(grupo);
    }

    /**
     * A title received 50 of 200 on its own day, provisioned over that single day, gives one
     * provision row scaled by the part received.
     */
    @Test
    void geraAProvisaoPisCofinsDaBaixaParcialDeUmTituloRecebido() throws Exception {
        String m = marca();
        Pessoa cliente = new Pessoa();
        cliente.setNome("Cliente Provisao " + m);
        cliente = salvar(cliente);
        // no other received settlement falls in the period
        Date dia = diaProprio(m);
        Titulo titulo = titulo(cliente, dia);
        // The title's tax line: 2 % and 8 % of a base of 200 give the PIS 4 and COFINS 16 set
        // here.
        TituloPisCofins linha = new TituloPisCofins();
        linha.setTitulo(titulo);
        linha.setValorProduto(200.0);
        linha.setValorBCPis(200.0);
        linha.setValorBCCofins(200.0);
        linha.setAliquotaPis(2.0);
        linha.setAliquotaCofins(8.0);
        linha.setValorPis(4.0);
        linha.setValorCofins(16.0);
        linha.setValorIpi(20.0);
        linha.setValorIcmsST(0.0);
        linha.setValorIcms(0.0);
        titulo.getTituloPisCofins().add(linha);
        titulo = salvar(titulo);

        GrupoDeBaixa grupo = baixa(titulo, dia);
        // The stored settlement, needed to find the provisions made for it.
        BaixaTitulo baixaSalva = grupo.getGrupoDeBaixaFormas().get(0).getBaixaTitulo().get(0);

        BaixaTituloFrame tela = abrir(BaixaTituloFrame.class);
        ProvisaoBaixaTituloPisCofinsFrame dialogo = provisao(tela);
        periodo(dialogo, dia, dia);
        // btnSalvarItem generates the provisions; the success text must show before the dialog is
        // cancelled.
        click((ContatoButton) field(dialogo, "btnSalvarItem"));
        answer("Provisões geradas com sucesso!", JOptionPane.OK_OPTION);
        click((ContatoButton) field(dialogo, "btnCancelar"));
        // Cancelar closes the dialog, and only then is the screen closed.
        waitUntil(() -> !dialogo.isShowing(), "the dialog to close");
        fechar();

        // Cleared so the query reads the stored provisions rather than objects held in the
        // session.
        CoreBdUtil.getInstance().getSession().clear();
        // Provisions of this settlement only, ordered by identificador.
        List<BaixaTituloPisCofins> provisoes = new ArrayList<>(CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(BaixaTituloPisCofins.class), "baixaTitulo", baixaSalva, 0, "identificador", true));
        assertEquals(1, provisoes.size());
        // 50.00 of a product of 200.00 received: a quarter of each base and of the IPI, taxed at
        // the title's rates
        assertEquals(50.0, provisoes.get(0).getValorBCPis());
        assertEquals(1.0, provisoes.get(0).getValorPis());
        assertEquals(50.0, provisoes.get(0).getValorBCCofins());
        assertEquals(4.0, provisoes.get(0).getValorCofins());
        assertEquals(50.0, provisoes.get(0).getValorProduto());
        assertEquals(5.0, provisoes.get(0).getValorIpi());
        // The rate itself is copied unscaled: 2 on both.
        assertEquals(linha.getAliquotaPis(), provisoes.get(0).getAliquotaPis());
    }

    @Test
    void recusaUmPeriodoSemBaixasRecebidas() throws Exception {
        BaixaTituloFrame tela = abrir(BaixaTituloFrame.class);
        ProvisaoBaixaTituloPisCofinsFrame dialogo = provisao(tela);
        // 1901 holds no received settlement, so generating is refused with a message and nothing
        // is made.
        periodo(dialogo, DIA.parse("01/01/1901"), DIA.parse("31/12/1901"));
        click((ContatoButton) field(dialogo, "btnSalvarItem"));
        answer("Nenhuma baixa encontrada com estes parâmetros!", JOptionPane.OK_OPTION);
        click((ContatoButton) field(dialogo, "btnCancelar"));
        waitUntil(() -> !dialogo.isShowing(), "the dialog to close");
        fechar();
    }

    /**
     * A received title put in a new settlement leaves it when the user switches it to payment.
     */
    @Test
    void trocarParaPagamentoTiraOsTitulosRecebidos() throws Exception {
        Pessoa cliente = new Pessoa();
        cliente.setNome("Cliente Troca Lado " + marca());
        // A title dated today is enough; no settlement period is searched here.
        Titulo titulo = salvar(titulo(salvar(cliente), new Date()));
        BaixaTituloFrame tela = abrir(BaixaTituloFrame.class);
        novo();
        ContatoTable baixas = field(tela, "tblBaixas");
        ContatoRadioButton pagar = field(tela, "rdbPagar");
        // Shown while the screen is still on its starting side, the received title gives one row.
        onEdt(() -> tela.exibirTitulos(titulo));
        assertEquals(1, baixas.getRowCount());
        // The row count is checked straight after onEdt returns, so switching to paying must have
        // removed the row by then.
        onEdt(pagar::doClick);
        assertEquals(0, baixas.getRowCount());
        // With no title left, the total balance is back to 0.
        assertEquals(0.0, ((ContatoDoubleTextField) field(tela, "txtTotalSaldo")).getDouble());
        cancelar();
        fechar();
    }

    @Test
    void alteraASituacaoDoTituloDaBaixaMostrada() throws Exception {
        String m = marca();
        Pessoa cliente = new Pessoa();
        cliente.setNome("Cliente Situacao " + m);
        cliente = salvar(cliente);
        SituacaoTitulo situacao = new SituacaoTitulo();
        situacao.setDescricao("Protestado " + m);
        SituacaoTitulo protestado = salvar(situacao);
        Titulo titulo = salvar(titulo(cliente, diaProprio(m)));
        GrupoDeBaixa grupo = baixa(titulo, diaProprio(m));

        BaixaTituloFrame tela = abrir(BaixaTituloFrame.class);
        // The stored settlement is loaded into the screen so option 2 works on its titles.
        buscar(tela, grupo.getIdentificador());
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(2)));
        AlterarSituacaoTitulolPanel[] dialogo = new AlterarSituacaoTitulolPanel[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof AlterarSituacaoTitulolPanel && w.isShowing()) {
                    dialogo[0] = (AlterarSituacaoTitulolPanel) w;
                }
            }
            return dialogo[0] != null;
        }, "the dialog of the titles' status");
        ContatoTable titulos = field(dialogo[0], "tblTitulos");
        assertEquals(1, titulos.getRowCount());
        // Column 0 of the status table holds the title's identificador.
        assertEquals(titulo.getIdentificador(), titulos.getModel().getValueAt(0, 0));
        // Column 7 takes a SituacaoTitulo object; the new status is set in the model as a chosen
        // value would be.
        onEdt(() -> titulos.getModel().setValueAt(protestado, 0, 7));
        click((ContatoButton) field(dialogo[0], "btnConfirmar"));
        answer("Títulos atualizados com sucesso!", JOptionPane.OK_OPTION);
        waitUntil(() -> !dialogo[0].isShowing(), "the dialog to close");
        fechar();

        Titulo gravado = buscarNoBanco(Titulo.class, titulo.getIdentificador());
        // Read back from the database, the title now points at the new status.
        assertEquals(protestado.getIdentificador(), gravado.getSituacaoTitulo().getIdentificador());
    }

    /**
     * A supplier invoice with a payable title of 200 is searched by number from a new payment; a
     * reversed number range is refused first, then the invoice's title is handed to the settlement
     * grid.
     */
    @Test
    void trazOsTitulosDaNotaDoFornecedorParaOPagamento() throws Exception {
        String m = marca();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Fornecedor NF Baixa " + m);
        pessoa.setDataCadastro(new Date());
        pessoa = salvar(pessoa);
        Fornecedor fornecedor = new Fornecedor();
        fornecedor.setPessoa(pessoa);
        fornecedor.setAtivo((short) 1);
        fornecedor.setEmpresa(StaticObjects.getLogedEmpresa());
        fornecedor.setDataCadastro(new Date());
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setPessoa(pessoa);
        unidade.setFornecedor(salvar(fornecedor));
        // Invoice number between 1,000,000 and 1,999,999: a mark of 12345678 gives 1,345,678.
        int numero = 1_000_000 + (int) (Long.parseLong(m) % 1_000_000);
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setNumeroNota(numero);
        nota.setSerie("1");
        nota.setDataEntrada(diaProprio(m));
        ValoresNfTerceiros valores = new ValoresNfTerceiros();
        valores.setValorTotal(200.0);
        nota.setValoresNfTerceiros(valores);
        nota.setUnidadeFatFornecedor(salvar(unidade));
        InfPagamentoNfTerceiros pagamento = new InfPagamentoNfTerceiros();
        pagamento.setNotaFiscalTerceiros(salvar(nota));
        pagamento.setValor(200.0);
        TipoDoc tipoDoc = new TipoDoc();
        tipoDoc.setNome("Duplicata " + m.substring(3));
        tipoDoc.setAtivo((short) 1);
        tipoDoc.setEmpresa(StaticObjects.getLogedEmpresa());
        tipoDoc.setDataCadastro(new Date());
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setNome("Carteira NF " + m);
        carteira.setAtivo((short) 1);
        carteira.setEmpresa(StaticObjects.getLogedEmpresa());
        Titulo titulo = titulo(pessoa, diaProprio(m));
        // pagRec 0 puts the title on the paying side, matching the rdbPagar switch below.
        titulo.setPagRec((short) 0);
        titulo.setValorSaldo(200.0);
        titulo.setTipoDoc(salvar(tipoDoc));
        titulo.setCarteiraCobranca(salvar(carteira));
        // The stored payment record links the title to the invoice.
        titulo.setInfPagamentoNfTerceiros(salvar(pagamento));
        titulo = salvar(titulo);
        // the invoice and its payment read again with the title, as another session would
        CoreBdUtil.getInstance().getSession().clear();

        BaixaTituloFrame tela = abrir(BaixaTituloFrame.class);
        novo();
        // Switched to paying before the search, as the title is a payable one.
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbPagar")).doClick();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click((ContatoButton) field(tela, "btnPesquisarTitulosNF"));
        FindTituloFromNFFrame[] dialogo = new FindTituloFromNFFrame[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof FindTituloFromNFFrame && w.isShowing()) {
                    dialogo[0] = (FindTituloFromNFFrame) w;
                }
            }
            return dialogo[0] != null;
        }, "the search of titles by invoice");
        ContatoIntegerTextField inicial = field(dialogo[0], "txtNrInicial");
        ContatoIntegerTextField fim = field(dialogo[0], "txtNrFinal");
        ContatoRadioButton terceiros = field(dialogo[0], "rdbNFTerceiros");
        onEdt(() -> {
            terceiros.setSelected(true);
            inicial.setInteger(numero);
            // A final number one below the initial one, so the search is refused.
            fim.setInteger(numero - 1);
        });
        click((ContatoButton) field(dialogo[0], "btnPesquisar"));
        answer("Nr. da nota final deve ser maior ou igual ao nr. da Nota Inicial.", JOptionPane.OK_OPTION);
        // The range is then narrowed to the invoice's own number.
        onEdt(() -> fim.setInteger(numero));
        click((ContatoButton) field(dialogo[0], "btnPesquisar"));
        ContatoTable notas = field(dialogo[0], "tblNotas");
        ContatoTable titulos = field(dialogo[0], "tblTitulos");
        // One invoice row, as the range holds this invoice's number alone.
        waitUntil(() -> notas.getRowCount() == 1, "the supplier invoice found");
        onEdt(() -> {
            notas.setSelectRows(0, 0);
            // The row is selected and the dialog's mouseClicked handler is called directly with a
            // single click at 5,5 on the invoice table; titles are checked right after with no
            // wait, so they must be loaded within this event-thread run.
            dialogo[0].mouseClicked(new MouseEvent(notas, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
        });
        assertEquals(1, titulos.getRowCount());
        assertEquals(titulo.getIdentificador(), ((Titulo) titulos.getObjects().get(0)).getIdentificador());
        ContatoTable baixas = field(tela, "tblBaixas");
        click((ContatoButton) field(dialogo[0], "btnOk"));
        // Both conditions: the dialog closed and the settlement grid received the title.
        waitUntil(() -> !dialogo[0].isShowing() && baixas.getRowCount() == 1, "the titles handed to the payment");

        // Each settlement row is an Object[] whose element 0 is the BaixaTitulo.
        assertEquals(titulo.getIdentificador(), ((BaixaTitulo) ((Object[]) baixas.getObjects().get(0))[0]).getTitulo().getIdentificador());
        // The title's balance of 200 becomes the total balance.
        assertEquals(200.0, ((ContatoDoubleTextField) field(tela, "txtTotalSaldo")).getDouble());
        cancelar();
        fechar();
    }

    /**
     * A title with one managerial entry of 200, settled on its own day, is opened from the
     * selected settlement row through option 3 and shown with its person, value, due date and
     * entries.
     */
    @Test
    void mostraOTituloDaBaixaComSeusLancamentosGerenciais() throws Exception {
        String m = marca();
        Pessoa cliente = new Pessoa();
        cliente.setNome("Cliente Visualizar " + m);
        cliente = salvar(cliente);
        PlanoContaGerencial gerencial = gerencial("8" + m.substring(5), "Receita visualizar " + m);
        Titulo titulo = titulo(cliente, diaProprio(m));
        LancamentoCtbGerencial lancamento = new LancamentoCtbGerencial();
        lancamento.setPlanoContaGerencial(gerencial);
        lancamento.setEmpresa(StaticObjects.getLogedEmpresa());
        lancamento.setDataCadastro(diaProprio(m));
        lancamento.setValor(200.0);
        lancamento.setDebCred((short) 1);
        lancamento.setHistorico("Titulo " + m);
        titulo.getLancCtbGerencial().add(lancamento);
        titulo = salvar(titulo);
        GrupoDeBaixa grupo = baixa(titulo, diaProprio(m));

        BaixaTituloFrame tela = abrir(BaixaTituloFrame.class);
        buscar(tela, grupo.getIdentificador());
        ContatoTable baixas = field(tela, "tblBaixas");
        // Row 0 is selected first: option 3 opens the title of the selected settlement row.
        onEdt(() -> baixas.setRowSelectionInterval(0, 0));
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(3)));
        VisualizarTituloFrame[] dialogo = new VisualizarTituloFrame[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof VisualizarTituloFrame && w.isShowing()) {
                    dialogo[0] = (VisualizarTituloFrame) w;
                }
            }
            return dialogo[0] != null;
        }, "the title of the settlement");
        assertEquals("Cliente Visualizar " + m, ((ContatoTextField) field(dialogo[0], "txtPessoa")).getText());
        assertEquals(200.0, ((ContatoDoubleTextField) field(dialogo[0], "txtValorTitulo")).getDouble());
        assertEquals(DIA.format(diaProprio(m)), DIA.format(((ContatoDateTextField) field(dialogo[0], "txtDataVencimento")).getCurrentDate()));
        ContatoTable lancamentos = field(dialogo[0], "tblLancCtbGerencial");
        assertEquals(1, lancamentos.getRowCount());
        // Column 2 shows the managerial account's code, column 8 the entry's value.
        assertEquals(gerencial.getCodigo(), lancamentos.getModel().getValueAt(0, 2));
        assertEquals(200.0, lancamentos.getModel().getValueAt(0, 8));
        // contatoButton1 closes the view.
        click((ContatoButton) field(dialogo[0], "contatoButton1"));
        waitUntil(() -> !dialogo[0].isShowing(), "the title view to close");
        fechar();
    }

    /**
     * Opens option 4 and returns its dialog, found the same way as provisao's.
     */
    private static AtualizarContasBaixasFrame atualizarContas(BaixaTituloFrame tela) throws Exception {
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(4)));
        AtualizarContasBaixasFrame[] dialogo = new AtualizarContasBaixasFrame[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof AtualizarContasBaixasFrame && w.isShowing()) {
                    dialogo[0] = (AtualizarContasBaixasFrame) w;
                }
            }
            return dialogo[0] != null;
        }, "the dialog of the settlements' accounts");
        return dialogo[0];
    }

    /**
     * "Atualizar Contas Baixas": refused without the initial date ("Informe a Data Inicial!"); a
     * year with no settlements gives "Nenhuma Baixa Encontrada!"; over a day of its own, the
     * settlement of that day takes the interest, fine and discount accounts the company's
     * managerial options name.
     */
    @Test
    void atualizaAsContasGerenciaisDasBaixasDoPeriodo() throws Exception {
        String m = marca();
        Pessoa cliente = new Pessoa();
        cliente.setNome("Cliente Contas Baixa " + m);
        cliente = salvar(cliente);
        PlanoContaGerencial juros = gerencial("7" + m.substring(5), "Juros baixa " + m);
        PlanoContaGerencial multa = gerencial("6" + m.substring(5), "Multa baixa " + m);
        PlanoContaGerencial desconto = gerencial("5" + m.substring(5), "Desconto baixa " + m);
        // The company's managerial options are loaded by query and the first one is used, so the
        // company must have at least one or get(0) throws.
        List<OpcoesGerenciais> todas = CoreBdUtil.getInstance().getSession()
                .createQuery("from OpcoesGerenciais o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list();
        OpcoesGerenciais opcoes = todas.get(0);
        opcoes.setPlanoContaGerencialJuros(juros);
        opcoes.setPlanoContaGerencialMulta(multa);
        opcoes.setPlanoContaGerencialDesconto(desconto);
        // The three new accounts are stored as the company's interest, fine and discount accounts
        // before any settlement is updated.
        salvar(opcoes);
        // the options are read once per company; read them again
        StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        Date dia = diaProprio(m);
        GrupoDeBaixa grupo = baixa(salvar(titulo(cliente, dia)), dia);
        BaixaTitulo baixaSalva = grupo.getGrupoDeBaixaFormas().get(0).getBaixaTitulo().get(0);

        BaixaTituloFrame tela = abrir(BaixaTituloFrame.class);
        AtualizarContasBaixasFrame dialogo = atualizarContas(tela);
        ContatoDateTextField inicial = field(dialogo, "txtDataInicial");
        ContatoDateTextField fim = field(dialogo, "txtDataFinal");
        Date inicio1901 = DIA.parse("01/01/1901");
        Date fim1901 = DIA.parse("31/12/1901");
        // Only the final date is set, so the first click is refused for the missing initial date.
        onEdt(() -> fim.setCurrentDate(fim1901));
        click((ContatoButton) field(dialogo, "btnSalvarItem"));
        answer("Informe a Data Inicial!", JOptionPane.OK_OPTION);
        onEdt(() -> inicial.setCurrentDate(inicio1901));
        click((ContatoButton) field(dialogo, "btnSalvarItem"));
        // The 1901 range finds no settlement; after this message the dialog closes, so a new one
        // is opened for the real day.
        answer("Nenhuma Baixa Encontrada!", JOptionPane.OK_OPTION);
        waitUntil(() -> !dialogo.isShowing(), "the dialog to close");
        AtualizarContasBaixasFrame outro = atualizarContas(tela);
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(outro, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(outro, "txtDataFinal")).setCurrentDate(dia);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // Over the settlement's own day, the update reaches it.
        click((ContatoButton) field(outro, "btnSalvarItem"));
        answer("Baixas Atualizadas!", JOptionPane.OK_OPTION);
        waitUntil(() -> !outro.isShowing(), "the dialog to close");
        fechar();

        BaixaTitulo gravada = buscarNoBanco(BaixaTitulo.class, baixaSalva.getIdentificador());
        assertEquals(juros.getIdentificador(), gravada.getPlanoContaGerencialJuros().getIdentificador());
        assertEquals(multa.getIdentificador(), gravada.getPlanoContaGerencialMulta().getIdentificador());
        // Read from the database, the settlement carries all three accounts.
        assertEquals(desconto.getIdentificador(), gravada.getPlanoContaGerencialDesconto().getIdentificador());
    }

    /**
     * A payment by the company's cheques of two titles, with two anticipated titles of the client
     * used and two titles of the card operator left to receive: saved from the screen and found
     * again, each table shows its two rows (and the origin of the two titles); the title of the
     * slip number of the first one and its earlier settlement are shown beside it.
     */
    @Test
    void guardaEMostraAsTabelasDaBaixa() throws Exception {
        String m = marca();
        Pessoa cliente = new Pessoa();
        cliente.setNome("Cliente Tabelas Baixa " + m);
        cliente = salvar(cliente);
        CarteiraCobranca cc = new CarteiraCobranca();
        cc.setNome("Carteira baixa " + m);
        cc.setAtivo((short) 1);
        cc.setEmpresa(StaticObjects.getLogedEmpresa());
        CarteiraCobranca carteira = salvar(cc);
        ContaValores c = new ContaValores();
        c.setDescricao("Conta baixa " + m);
        c.setAtivo((short) 1);
        ContaValores conta = salvar(c);
        Date dia = diaProprio(m);
        List<Titulo> titulos = new ArrayList<>();
        // Seven titles: 0 and 1 are paid by cheque, 2 shares 0's slip number, 3 and 4 are the
        // client's advances of 30 and 40, and 5 and 6 go to the card operator's table.
        for (int i = 0; i < 7; i++) {
            Titulo t = titulo(cliente, dia);
            t.setCarteiraCobranca(carteira);
            // the first and third share a slip number; the fourth and fifth are advances of the
            // client
            t.setNumeroBanco(i == 0 || i == 2 ? "NB" + m : null);
            t.setAntecipado(i == 3 || i == 4 ? (short) 1 : (short) 0);
            t.setValor(i == 3 ? 30.0 : i == 4 ? 40.0 : 200.0);
            titulos.add(salvar(t));
        }
        // A 50 settlement of title 0 made beforehand, which the screen lists beside it as an
        // earlier settlement.
        GrupoDeBaixa anterior = baixa(titulos.get(0), dia);
        // an advance is offered once it was paid
        baixa(titulos.get(3), dia);
        baixa(titulos.get(4), dia);

        BaixaTituloFrame tela = abrir(BaixaTituloFrame.class);
        novo();
        ContatoTable baixas = field(tela, "tblBaixas");
        onEdt(() -> {
            try {
                // Only titles 0 and 1 enter the settlement, with the day, the account and cheque
                // as form of payment set in the same event-thread run.
                tela.exibirTitulos(titulos.subList(0, 2));
                ((ContatoDateTextField) field(tela, "txtDataLiquidacao")).setCurrentDate(dia);
                ((SearchEntityFrame) field(tela, "pnlContaValor")).setAndShowCurrentObject(conta);
                ((ContatoComboBox) field(tela, "cmbFormaPagamento")).setSelectedItem(FormaPagamentoBaixa.CHEQUE);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        ContatoTable cheques = field(tela, "tblCheques");
        // One cheque per settlement row: the row is selected, a cheque added, then its number
        // typed in column 2; a mark of 12345678 gives 5678, so the numbers are 56780 and 56781.
        for (int i = 0; i < 2; i++) {
            // An effectively final copy of i for the lambdas.
            int linha = i;
            onEdt(() -> baixas.setRowSelectionInterval(linha, linha));
            click((ContatoButton) field(tela, "btnAdicionarCheque"));
            waitUntil(() -> cheques.getRowCount() == linha + 1, "the cheque added");
            onEdt(() -> cheques.getModel().setValueAt(Integer.valueOf(m.substring(4)) * 10 + linha, linha, 2));
        }
        // Row 0 selected again: the same-slip and earlier-settlement tables follow the selected
        // title.
        onEdt(() -> baixas.setRowSelectionInterval(0, 0));
        ContatoTable mesmoNumero = field(tela, "tblMesmoNumero");
        ContatoTable anteriores = field(tela, "tblBaixasAnteriores");
        // Column 0 of both tables holds an id: title 2 in the same-slip table, the earlier group
        // in the settlements one.
        assertEquals(1, mesmoNumero.getRowCount());
        assertEquals(titulos.get(2).getIdentificador(), mesmoNumero.getModel().getValueAt(0, 0));
        assertEquals(1, anteriores.getRowCount());
        assertEquals(anterior.getIdentificador(), anteriores.getModel().getValueAt(0, 0));
        AntecipadoPanel antecipados = field(tela, "pnlAntecipados");
        ContatoTable tblAntecipados = field(antecipados, "tblTitulosAntecipados");
        // Atualizar loads the client's advances, and the two paid ones are listed.
        click(UiTestSupport.button(antecipados, "Atualizar"));
        waitUntil(() -> tblAntecipados.getRowCount() == 2, "the client's advances");
        ContatoTable cartao = field(tela, "tblTitulosCartao");
        for (int i = 5; i < 7; i++) {
            // Titles 5 and 6 are added to the card table, each picked by id in the search.
            TelaCadastro.pesquisarPorId(field(tela, "btnAdicionarTituloCartao"), titulos.get(i).getIdentificador());
        }
        assertEquals(2, cartao.getRowCount());
        // salva saves from the screen and returns the new identificador, used to find the
        // settlement again.
        Long id = TelaCadastro.salva(tela);

        buscar(tela, id);
        // Found again, the settlement brings back its two rows, two origin rows, two cheques, two
        // advances and two card titles.
        assertEquals(2, baixas.getRowCount());
        assertEquals(2, ((ContatoTable) field(tela, "tblOrigem")).getRowCount());
        assertEquals(2, cheques.getRowCount());
        // 150 matches title 0's 200 less its earlier 50, and the forms table's 350 below is that
        // plus title 1's 200.
        assertEquals(150.0, cheques.getModel().getValueAt(0, 3));
        assertEquals(Integer.valueOf(m.substring(4)) * 10 + 1, cheques.getModel().getValueAt(1, 2));
        assertEquals(2, tblAntecipados.getRowCount());
        // Column 7 holds each advance's value, listed 30 then 40.
        assertEquals(30.0, tblAntecipados.getModel().getValueAt(0, 7));
        assertEquals(40.0, tblAntecipados.getModel().getValueAt(1, 7));
        assertEquals(2, cartao.getRowCount());
        // Column 0 of the card table holds the title id; row 1 is title 6.
        assertEquals(titulos.get(6).getIdentificador(), cartao.getModel().getValueAt(1, 0));
        ContatoTable formas = field(tela, "tblFormas");
        assertEquals("Cheque", formas.getModel().getValueAt(0, 0));
        assertEquals(350.0, formas.getModel().getValueAt(0, 1));
        fechar();
    }

    /**
     * A cheque's validity typed in its cell, as a user types it (the column's date editor), is
     * saved with the settlement and shown again when it is found.
     */
    @Test
    void guardaAValidadeDoChequeDigitadaNaTabela() throws Exception {
        String m = marca();
        Pessoa cliente = new Pessoa();
        cliente.setNome("Cliente Validade Cheque " + m);
        cliente = salvar(cliente);
        ContaValores c = new ContaValores();
        c.setDescricao("Conta cheque " + m);
        c.setAtivo((short) 1);
        ContaValores conta = salvar(c);
        Date dia = diaProprio(m);
        // One title of 200, paid with a single cheque.
        List<Titulo> titulos = List.of(salvar(titulo(cliente, dia)));

        BaixaTituloFrame tela = abrir(BaixaTituloFrame.class);
        novo();
        onEdt(() -> {
            try {
                tela.exibirTitulos(titulos);
                ((ContatoDateTextField) field(tela, "txtDataLiquidacao")).setCurrentDate(dia);
                ((SearchEntityFrame) field(tela, "pnlContaValor")).setAndShowCurrentObject(conta);
                ((ContatoComboBox) field(tela, "cmbFormaPagamento")).setSelectedItem(FormaPagamentoBaixa.CHEQUE);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        ContatoTable cheques = field(tela, "tblCheques");
        click((ContatoButton) field(tela, "btnAdicionarCheque"));
        waitUntil(() -> cheques.getRowCount() == 1, "the cheque added");
        onEdt(() -> {
            // The cheque number goes in column 2, then column 4's own editor is opened and given
            // the typed date; stopCellEditing must accept it, or the assertion fails.
            cheques.getModel().setValueAt(Integer.valueOf(m.substring(4)), 0, 2);
            assertTrue(cheques.editCellAt(0, 4));
            ((JTextField) cheques.getEditorComponent()).setText("15/08/2036");
            assertTrue(cheques.getCellEditor().stopCellEditing());
        });
        // Saved from the screen; the id serves both the database read and buscar.
        Long id = TelaCadastro.salva(tela);

        Date validade = DIA.parse("15/08/2036");
        GrupoDeBaixa gravada = buscarNoBanco(GrupoDeBaixa.class, id);
        // The stored validity is compared in milliseconds with midnight of the typed day.
        assertEquals(validade.getTime(), gravada.getGrupoDeBaixaFormas().get(0).getBaixaTitulo().get(0).getCheque().getDataValidade().getTime());
        buscar(tela, id);
        // Found again, column 4 shows the same instant.
        assertEquals(validade.getTime(), ((Date) cheques.getModel().getValueAt(0, 4)).getTime());
        fechar();
    }

    /**
     * A title received with two third-party cheques of the account chosen on the tab Cheques de
     * Terceiros (its id typed there), each picked in its search: saved and found again, the
     * settlement shows both cheques and keeps that account (stored on its form of payment and shown
     * on the tab), and each cheque is stored tied to that form.
     */
    @Test
    void guardaOsChequesDeTerceirosDaBaixa() throws Exception {
        String m = marca();
        Pessoa cliente = new Pessoa();
        cliente.setNome("Cliente Cheques Terceiros " + m);
        cliente = salvar(cliente);
        ContaValores c = new ContaValores();
        c.setDescricao("Conta cheques terceiros " + m);
        c.setAtivo((short) 1);
        ContaValores conta = salvar(c);
        CarteiraCobranca cc = new CarteiraCobranca();
        cc.setNome("Carteira cheques terceiros " + m);
        cc.setAtivo((short) 1);
        cc.setEmpresa(StaticObjects.getLogedEmpresa());
        cc.setContaValor(conta);
        CarteiraCobranca carteira = salvar(cc);
        Date dia = diaProprio(m);
        List<ChequeTerceiros> recebidos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ChequeTerceiros ch = new ChequeTerceiros();
            ch.setEmpresa(StaticObjects.getLogedEmpresa());
            ch.setCarteiraCobranca(carteira);
            ch.setPessoa(cliente);
            ch.setBanco("001");
            ch.setAgencia("1234");
            ch.setContaCorrente("56789");
            // Numbers from the mark: ten times its part from the fifth character, plus 0 or 1, so
            // the two cheques differ.
            ch.setNumero(Integer.parseInt(m.substring(4)) * 10 + i);
            ch.setTitular("Titular " + m);
            // Values 120 and 80, each with its whole value as balance.
            ch.setValor(i == 0 ? 120.0 : 80.0);
            ch.setValorSaldo(ch.getValor());
            ch.setDataCadastro(dia);
            ch.setDataEntrada(dia);
            ch.setDataVencimento(dia);
            recebidos.add(salvar(ch));
        }
        List<Titulo> titulos = List.of(salvar(titulo(cliente, dia)));

        BaixaTituloFrame tela = abrir(BaixaTituloFrame.class);
        novo();
        onEdt(() -> {
            try {
                tela.exibirTitulos(titulos);
                ((ContatoDateTextField) field(tela, "txtDataLiquidacao")).setCurrentDate(dia);
                ((ContatoComboBox) field(tela, "cmbFormaPagamento")).setSelectedItem(FormaPagamentoBaixa.CHEQUE_TERCEIROS);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        ChequeTerceirosPanel painel = field(tela, "pnlChequeTerceiros");
        // The account is typed by id in the tab's account field before the cheques are picked.
        TelaCadastro.digitarId(field(painel, "pnlContaValor"), conta.getIdentificador());
        for (ChequeTerceiros ch : recebidos) {
            // Each cheque is picked by id in its own search.
            TelaCadastro.pesquisarPorId(field(painel, "btnPesquisarCheque"), ch.getIdentificador());
        }
        ContatoTable cheques = field(painel, "tblChequesTerceiros");
        assertEquals(2, cheques.getRowCount());
        Long id = TelaCadastro.salva(tela);

        buscar(tela, id);
        assertEquals(2, cheques.getRowCount());
        // Column 3 lists the cheque numbers in the order they were picked.
        assertEquals(List.of(recebidos.get(0).getNumero(), recebidos.get(1).getNumero()),
                List.of(cheques.getModel().getValueAt(0, 3), cheques.getModel().getValueAt(1, 3)));
        SearchEntityFrame contaDaAba = field(painel, "pnlContaValor");
        assertEquals(conta, contaDaAba.getCurrentObject());
        // The tab also shows the account's description in its text field.
        assertEquals(conta.getDescricao(), ((ContatoTextField) field(contaDaAba, "txtCustom")).getText());
        GrupoDeBaixaFormas gravada = buscarNoBanco(GrupoDeBaixa.class, id).getGrupoDeBaixaFormas().get(0);
        // A missing account gives null rather than an exception, so the assertion reports it.
        assertEquals(conta.getIdentificador(), gravada.getContaValor() != null ? gravada.getContaValor().getIdentificador() : null);
        Long forma = gravada.getIdentificador();
        for (ChequeTerceiros ch : recebidos) {
            // Each stored cheque points, through grupoDeBaixaFormasRec, at the settlement's form.
            assertEquals(forma, buscarNoBanco(ChequeTerceiros.class, ch.getIdentificador()).getGrupoDeBaixaFormasRec().getIdentificador());
        }
        fechar();
    }

    /**
     * A stored third-party cheque cloned (Clonar) into a settlement and typed with its own number
     * and the title's value is saved as a new cheque; the stored one keeps its value.
     */
    @Test
    void clonarChequeGuardaUmChequeNovoSemMudarOOriginal() throws Exception {
        String m = marca();
        Pessoa cliente = new Pessoa();
        cliente.setNome("Cliente Clonar Cheque " + m);
        cliente = salvar(cliente);
        ContaValores c = new ContaValores();
        c.setDescricao("Conta clonar cheque " + m);
        c.setAtivo((short) 1);
        ContaValores conta = salvar(c);
        CarteiraCobranca cc = new CarteiraCobranca();
        cc.setNome("Carteira clonar cheque " + m);
        cc.setAtivo((short) 1);
        cc.setEmpresa(StaticObjects.getLogedEmpresa());
        cc.setContaValor(conta);
        Date dia = diaProprio(m);
        ChequeTerceiros ch = new ChequeTerceiros();
        ch.setEmpresa(StaticObjects.getLogedEmpresa());
        ch.setCarteiraCobranca(salvar(cc));
        ch.setPessoa(cliente);
        ch.setBanco("001");
        ch.setAgencia("1234");
        ch.setContaCorrente("56789");
        ch.setNumero(Integer.parseInt(m.substring(4)) * 10);
        ch.setTitular("Titular " + m);
        ch.setValor(120.0);
        ch.setValorSaldo(120.0);
        ch.setDataCadastro(dia);
        ch.setDataEntrada(dia);
        ch.setDataVencimento(dia);
        ChequeTerceiros original = salvar(ch);
        List<Titulo> titulos = List.of(salvar(titulo(cliente, dia)));

        BaixaTituloFrame tela = abrir(BaixaTituloFrame.class);
        novo();
        onEdt(() -> {
            try {
                tela.exibirTitulos(titulos);
                ((ContatoDateTextField) field(tela, "txtDataLiquidacao")).setCurrentDate(dia);
                ((ContatoComboBox) field(tela, "cmbFormaPagamento")).setSelectedItem(FormaPagamentoBaixa.CHEQUE_TERCEIROS);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        ChequeTerceirosPanel painel = field(tela, "pnlChequeTerceiros");
        TelaCadastro.digitarId(field(painel, "pnlContaValor"), conta.getIdentificador());
        // Clonar goes through a search too: the original is picked by id, and a new cheque dialog
        // opens.
        TelaCadastro.pesquisarPorId(field(painel, "btnClonarCheque"), original.getIdentificador());
        waitUntil(() -> UiTestSupport.showing(NewChequeTerceirosFrame.class) != null, "the cheque dialog");
        NewChequeTerceirosFrame dialogo = UiTestSupport.showing(NewChequeTerceirosFrame.class);
        Object cheque = field(dialogo, "pnlCheque");
        // Number one above the original's, and 200, the title's value, instead of the original's
        // 120.
        TelaCadastro.preencher(() -> {
            ((ContatoIntegerTextField) field(cheque, "txtNumeroCheque")).setInteger(original.getNumero() + 1);
            ((ContatoDateTextField) field(cheque, "txtDataEntrada")).setCurrentDate(dia);
            ((ContatoDateTextField) field(cheque, "txtDataVencimento")).setCurrentDate(dia);
            ((ContatoDoubleTextField) field(cheque, "txtValor")).setDouble(200.0);
        });
        click(UiTestSupport.button(dialogo.getContentPane(), "Confirmar"));
        ContatoTable cheques = field(painel, "tblChequesTerceiros");
        // Once confirmed, the clone is the only row of the tab's table.
        waitUntil(() -> cheques.getRowCount() == 1, "the cloned cheque");
        TelaCadastro.salva(tela);

        // The original cheque still holds 120 in the database.
        assertEquals(120.0, buscarNoBanco(ChequeTerceiros.class, original.getIdentificador()).getValor());
        fechar();
    }

    /**
     * The title screen (Titulo) shows a title's two PIS/COFINS lines, two bank slips and the two
     * collection borderôs it went in; two kinds of value picked in the search, their values typed,
     * are saved with it and shown again when it is found.
     */
    @Test
    void tituloMostraSuasListasEGuardaOsTiposDeValores() throws Exception {
        String m = marca();
        Pessoa cliente = new Pessoa();
        cliente.setNome("Cliente Listas " + m);
        // active, as the Pessoa screen saves one: Título's person finder refuses an inactive person
        cliente.setAtivo((short) 1);
        cliente = salvar(cliente);
        CarteiraCobranca cc = new CarteiraCobranca();
        cc.setNome("Carteira listas " + m);
        cc.setAtivo((short) 1);
        cc.setEmpresa(StaticObjects.getLogedEmpresa());
        CarteiraCobranca carteira = salvar(cc);
        Titulo titulo = titulo(cliente, diaProprio(m));
        PlanoConta conta = new PlanoConta();
        // Code 31 followed by the mark's last seven digits, zero padded: 12345678 gives 312345678.
        conta.setCodigo(String.format("31%07d", Long.parseLong(m) % 10000000L));
        conta.setDescricao("Receitas listas " + m);
        // Reduced code 7 followed by the mark from its fourth character.
        conta.setReduzida("7" + m.substring(3));
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        titulo.setPlanoConta(salvar(conta));
        TipoDoc tipoDoc = new TipoDoc();
        tipoDoc.setNome("Duplicata listas " + m);
        tipoDoc.setAtivo((short) 1);
        tipoDoc.setEmpresa(StaticObjects.getLogedEmpresa());
        tipoDoc.setDataCadastro(new Date());
        titulo.setTipoDoc(salvar(tipoDoc));
        List<TipoValoresTitulos> tipos = new ArrayList<>();
        // Two each of PIS/COFINS lines, slips and kinds of value; lines and slips are saved with
        // the title, the kinds on their own.
        for (int i = 0; i < 2; i++) {
            TituloPisCofins linha = new TituloPisCofins();
            linha.setTitulo(titulo);
            linha.setValorProduto(100.0);
            linha.setValorPis(1.65);
            linha.setValorCofins(7.6);
            titulo.getTituloPisCofins().add(linha);
            BoletoTitulo boleto = new BoletoTitulo();
            boleto.setTitulo(titulo);
            boleto.setCarteiraCobranca(carteira);
            boleto.setNumeroTituloInst("BOL" + i + m);
            boleto.setAtivo((short) 1);
            titulo.getBoletoTitulo().add(boleto);
            TipoValoresTitulos tipo = new TipoValoresTitulos();
            tipo.setDescricao("Tipo valor " + i + " " + m);
            tipo.setAtivo((short) 1);
            tipos.add(salvar(tipo));
        }
        titulo = salvar(titulo);
        // Each borderô holds one item of the saved title, so the title has been in two.
        for (int i = 0; i < 2; i++) {
            BorderoTitulos bordero = new BorderoTitulos();
            bordero.setEmpresa(StaticObjects.getLogedEmpresa());
            bordero.setCarteiraCobranca(carteira);
            bordero.setDataBordero(new Date());
            ItemBorderoCobranca item = new ItemBorderoCobranca();
            item.setBorderoCobranca(bordero);
            item.setTitulo(titulo);
            bordero.getItemBorderoCobranca().add(item);
            salvar(bordero);
        }

        TituloFrame tela = abrir(TituloFrame.class);
        // Found through the tool bar's Pesquisar and picked by id, as a user's search would load
        // it, rather than through buscar.
        TelaCadastro.toolbar("Pesquisar");
        TelaCadastro.escolherNaPesquisa(titulo.getIdentificador());
        // Waits for the shown object and for no save to be running.
        waitUntil(() -> tela.getCurrentObject() != null && !UiTestSupport.saving(), "the title shown");
        // found, not edited: its side, person and value take no typing
        assertFalse(((ContatoRadioButton) field(tela, "rdbReceber")).isEnabled());
        assertFalse(((SearchEntityFrame) field(tela, "pnlPessoa")).getTxtIdentificadorCodigo().isEnabled());
        assertFalse(((ContatoDoubleTextField) field(tela, "txtValor")).isEnabled());
        assertEquals(2, ((ContatoTable) field(tela, "tblPisCofins")).getRowCount());
        // nothing provisioned yet: what is left of PIS is all of it
        assertEquals(1.65, ((ContatoTable) field(tela, "tblPisCofins")).getModel().getValueAt(1, 6));
        // Column 1 of the slip table holds the slip's number: row 1 is BOL1 followed by the mark.
        assertEquals("BOL1" + m, ((ContatoTable) field(tela, "tblBoletos")).getModel().getValueAt(1, 1));
        assertEquals(2, ((ContatoTable) field(tela, "tblBorderos")).getRowCount());
        // Editar enables the value field that stayed closed while the title was only shown.
        TelaCadastro.editar();
        assertTrue(((ContatoDoubleTextField) field(tela, "txtValor")).isEnabled());
        ContatoTable valores = field(tela, "tblTipoValores");
        for (TipoValoresTitulos tipo : tipos) {
            // Both kinds are added, each picked by id, giving rows 0 and 1.
            TelaCadastro.pesquisarPorId(field(tela, "btnAdicionarTipoValores"), tipo.getIdentificador());
        }
        TelaCadastro.preencher(() -> {
            // Values typed in column 2 of the kinds table: 12.5 and 7.5.
            valores.getModel().setValueAt(12.5, 0, 2);
            valores.getModel().setValueAt(7.5, 1, 2);
        });
        TelaCadastro.salva(tela);
        buscar(tela, titulo.getIdentificador());
        assertEquals(2, valores.getRowCount());
        // Found again, row 1 shows the second kind's description in column 1 and its 7.5.
        assertEquals("Tipo valor 1 " + m, valores.getModel().getValueAt(1, 1));
        assertEquals(7.5, valores.getModel().getValueAt(1, 2));
        fechar();
    }
}
