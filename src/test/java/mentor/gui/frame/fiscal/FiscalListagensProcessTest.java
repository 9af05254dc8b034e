/*
 * Runs fiscal listing screens end to end. Each test saves its own invoices, CT-es and fiscal books
 * through TelaCadastro.salvar and opens the listing screen by class name. It then sets the
 * screen's private filter components on the event thread, prints to the viewer through
 * FiscalDocumentosProcessTest.imprimirNaTela and asserts on the text that call returns. A
 * System.nanoTime mark sets the invoice numbers, names and a far-future year, so each run's
 * records differ from earlier ones. Amounts are checked in both comma and dot decimal forms, and
 * each test closes its screen through MainFrame when done.
 */
package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceirosFreteCtrc;
import com.touchcomp.basementor.model.vo.ObservacaoLivroFiscal;
import com.touchcomp.basementor.model.vo.OutrasObrigLivroFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoAjusteICMSDocFiscal;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.percentualdefrete.ListagemPercentualFreteFrame;
import mentor.gui.frame.fiscal.relatorios.ListagemAjusteDocFiscaisFrame;
import mentor.gui.frame.fiscal.relatorios.ListagemComercialExportadoraDIPJFrame;
import mentor.gui.frame.fiscal.relatorios.ListagemDocFiscaisPessoaFrame;
import mentor.gui.frame.fiscal.relatorios.ListagemDocFiscaisPorCSTFrame;
import mentor.gui.frame.fiscal.relatorios.ListagemEntradaSaidaPorGI;
import mentor.gui.frame.fiscal.relatorios.ListagemEntSaiProdNCMFrame;
import mentor.gui.frame.fiscal.relatorios.ListagemICMSaRecuperarFrame;
import mentor.gui.frame.fiscal.relatorios.ListagemIcmsSTTransFrame;
import mentor.gui.frame.fiscal.relatorios.ListagemIcmsSTUFFrame;
import mentor.gui.frame.fiscal.relatorios.ListagemLivroFiscalSaidaCteFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Fiscal listings printed to the viewer from their menu nodes, on records the tests enter.
 */
@Order(30)
class FiscalListagensProcessTest {

    /**
     * Saves a bare supplier invoice of the logged company, series 1, entered on the given date. It
     * returns the saved copy so that freteDaNota links the freight to the stored note.
     */
    private static NotaFiscalTerceiros notaFrete(int numero, Date entrada) throws Exception {
        NotaFiscalTerceiros frete = new NotaFiscalTerceiros();
        frete.setEmpresa(StaticObjects.getLogedEmpresa());
        frete.setNumeroNota(numero);
        frete.setSerie("1");
        frete.setDataEntrada(entrada);
        return TelaCadastro.salvar(frete);
    }

    /**
     * Makes an own invoice of value total and links it to the freight note through a
     * NotaFiscalTerceirosFreteCtrc that holds valorFrete. The test expects the listing to show the
     * freight as a share of that total: 100 on 2,000 is listed as 5%.
     */
    private static void freteDaNota(NotaFiscalTerceiros frete, int numeroPropria, Date dia, double total, double valorFrete) throws Exception {
        ValoresNfPropria valores = new ValoresNfPropria();
        valores.setValorTotal(total);
        NotaFiscalPropria propria = new NotaFiscalPropria();
        propria.setEmpresa(StaticObjects.getLogedEmpresa());
        propria.setNumeroNota(numeroPropria);
        propria.setSerie("1");
        propria.setDataEmissaoNota(dia);
        propria.setValoresNfPropria(valores);
        NotaFiscalTerceirosFreteCtrc f = new NotaFiscalTerceirosFreteCtrc();
        f.setNotaTerceirosCtrc(frete);
        // The own invoice is saved first and its returned copy is set on the link, so the link is
        // saved pointing at a stored invoice.
        f.setNotaPropria(TelaCadastro.salvar(propria));
        f.setValorFreteCtrc(valorFrete);
        TelaCadastro.salvar(f);
    }

    /**
     * Listagem Percentual de Frete, freight notes entered on one day: the freight of 100 on an
     * own invoice of 2,000 is listed as 5% with both invoice numbers; a freight note entered the
     * day after is not listed.
     */
    @Test
    void listaOPercentualDeFreteDasNotasDoDia() throws Exception {
        // Gives a logged session before any helper reads StaticObjects.getLogedEmpresa().
        UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        // For a non-negative mark the numbers fall in 700000 to 799999. Mark 123456789 gives
        // 123456789 % 100000 = 56789, so numero is 756789 and the four records use 756789 to
        // 756792.
        int numero = 700000 + (int) (marca % 100000);
        // The year is 2600 plus mark mod 300, so mark 123456789 gives 2789. This keeps the
        // filtered day away from everyday data, and the next day in the same year holds the note
        // that must be left out.
        Date dia = new GregorianCalendar(2600 + (int) (marca % 300), Calendar.FEBRUARY, 11).getTime();
        Date seguinte = new GregorianCalendar(2600 + (int) (marca % 300), Calendar.FEBRUARY, 12).getTime();
        // Freight 100 on 2,000 is the 5% row that must appear. Freight 30 on 1,000 would be 3%,
        // but it is entered on the next day.
        freteDaNota(notaFrete(numero, dia), numero + 1, dia, 2000.0, 100.0);
        freteDaNota(notaFrete(numero + 2, seguinte), numero + 3, seguinte, 1000.0, 30.0);

        // openScreen is given the class name and returns the frame it opened, which is cast to
        // reach its fields.
        ListagemPercentualFreteFrame tela = (ListagemPercentualFreteFrame) UiTestSupport.openScreen(ListagemPercentualFreteFrame.class.getName());
        // The filters are private fields read by name through field, which throws
        // ReflectiveOperationException. The lambda cannot throw that checked exception, so it
        // rethrows it as IllegalStateException. doClick toggles the box, so this relies on the
        // date filter starting unticked.
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chkData")).doClick();
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // Prints through the named panel. The returned viewer text is what every assertion below
        // searches.
        String textos = FiscalDocumentosProcessTest.imprimirNaTela(tela, "printReportPanel1");
        assertTrue(textos.contains(String.valueOf(numero)), textos);
        assertTrue(textos.contains(String.valueOf(numero + 1)), textos);
        // The 5% is accepted in either decimal format.
        assertTrue(textos.contains("5,00") || textos.contains("5.00"), textos);
        // The next day's freight note, numero+2, must be filtered out by date.
        assertFalse(textos.contains(String.valueOf(numero + 2)), textos);
        // Closes the listing so that the next test starts from the main frame.
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * Saves an own invoice with one fiscal book for the given state. The book's total and its ICMS
     * ST base both equal bc. Every own-invoice book in this class uses natureza flag 1, and every
     * supplier-invoice book uses 0.
     */
    private static void notaComIcmsSt(int numero, Date dia, UnidadeFederativa uf, double bc, double icmsSt) throws Exception {
        LivroFiscal livro = new LivroFiscal();
        livro.setEmpresa(StaticObjects.getLogedEmpresa());
        livro.setDataLivro(dia);
        livro.setEntradaSaidaNaturezaOp((short) 1);
        livro.setUf(uf);
        livro.setValorTotal(bc);
        livro.setValorBCIcmsSt(bc);
        livro.setValorIcmsSt(icmsSt);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setNumeroNota(numero);
        nota.setSerie("1");
        nota.setDataEmissaoNota(dia);
        // The book is only added to the invoice's list, so it is stored through the save of the
        // invoice, not on its own.
        nota.getLivrosFiscais().add(livro);
        TelaCadastro.salvar(nota);
    }

    /**
     * Listagem ICMS ST por UF of one day: the own invoice whose book holds ICMS ST of 216.00 is
     * listed with its state and values; the one of the same day without ICMS ST is not.
     */
    @Test
    void listaOIcmsStDasSaidasPorUf() throws Exception {
        UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        int numero = 800000 + (int) (marca % 100000);
        Date dia = new GregorianCalendar(2600 + (int) (marca % 300), Calendar.MARCH, 17).getTime();
        // A new state is made for each run, with the mark in its description. Its sigla RS is the
        // text the listing is asserted to show.
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("RS");
        uf.setDescricao("RIO GRANDE DO SUL " + marca);
        uf.setCodIbge("43");
        UnidadeFederativa rs = TelaCadastro.salvar(uf);
        // 216 on a base of 1,200 is 18%. The second invoice, on a base of 900, has no ICMS ST and
        // must not be listed.
        notaComIcmsSt(numero, dia, rs, 1200.0, 216.0);
        notaComIcmsSt(numero + 1, dia, rs, 900.0, 0.0);

        ListagemIcmsSTUFFrame tela = (ListagemIcmsSTUFFrame) UiTestSupport.openScreen(ListagemIcmsSTUFFrame.class.getName());
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chkData")).doClick();
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        String textos = FiscalDocumentosProcessTest.imprimirNaTela(tela, "printReportPanel1");
        assertTrue(textos.contains(String.valueOf(numero)), textos);
        // Checks only that RS appears somewhere in the listing; the state's description is not
        // asserted.
        assertTrue(textos.contains("RS"), textos);
        assertTrue(textos.contains("216,00") || textos.contains("216.00"), textos);
        assertFalse(textos.contains(String.valueOf(numero + 1)), textos);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * Listagem ICMS ST por UF with Filtrar por UF ticked and no state chosen: printing is refused
     * with its message.
     */
    @Test
    void recusaOFiltroPorUfSemAsUfs() throws Exception {
        UiTestSupport.loggedIn();
        // No records are needed, because printing must be refused before any query.
        ListagemIcmsSTUFFrame tela = (ListagemIcmsSTUFFrame) UiTestSupport.openScreen(ListagemIcmsSTUFFrame.class.getName());
        // Ticking the UF filter without filling any state is the refused case.
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chcFiltrarUF")).doClick();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // The click on the panel's OK button raises a dialog. answer is given its refusal text and
        // the OK option.
        click(imprimir.getBtnOk());
        answer("Informe a UF Inicial e a UF Final.", JOptionPane.OK_OPTION);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * Saves a supplier invoice with one entry book (flag 0) of total 500 and taxed ICMS 500,
     * holding the given ICMS. The test saves one of these with 90 and one with 0 on the same day.
     */
    private static void compraComIcms(int numero, Date dia, double icms) throws Exception {
        LivroFiscal livro = new LivroFiscal();
        livro.setEmpresa(StaticObjects.getLogedEmpresa());
        livro.setDataLivro(dia);
        livro.setEntradaSaidaNaturezaOp((short) 0);
        livro.setValorTotal(500.0);
        livro.setValorIcmsTributado(500.0);
        livro.setValorIcms(icms);
        NotaFiscalTerceiros compra = new NotaFiscalTerceiros();
        compra.setEmpresa(StaticObjects.getLogedEmpresa());
        compra.setNumeroNota(numero);
        compra.setSerie("1");
        compra.setDataEntrada(dia);
        compra.getLivrosFiscais().add(livro);
        TelaCadastro.salvar(compra);
    }

    /**
     * Listagem ICMS a Recuperar: refused without its initial date; of one day, analytic, the
     * supplier's invoice whose book holds ICMS of 90.00 is listed, the one without ICMS is not.
     */
    @Test
    void listaOIcmsARecuperarDasEntradas() throws Exception {
        UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        int numero = 600000 + (int) (marca % 100000);
        Date dia = new GregorianCalendar(2600 + (int) (marca % 300), Calendar.APRIL, 23).getTime();
        compraComIcms(numero, dia, 90.0);
        compraComIcms(numero + 1, dia, 0.0);

        ListagemICMSaRecuperarFrame tela = (ListagemICMSaRecuperarFrame) UiTestSupport.openScreen(ListagemICMSaRecuperarFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // The first print is made with no dates at all and must be refused before the dates are
        // set.
        click(imprimir.getBtnOk());
        answer("Informe a data inicial.", JOptionPane.OK_OPTION);
        // The print panel ignores a second click within 3 seconds of the one before.
        Thread.sleep(3100);
        // Analytic mode is chosen, with a one-day range on the purchase day.
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbAnalitico")).setSelected(true);
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        String textos = FiscalDocumentosProcessTest.imprimirNaTela(tela, "printReportPanel1");
        assertTrue(textos.contains(String.valueOf(numero)), textos);
        assertTrue(textos.contains("90,00") || textos.contains("90.00"), textos);
        // The purchase with zero ICMS, numero+1, must be left out.
        assertFalse(textos.contains(String.valueOf(numero + 1)), textos);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * Listagem de Ajustes de Documentos Fiscais, entries of one day: the ICMS adjustment (code and
     * description, ICMS 37.50) booked in the observation of a supplier's invoice book is listed
     * with the invoice number.
     */
    @Test
    void listaOsAjustesDosDocumentosDeEntrada() throws Exception {
        UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        int numero = 500000 + (int) (marca % 100000);
        Date dia = new GregorianCalendar(2600 + (int) (marca % 300), Calendar.JUNE, 8).getTime();
        // The adjustment type code is 'MG5' plus mark mod 10000, so mark 123456789 gives MG56789.
        // Its description carries the mark and is asserted in the listing.
        TipoAjusteICMSDocFiscal t = new TipoAjusteICMSDocFiscal();
        t.setCodAjusteIcms("MG5" + (marca % 10000));
        t.setDescricao("AJUSTE DOC FIS " + marca);
        TipoAjusteICMSDocFiscal tipo = TelaCadastro.salvar(t);
        LivroFiscal livro = new LivroFiscal();
        livro.setEmpresa(StaticObjects.getLogedEmpresa());
        livro.setDataLivro(dia);
        livro.setEntradaSaidaNaturezaOp((short) 0);
        ObservacaoLivroFiscal obs = new ObservacaoLivroFiscal();
        // The observation points back to its book and is also added to the book's list further
        // down, so both sides of the link are set before saving.
        obs.setLivroFiscal(livro);
        obs.setConteudo("Ajuste " + marca);
        OutrasObrigLivroFiscal ajuste = new OutrasObrigLivroFiscal();
        // The adjustment likewise points to its observation and is added to the observation's
        // list.
        ajuste.setObservacaoLivroFiscal(obs);
        ajuste.setTipoAjusteIcmsDocFiscal(tipo);
        // A base of 250 at a rate of 15% gives the 37.50 of ICMS that is asserted.
        ajuste.setVlrBCIcmsIcmsST(250.0);
        ajuste.setAliquotaIcms(15.0);
        ajuste.setVlrIcmsIcmsST(37.5);
        obs.getOutrasObrigLivroFiscal().add(ajuste);
        livro.getObsLivroFiscal().add(obs);
        NotaFiscalTerceiros compra = new NotaFiscalTerceiros();
        compra.setEmpresa(StaticObjects.getLogedEmpresa());
        compra.setNumeroNota(numero);
        compra.setSerie("1");
        compra.setDataEntrada(dia);
        compra.getLivrosFiscais().add(livro);
        // Only the invoice is saved. The book, observation and adjustment are reached through its
        // lists.
        TelaCadastro.salvar(compra);

        ListagemAjusteDocFiscaisFrame tela = (ListagemAjusteDocFiscaisFrame) UiTestSupport.openScreen(ListagemAjusteDocFiscaisFrame.class.getName());
        // Selects Entries mode and sets the emission-date fields to the entry day.
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbEntrada")).setSelected(true);
                ((ContatoCheckBox) field(tela, "chkData")).doClick();
                ((ContatoDateTextField) field(tela, "txtDataEmissaoInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataEmissaoFinal")).setCurrentDate(dia);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        String textos = FiscalDocumentosProcessTest.imprimirNaTela(tela, "printReportPanel1");
        assertTrue(textos.contains(String.valueOf(numero)), textos);
        assertTrue(textos.contains("AJUSTE DOC FIS " + marca), textos);
        assertTrue(textos.contains("37,50") || textos.contains("37.50"), textos);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * Listagem de Documentos Fiscais por CST, outputs of one day: the own invoices' books of a CST
     * are summed (two documents, 750.00 in all, ICMS 90.00) under its description.
     */
    @Test
    void listaAsSaidasPorCst() throws Exception {
        UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        Date dia = new GregorianCalendar(2600 + (int) (marca % 300), Calendar.AUGUST, 19).getTime();
        IncidenciaIcms c = new IncidenciaIcms();
        // The CST code is '0' followed by mark mod 100, for example '07' or '045'. The marked
        // description is how its group is found.
        c.setCodigo("0" + (marca % 100));
        c.setDescricao("CST FIS " + marca);
        IncidenciaIcms cst = TelaCadastro.salvar(c);
        int numero = 400000 + (int) (marca % 100000);
        // Two output books with total and ICMS pairs of (500, 60) and (250, 30). The listing must
        // sum them to 750 and 90 under the CST description.
        for (double[] v : new double[][]{{500.0, 60.0}, {250.0, 30.0}}) {
            LivroFiscal livro = new LivroFiscal();
            livro.setEmpresa(StaticObjects.getLogedEmpresa());
            livro.setDataLivro(dia);
            livro.setEntradaSaidaNaturezaOp((short) 1);
            livro.setIncidenciaIcms(cst);
            livro.setValorTotal(v[0]);
            livro.setValorIcms(v[1]);
            NotaFiscalPropria nota = new NotaFiscalPropria();
            nota.setEmpresa(StaticObjects.getLogedEmpresa());
            // The post-increment gives the two invoices the numbers numero and numero+1.
            nota.setNumeroNota(numero++);
            nota.setSerie("1");
            nota.setDataEmissaoNota(dia);
            nota.getLivrosFiscais().add(livro);
            TelaCadastro.salvar(nota);
        }

        ListagemDocFiscaisPorCSTFrame tela = (ListagemDocFiscaisPorCSTFrame) UiTestSupport.openScreen(ListagemDocFiscaisPorCSTFrame.class.getName());
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbSaidas")).setSelected(true);
                ((ContatoCheckBox) field(tela, "chkData")).doClick();
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        String textos = FiscalDocumentosProcessTest.imprimirNaTela(tela, "printReportPanel1");
        // The sums are found by value only, next to the CST description; the invoice numbers are
        // not asserted.
        assertTrue(textos.contains("CST FIS " + marca), textos);
        assertTrue(textos.contains("750,00") || textos.contains("750.00"), textos);
        assertTrue(textos.contains("90,00") || textos.contains("90.00"), textos);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * Listagem de Documentos Fiscais por Pessoa, own invoices of one client: its invoice is listed
     * under its name with its number.
     */
    @Test
    void listaOsDocumentosPropriosDeUmCliente() throws Exception {
        UiTestSupport.loggedIn();
        // The mark is nanoTime mod 1e9 as text. notaPropria names the client after it, and the
        // listing must show 'CLIENTE ' plus that mark.
        String marca = String.valueOf(System.nanoTime() % 1000000000L);
        NotaFiscalPropria nota = FiscalDocumentosProcessTest.notaPropria(marca, "LISTAGEM FIS");
        // The client's person id fills both ends of the person range, so only that person is
        // listed.
        Long cliente = nota.getUnidadeFatCliente().getPessoa().getIdentificador();

        ListagemDocFiscaisPessoaFrame tela = (ListagemDocFiscaisPessoaFrame) UiTestSupport.openScreen(ListagemDocFiscaisPessoaFrame.class.getName());
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbDocFiscaisProprio")).setSelected(true);
                ((ContatoCheckBox) field(tela, "chkPessoa")).doClick();
                ((ContatoLongTextField) field(tela, "txtIdPessoaInicial")).setLong(cliente);
                ((ContatoLongTextField) field(tela, "txtIdPessoaFinal")).setLong(cliente);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        String textos = FiscalDocumentosProcessTest.imprimirNaTela(tela, "printReportPanel1");
        assertTrue(textos.contains("CLIENTE " + marca), textos);
        assertTrue(textos.contains(String.valueOf(nota.getNumeroNota())), textos);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * Saves a CT-e with one output book whose ICMS is 12% of its total (1,300 gives 156). The
     * book's cancelled flag is the short passed in.
     */
    private static void cteComLivro(long numero, Date dia, double total, short cancelado) throws Exception {
        LivroFiscal livro = new LivroFiscal();
        livro.setEmpresa(StaticObjects.getLogedEmpresa());
        livro.setDataLivro(dia);
        livro.setEntradaSaidaNaturezaOp((short) 1);
        livro.setValorTotal(total);
        livro.setValorIcms(total * 0.12);
        livro.setCancelado(cancelado);
        Cte cte = new Cte();
        cte.setEmpresa(StaticObjects.getLogedEmpresa());
        cte.setNumero(numero);
        cte.setSerie("1");
        cte.setDataEmissao(dia);
        cte.getLivrosFiscais().add(livro);
        TelaCadastro.salvar(cte);
    }

    /**
     * Registro de Saídas de CT-e of one day, from sheet 1: the CT-e's book of 1,300.00 is listed
     * with its number; the one whose book is cancelled is not.
     */
    @Test
    void listaOLivroDeSaidasDosCte() throws Exception {
        UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        // The CT-e number is a long from 300000 to 399999 for a non-negative mark.
        long numero = 300000 + marca % 100000;
        Date dia = new GregorianCalendar(2600 + (int) (marca % 300), Calendar.OCTOBER, 5).getTime();
        cteComLivro(numero, dia, 1300.0, (short) 0);
        // The CT-e of 700 gets cancelled flag 1 and must not be listed.
        cteComLivro(numero + 1, dia, 700.0, (short) 1);

        ListagemLivroFiscalSaidaCteFrame tela = (ListagemLivroFiscalSaidaCteFrame) UiTestSupport.openScreen(ListagemLivroFiscalSaidaCteFrame.class.getName());
        // Sets the one-day range and sheet number 1, which the book listing takes as its starting
        // page.
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
                ((ContatoLongTextField) field(tela, "txtNumeroFolha")).setLong(1L);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        String textos = FiscalDocumentosProcessTest.imprimirNaTela(tela, "printReportPanel1");
        assertTrue(textos.contains(String.valueOf(numero)), textos);
        // 1,300.00 is checked with its thousands separator in both locale forms.
        assertTrue(textos.contains("1.300,00") || textos.contains("1,300.00"), textos);
        assertFalse(textos.contains(String.valueOf(numero + 1)), textos);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * Listagem de Frete com ICMS ST of one supplier and day: the supplier's invoice whose book
     * holds ICMS ST on freight of 45.00 is listed under its name; its invoice without it is not.
     */
    @Test
    void listaOIcmsStDoFreteDeUmFornecedor() throws Exception {
        UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        int numero = 200000 + (int) (marca % 100000);
        Date dia = new GregorianCalendar(2600 + (int) (marca % 300), Calendar.NOVEMBER, 14).getTime();
        // The supplier is built from a marked person, then an active Fornecedor, then a billing
        // unit tied to both. Both invoices hang on that unit.
        Pessoa p = new Pessoa();
        p.setNome("TRANSPORTES FIS " + marca);
        Pessoa pessoa = TelaCadastro.salvar(p);
        Fornecedor f = new Fornecedor();
        f.setPessoa(pessoa);
        f.setAtivo((short) 1);
        Fornecedor fornecedor = TelaCadastro.salvar(f);
        UnidadeFatFornecedor u = new UnidadeFatFornecedor();
        u.setPessoa(pessoa);
        u.setFornecedor(fornecedor);
        UnidadeFatFornecedor unidade = TelaCadastro.salvar(u);
        // The invoice with 45 of freight ICMS ST gets numero and the one with 0 gets numero+1,
        // chosen by frete > 0. Both have a total of 300.
        for (double frete : new double[]{45.0, 0.0}) {
            LivroFiscal livro = new LivroFiscal();
            livro.setEmpresa(StaticObjects.getLogedEmpresa());
            livro.setDataLivro(dia);
            livro.setEntradaSaidaNaturezaOp((short) 0);
            livro.setValorTotal(300.0);
            livro.setValorFreteIcmsST(frete);
            NotaFiscalTerceiros compra = new NotaFiscalTerceiros();
            compra.setEmpresa(StaticObjects.getLogedEmpresa());
            compra.setUnidadeFatFornecedor(unidade);
            compra.setNumeroNota(frete > 0 ? numero : numero + 1);
            compra.setSerie("1");
            compra.setDataEntrada(dia);
            compra.getLivrosFiscais().add(livro);
            TelaCadastro.salvar(compra);
        }

        ListagemIcmsSTTransFrame tela = (ListagemIcmsSTTransFrame) UiTestSupport.openScreen(ListagemIcmsSTTransFrame.class.getName());
        // Both ends of the supplier range hold the new supplier's id, and both dates are the test
        // day.
        onEdt(() -> {
            try {
                ((ContatoLongTextField) field(tela, "txtIdFornecedorInicial")).setLong(fornecedor.getIdentificador());
                ((ContatoLongTextField) field(tela, "txtIdFornecedorFinal")).setLong(fornecedor.getIdentificador());
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        String textos = FiscalDocumentosProcessTest.imprimirNaTela(tela, "printReportPanel1");
        assertTrue(textos.contains("TRANSPORTES FIS " + marca), textos);
        assertTrue(textos.contains(String.valueOf(numero)), textos);
        assertTrue(textos.contains("45,00") || textos.contains("45.00"), textos);
        // The invoice without freight ICMS ST must not appear, although it has the same supplier
        // and day.
        assertFalse(textos.contains(String.valueOf(numero + 1)), textos);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * Listagem de Entradas e Saídas de Produtos por NCM, one product, entries and outputs (Todos):
     * the product's supplier invoice is listed as an entry and its own invoice as an output; with
     * Entradas only the entry is listed.
     */
    @Test
    void listaAsEntradasESaidasDeUmProduto() throws Exception {
        UiTestSupport.loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000000L);
        // notaPropria gives an own invoice whose first item's product is named 'PRODUTO ' plus the
        // mark. That product is reused for the purchase.
        NotaFiscalPropria venda = FiscalDocumentosProcessTest.notaPropria(marca, "NCM FIS");
        Produto produto = venda.getItensNotaPropria().get(0).getProduto();
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setProduto(produto);
        item.setQuantidadeTotal(3.0);
        item.setValorTotal(150.0);
        NotaFiscalTerceiros compra = new NotaFiscalTerceiros();
        compra.setEmpresa(StaticObjects.getLogedEmpresa());
        // The purchase reuses the sale's number, so the listing's Entrada and Saída labels are
        // what tell the two rows apart.
        compra.setNumeroNota(venda.getNumeroNota());
        compra.setSerie("1");
        // Entered at the current time, because no date filter is set; only the product range
        // limits the rows.
        compra.setDataEntrada(new Date());
        // The item and the invoice are linked both ways before the invoice is saved.
        item.setNotaFiscalTerceiros(compra);
        compra.getItemNotaTerceiros().add(item);
        TelaCadastro.salvar(compra);

        ListagemEntSaiProdNCMFrame tela = (ListagemEntSaiProdNCMFrame) UiTestSupport.openScreen(ListagemEntSaiProdNCMFrame.class.getName());
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbTodos")).setSelected(true);
                ((ContatoCheckBox) field(tela, "chkProduto")).doClick();
                ((ContatoLongTextField) field(tela, "txtIdProdutoInicial")).setLong(produto.getIdentificador());
                ((ContatoLongTextField) field(tela, "txtIdProdutoFinal")).setLong(produto.getIdentificador());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        String textos = FiscalDocumentosProcessTest.imprimirNaTela(tela, "printReportPanel1");
        assertTrue(textos.contains("PRODUTO " + marca), textos);
        // The labels are matched with their newlines, so the word must stand alone as a line and
        // not sit inside other text.
        assertTrue(textos.contains("\nEntrada\n"), textos);
        assertTrue(textos.contains("\nSaída"), textos);
        assertTrue(textos.contains("Total de registros: 2"), textos);
        assertTrue(textos.contains("150,00") || textos.contains("150.00"), textos);
        // The print panel ignores a second click within 3 seconds of the one before.
        Thread.sleep(3100);
        // Switches to entries only; the product filter stays as set, so one record must remain.
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbEntrada")).setSelected(true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        textos = FiscalDocumentosProcessTest.imprimirNaTela(tela, "printReportPanel1");
        assertTrue(textos.contains("\nEntrada\n"), textos);
        assertFalse(textos.contains("\nSaída"), textos);
        assertTrue(textos.contains("Total de registros: 1"), textos);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * Saves a CFOP with the given code and links it through a new ItemNotaLivroFiscal to the first
     * item of an invoice from notaPropria. It then re-dates the invoice, saves it again and
     * returns the stored copy.
     */
    private static NotaFiscalPropria saidaDoCfop(String marca, Date dia, String codigoCfop) throws Exception {
        Cfop cfop = new Cfop();
        cfop.setCodigo(codigoCfop);
        cfop.setDescricao("DIPJ " + marca);
        ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();
        livro.setCfop(TelaCadastro.salvar(cfop));
        NotaFiscalPropria venda = FiscalDocumentosProcessTest.notaPropria(marca, "DIPJ FIS");
        venda.setDataEmissaoNota(dia);
        // Only the first item gets the CFOP, which assumes notaPropria makes at least one item.
        venda.getItensNotaPropria().get(0).setItemNotaLivroFiscal(livro);
        return TelaCadastro.salvar(venda);
    }

    /**
     * Listagem Comercial Exportadora DIPJ, outputs issued on one day, filtered by the last three
     * digits of the CFOP (501): the own invoice of an output nature whose item's CFOP is 7501 is
     * listed with its product and number; the one of CFOP 7102 is not.
     */
    @Test
    void listaAsSaidasDaComercialExportadora() throws Exception {
        UiTestSupport.loggedIn();
        long nano = System.nanoTime();
        String marca = String.valueOf(nano % 1000000000L);
        Date dia = new GregorianCalendar(2600 + (int) (nano % 300), Calendar.DECEMBER, 2).getTime();
        NotaFiscalPropria venda = saidaDoCfop(marca, dia, "7501");
        // The second invoice's mark starts with 'OUTRO ', so its product reads 'PRODUTO OUTRO '
        // plus the mark. The excluded row can then be checked without matching the first product's
        // name.
        saidaDoCfop("OUTRO " + marca, dia, "7102");

        ListagemComercialExportadoraDIPJFrame tela = (ListagemComercialExportadoraDIPJFrame) UiTestSupport.openScreen(ListagemComercialExportadoraDIPJFrame.class.getName());
        // Selects outputs on one emission day and turns on the CFOP filter with digits 501. These
        // match the last three digits of 7501 and not those of 7102.
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbSaidas")).setSelected(true);
                ((ContatoCheckBox) field(tela, "chkData")).doClick();
                ((ContatoDateTextField) field(tela, "txtDataEmissaoInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataEmissaoFinal")).setCurrentDate(dia);
                ((ContatoCheckBox) field(tela, "chkCFOP")).doClick();
                ((ContatoTextField) field(tela, "txtDigitosCfop")).setText("501");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        String textos = FiscalDocumentosProcessTest.imprimirNaTela(tela, "printReportPanel1");
        assertTrue(textos.contains("PRODUTO " + marca), textos);
        assertTrue(textos.contains(String.valueOf(venda.getNumeroNota())), textos);
        assertFalse(textos.contains("PRODUTO OUTRO " + marca), textos);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * Listagem Entrada Saida Por GI, exits: with the date filter on and no date it is refused
     * ("Informe a data inicial."); of one day, for a state of its own, broken by CFOP: the own
     * invoices of that state and day are totalled by CFOP (1,000.00 and 500.00), and neither the
     * invoice of the next day (700.00) nor the one of another state (400.00) is counted.
     */
    @Test
    void totalizaAsSaidasDoEstadoPorCfop() throws Exception {
        UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        int numero = 700000 + (int) (marca % 100000);
        // Years here are 2700 plus mark mod 200, and the next day in the same year holds the
        // excluded exit.
        Date dia = new GregorianCalendar(2700 + (int) (marca % 200), Calendar.MAY, 11).getTime();
        Date seguinte = new GregorianCalendar(2700 + (int) (marca % 200), Calendar.MAY, 12).getTime();
        UnidadeFederativa[] ufs = new UnidadeFederativa[2];
        // Two marked states, GI and GX, with IBGE codes '90' and '91'. Only GI is selected later,
        // so GX stands in for another state.
        for (int i = 0; i < 2; i++) {
            UnidadeFederativa uf = new UnidadeFederativa();
            uf.setSigla(i == 0 ? "GI" : "GX");
            uf.setDescricao("ESTADO GI " + i + " " + marca);
            uf.setCodIbge("9" + i);
            ufs[i] = TelaCadastro.salvar(uf);
        }
        Cfop[] cfops = new Cfop[2];
        for (int i = 0; i < 2; i++) {
            Cfop cfop = new Cfop();
            // The CFOP codes are '5.' and '6.' followed by mark mod 1000, for example 5.789 and
            // 6.789, so each CFOP makes its own group.
            cfop.setCodigo((5 + i) + "." + marca % 1000);
            cfop.setDescricao("Venda GI " + marca);
            cfops[i] = TelaCadastro.salvar(cfop);
        }
        // Four exits: 1,000 and 500 on GI that day under the two CFOPs, 700 on GI the next day,
        // and 400 on GX that day. Only the first two may be totalled.
        saidaNaUf(numero, dia, ufs[0], cfops[0], 1000.0);
        saidaNaUf(numero + 1, dia, ufs[0], cfops[1], 500.0);
        saidaNaUf(numero + 2, seguinte, ufs[0], cfops[0], 700.0);
        saidaNaUf(numero + 3, dia, ufs[1], cfops[0], 400.0);

        ListagemEntradaSaidaPorGI tela = (ListagemEntradaSaidaPorGI) UiTestSupport.openScreen(ListagemEntradaSaidaPorGI.class.getName());
        String textos;
        // Closing the screen sits in finally, so the screen closes even when a step throws. The
        // assertions run afterwards on the captured text.
        try {
            ContatoComboBox estados = field(tela, "cmbUf");
            // The state combo fills after the screen opens, so the test waits for items before it
            // tries to pick GI.
            UiTestSupport.waitUntil(() -> estados.getItemCount() > 0, "the states");
            onEdt(() -> {
                try {
                    ((ContatoCheckBox) field(tela, "chkData")).doClick();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            // With the date filter on and its dates empty, the first print must be refused.
            click(((PrintReportPanel) field(tela, "printReportPanel1")).getBtnOk());
            answer("Informe a data inicial.", JOptionPane.OK_OPTION);
            // The refusal answered just above counts as the panel's previous click.
            Thread.sleep(3100); // the print panel takes no second click within 3 seconds
            onEdt(() -> {
                try {
                    ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                    ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
                    ((ContatoCheckBox) field(tela, "chcQuebrarCfop")).setSelected(true);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                // Picks GI by identifier, not by sigla, because earlier runs may have saved other
                // states named GI. The loop runs inside the event-thread block with the other
                // settings.
                for (int i = 0; i < estados.getItemCount(); i++) {
                    if (ufs[0].getIdentificador().equals(((UnidadeFederativa) estados.getItemAt(i)).getIdentificador())) {
                        estados.setSelectedIndex(i);
                    }
                }
            });
            textos = FiscalDocumentosProcessTest.imprimirNaTela(tela, "printReportPanel1");
        } finally {
            onEdt(MainFrame.getInstance()::closeScreen);
        }
        // Groups are labelled 'sigla / CFOP code', so both GI groups must be present.
        assertTrue(textos.contains("GI / " + cfops[0].getCodigo()) && textos.contains("GI / " + cfops[1].getCodigo()), textos);
        assertTrue(textos.contains("1.000,00") || textos.contains("1,000.00"), textos);
        assertTrue(textos.contains("500,00") || textos.contains("500.00"), textos);
        assertFalse(textos.contains("700,00") || textos.contains("700.00"), textos);
        // Either the 400 or the text GX would mean the other state's exit was counted.
        assertFalse(textos.contains("400,00") || textos.contains("400.00") || textos.contains("GX"), textos);
    }

    /**
     * Saves an own invoice with one output book for the given state, CFOP and total. The invoice
     * and its book share the same date.
     */
    private static void saidaNaUf(int numero, Date dia, UnidadeFederativa uf, Cfop cfop, double total) throws Exception {
        LivroFiscal livro = new LivroFiscal();
        livro.setEmpresa(StaticObjects.getLogedEmpresa());
        livro.setDataLivro(dia);
        livro.setEntradaSaidaNaturezaOp((short) 1);
        livro.setUf(uf);
        livro.setCfop(cfop);
        livro.setValorTotal(total);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setNumeroNota(numero);
        nota.setSerie("1");
        nota.setDataEmissaoNota(dia);
        nota.getLivrosFiscais().add(livro);
        TelaCadastro.salvar(nota);
    }
}
