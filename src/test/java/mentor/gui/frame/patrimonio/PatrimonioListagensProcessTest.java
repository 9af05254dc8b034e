/*
 * Checks three asset listing screens, each with records stored just before it and printed through
 * SuprimentosListagensProcessTest.imprimir, which returns the report's text pieces. Each test sets
 * the screen's filters on the event dispatch thread, prints, and joins the texts into one string.
 * It then asserts that the seeded record matching every filter appears with its values, and that a
 * seeded record just outside one filter does not. Numbers are checked with both comma and dot
 * decimal separators. The helpers bem, conta, centro and marcar build the assets, accounts and
 * cost centres and tick filter boxes found by field name.
 */
package mentor.gui.frame.patrimonio;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.BaixaBem;
import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.BemTipoDepreciacao;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CiapBem;
import com.touchcomp.basementor.model.vo.DepreciacaoCiap;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaBemDepreciacao;
import com.touchcomp.basementor.model.vo.TipoBem;
import com.touchcomp.basementor.model.vo.TipoDepreciacao;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.patrimonio.listagembaixasbens.ListagemBaixasBensFrame;
import mentor.gui.frame.patrimonio.relatorios.ListagemBensAtivosOuInativos;
import mentor.gui.frame.patrimonio.relatorios.ListagemCiapIcmsFrame;
import mentor.gui.frame.suprimentos.SuprimentosListagensProcessTest;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Asset listings from their menu nodes, each listing records of its own.
 */
@Order(30)
class PatrimonioListagensProcessTest {

    /**
     * Stores an asset of the logged company with a purchase value of 1000.0 and returns the stored
     * instance; callers may change it and save it again.
     */
    private static Bem bem(String codigo, String descricao) throws Exception {
        Bem b = new Bem();
        b.setCodigo(codigo);
        b.setDescricao(descricao);
        b.setEmpresa(StaticObjects.getLogedEmpresa());
        b.setValorCompra(1000.0);
        return TelaCadastro.salvar(b);
    }

    /**
     * Listagem Baixas Bens filtered by one asset written off by 40% (with 120.00 depreciated):
     * the listing shows that asset with its percentage and depreciation, and not the write-off of
     * an asset outside the range.
     */
    @Test
    void listaAsBaixasDoBemInformado() throws Exception {
        MainFrame main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000000L);
        Bem prensa = bem("BX" + marca, "Prensa baixada " + marca);
        Bem torno = bem("BY" + marca, "Torno baixado " + marca);
        // Both assets get the same 40% write-off with 120.00, so only the asset range can keep the
        // lathe out of the listing.
        for (Bem b : new Bem[] {prensa, torno}) {
            BaixaBem baixa = new BaixaBem();
            baixa.setBem(b);
            baixa.setPercentualBaixa(40.0);
            baixa.setValorTotalDepreciacao(120.0);
            TelaCadastro.salvar(baixa);
        }

        ListagemBaixasBensFrame tela = (ListagemBaixasBensFrame) UiTestSupport.openScreen(ListagemBaixasBensFrame.class.getName());
        ContatoCheckBox filtrar = field(tela, "chkFiltrarBem");
        RangeEntityFinderFrame bens = field(tela, "rangeEntityBem");
        PrintReportPanel imprimir = field(tela, "pnlPrintReportPanel");
        // doClick toggles the box, so the filter is on only if it starts unticked; setting both
        // range ends to the same asset narrows the filter to that one asset.
        onEdt(() -> {
            filtrar.doClick();
            bens.getPnlInicial().setAndShowCurrentObject(prensa);
            bens.getPnlFinal().setAndShowCurrentObject(prensa);
        });
        // Prints through the panel and returns the pieces of text in the report.
        List<String> textos = SuprimentosListagensProcessTest.imprimir(imprimir, "the listing of write-offs");
        // The screen is closed before the assertions, so a failing check doesn't leave it open.
        onEdt(main::closeScreen);
        String texto = String.join("\n", textos);
        assertTrue(texto.contains("Prensa baixada " + marca), texto);
        // Both separators are accepted, because the report may format 40 as 40,00 or 40.00.
        assertTrue(texto.contains("40,00") || texto.contains("40.00"), texto);
        assertTrue(texto.contains("120,00") || texto.contains("120.00"), texto);
        assertFalse(texto.contains("Torno baixado " + marca), texto);
    }

    /**
     * Listagem Ciap Icms by period, for the period of its own in which an asset's CIAP move left
     * 321.45 of ICMS not appropriated: the listing shows that asset and value, and not the asset
     * whose move is in the next period.
     */
    @Test
    void listaOCiapDosBensNoPeriodo() throws Exception {
        MainFrame main = loggedIn();
        // The same n feeds both the day offset and the asset codes.
        long n = System.nanoTime() % 1000000000L;
        // a month end of its own, in the 1990s, that no other record uses
        Date periodo = new Date(631152000000L + (n % 3650) * 86400000L);
        // Forty days later always falls outside a range that starts and ends on periodo, so
        // forno's CIAP move is left out of the listing.
        Date seguinte = new Date(periodo.getTime() + 40 * 86400000L);
        Bem caldeira = bem("CA" + n, "Caldeira ciap " + n);
        Bem forno = bem("FO" + n, "Forno ciap " + n);
        Bem[] bens = {caldeira, forno};
        Date[] periodos = {periodo, seguinte};
        // i = 0 pairs caldeira with periodo, and i = 1 pairs forno with seguinte.
        for (int i = 0; i < 2; i++) {
            DepreciacaoCiap depreciacao = new DepreciacaoCiap();
            depreciacao.setPeriodo(periodos[i]);
            depreciacao.setEmpresa(StaticObjects.getLogedEmpresa());
            depreciacao.setDataCadastro(new Date());
            // The period is saved first and replaced by the stored instance, because the CiapBem
            // below refers to it.
            depreciacao = TelaCadastro.salvar(depreciacao);
            CiapBem ciap = new CiapBem();
            ciap.setBem(bens[i]);
            ciap.setDepreciacaoCiap(depreciacao);
            // Both assets carry the same value, so only the period decides which one is listed.
            ciap.setVrIcmsNaoApropriado(321.45);
            TelaCadastro.salvar(ciap);
        }

        ListagemCiapIcmsFrame tela = (ListagemCiapIcmsFrame) UiTestSupport.openScreen(ListagemCiapIcmsFrame.class.getName());
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        ContatoRadioButton porPeriodo = field(tela, "rdbPeriodo");
        onEdt(() -> {
            // Selecting by period and giving the same date at both ends restricts the listing to
            // the one period.
            porPeriodo.setSelected(true);
            inicial.setCurrentDate(periodo);
            fim.setCurrentDate(periodo);
        });
        String texto;
        // try/finally closes the screen even when printing throws, and texto is only read after it
        // succeeds.
        try {
            texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(field(tela, "printReportPanel1"), "the CIAP listing"));
        } finally {
            onEdt(main::closeScreen);
        }
        assertTrue(texto.contains("Caldeira ciap " + n), texto);
        assertTrue(texto.contains("321,45") || texto.contains("321.45"), texto);
        assertFalse(texto.contains("Forno ciap " + n), texto);
    }

    /**
     * Listagem Bens Ativos Ou Inativos: a rate range from 15 to 5 is refused by the screen; then
     * with the range of four assets of its own (type at 10% a year, depreciation kind of its own
     * with its two accounts), value 500 to 2,000, rate 5 to 15, a cost centre, that kind and an
     * immobilisation from 01/04/2020 to 30/04/2020: the listing shows the one asset within them
     * all, written off by 40% (120.00 depreciated), with its accounts, and not the asset of
     * 50,000.00, the one of another cost centre nor the one immobilised in May.
     */
    @Test
    void listaOsBensDosFiltrosComSuaSituacao() throws Exception {
        MainFrame main = loggedIn();
        String m = TelaCadastro.marca();
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        TipoBem tipo = new TipoBem();
        tipo.setDescricao("Maquinas AI " + m);
        tipo.setEmpresa(StaticObjects.getLogedEmpresa());
        tipo.setDataCadastro(new Date());
        // A rate of 10% lies inside the 5 to 15 filter applied later, so the rate filter excludes
        // none of the four assets.
        tipo.setDepreciar((short) 1);
        tipo.setTaxaAnualDepreciacao(10.0);
        tipo = TelaCadastro.salvar(tipo);
        TipoDepreciacao depreciacao = new TipoDepreciacao();
        depreciacao.setDescricao("Linear AI " + m);
        depreciacao.setEmpresa(StaticObjects.getLogedEmpresa());
        depreciacao.setDataCadastro(new Date());
        depreciacao.setDepreciacaoNormal((short) 1);
        // The account pair points back to the kind and is added to the kind's list before the kind
        // is saved; the listing is expected to show both account descriptions.
        PlanoContaBemDepreciacao contas = new PlanoContaBemDepreciacao();
        contas.setTipoDepreciacao(depreciacao);
        contas.setPlanoContaDepreciacao(conta("DEPR ACUM AI " + m));
        contas.setPlanoContaDespesa(conta("DESP DEPR AI " + m));
        depreciacao.getPlanoContaBemDepr().add(contas);
        depreciacao = TelaCadastro.salvar(depreciacao);
        CentroCusto fabrica = centro("FABRICA AI " + m);
        CentroCusto loja = centro("LOJA AI " + m);
        // Each row holds a description prefix, a value, a cost centre and a depreciation start
        // date. Only row 0 meets every filter: row 1's 50,000 is above 2,000, row 2 is in loja,
        // and row 3 starts in May, outside April.
        Object[][] bens = {{"Prensa ativa ", 1000.0, fabrica, "10/04/2020"}, {"Torno caro ", 50000.0, fabrica, "10/04/2020"},
            {"Fresa da loja ", 1000.0, loja, "10/04/2020"}, {"Serra de maio ", 1000.0, fabrica, "10/05/2020"}};
        Bem[] salvos = new Bem[4];
        for (int i = 0; i < 4; i++) {
            // bem stores the asset with 1000.0 first; the type, value, cost centre and purchase
            // date set next are stored by the second salvar.
            Bem b = bem("AI" + i + m, bens[i][0] + m);
            b.setTipoBem(tipo);
            b.setValorCompra((Double) bens[i][1]);
            b.setCentroCusto((CentroCusto) bens[i][2]);
            b.setDataCompra(dia.parse("02/03/2020"));
            salvos[i] = TelaCadastro.salvar(b);
            BemTipoDepreciacao bt = new BemTipoDepreciacao();
            bt.setBem(salvos[i]);
            bt.setTipoDepreciacao(depreciacao);
            // The row's date becomes the start of the asset's depreciation under this kind, which
            // is the date the immobilisation range is expected to compare.
            bt.setDataInicial(dia.parse((String) bens[i][3]));
            bt.setValor((Double) bens[i][1]);
            TelaCadastro.salvar(bt);
        }
        // Only the first asset is written off, so the Baixado status, 40% and 120.00 in the
        // listing belong to it.
        BaixaBem baixa = new BaixaBem();
        baixa.setBem(salvos[0]);
        baixa.setPercentualBaixa(40.0);
        baixa.setValorTotalDepreciacao(120.0);
        TelaCadastro.salvar(baixa);

        ListagemBensAtivosOuInativos tela = (ListagemBensAtivosOuInativos) UiTestSupport.openScreen(ListagemBensAtivosOuInativos.class.getName());
        String texto;
        try {
            ContatoDoubleTextField taxaInicial = field(tela, "txtTaxaInicial");
            ContatoDoubleTextField taxaFinal = field(tela, "txtTaxaFinal");
            PrintReportPanel imprimir = field(tela, "printReportPanel1");
            onEdt(() -> {
                // The rate filter is ticked and given 15 to 5, backwards, so OK triggers the
                // screen's rate check before any report.
                marcar(tela, "chcFiltrarTaxa");
                taxaInicial.setDouble(15.0);
                taxaFinal.setDouble(5.0);
            });
            UiTestSupport.click(imprimir.getBtnOk());
            UiTestSupport.answer("Percentual da Taxa inicial deve ser menor", JOptionPane.OK_OPTION);
            Thread.sleep(3100); // the print panel takes no second click within 3 seconds

            RangeEntityFinderFrame faixaBens = field(tela, "pnlBem");
            RangeEntityFinderFrame centros = field(tela, "pnlCentroCusto");
            SearchEntityFrame tipoDepreciacao = field(tela, "searchEntityTipoDep");
            ContatoRangeDateField imobilizacao = field(tela, "pnlDataImobilizacao");
            // depreciacao was reassigned above and can't be used in a lambda, so this effectively
            // final copy is used instead.
            TipoDepreciacao kind = depreciacao;
            onEdt(() -> {
                taxaInicial.setDouble(5.0);
                taxaFinal.setDouble(15.0);
                marcar(tela, "chcFiltrarBem");
                // The asset range runs from the first to the fourth asset saved, so the value,
                // cost centre, kind and date filters are what exclude three of them.
                faixaBens.getPnlInicial().setAndShowCurrentObject(salvos[0]);
                faixaBens.getPnlFinal().setAndShowCurrentObject(salvos[3]);
                marcar(tela, "chcFiltrarValor");
                marcar(tela, "chcFiltrarCentroCusto");
                centros.getPnlInicial().setAndShowCurrentObject(fabrica);
                centros.getPnlFinal().setAndShowCurrentObject(fabrica);
                marcar(tela, "chkFiltrarTipoDepreciacao");
                tipoDepreciacao.setAndShowCurrentObject(kind);
                marcar(tela, "chcFiltrarDataImobilizacao");
                // field and parse throw checked exceptions that the Runnable can't throw, so they
                // are rethrown unchecked.
                try {
                    ((ContatoDoubleTextField) field(tela, "txtValorInicial")).setDouble(500.0);
                    ((ContatoDoubleTextField) field(tela, "txtValorFinal")).setDouble(2000.0);
                    ((ContatoDateTextField) field(imobilizacao, "txtDataInicial")).setCurrentDate(dia.parse("01/04/2020"));
                    ((ContatoDateTextField) field(imobilizacao, "txtDataFinal")).setCurrentDate(dia.parse("30/04/2020"));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(imprimir, "the assets listing"));
        } finally {
            onEdt(main::closeScreen);
        }
        assertTrue(texto.contains("Prensa ativa " + m), texto);
        // Checks the status and write-off shown for Prensa ativa, the only asset that was written
        // off.
        assertTrue(texto.contains("Baixado"), texto);
        assertTrue((texto.contains("40,00") || texto.contains("40.00")) && (texto.contains("120,00") || texto.contains("120.00")), texto);
        assertTrue(texto.contains("DEPR ACUM AI " + m) && texto.contains("DESP DEPR AI " + m), texto);
        assertFalse(texto.contains("Torno caro " + m), texto);
        assertFalse(texto.contains("Fresa da loja " + m), texto);
        assertFalse(texto.contains("Serra de maio " + m), texto);
    }

    /**
     * Finds the filter checkbox by its field name and clicks it, toggling it from its current
     * state. Reflective failures are rethrown unchecked so the helper can be called inside onEdt
     * lambdas.
     */
    private static void marcar(Object tela, String filtro) {
        try {
            ((ContatoCheckBox) field(tela, filtro)).doClick();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stores an active account of type 1. Its code and reduced code come from nanoTime modulo 10^8
     * and 10^6, so repeated calls give different values.
     */
    private static PlanoConta conta(String descricao) throws Exception {
        PlanoConta c = new PlanoConta();
        c.setCodigo("9." + System.nanoTime() % 100000000L);
        c.setReduzida(String.valueOf(System.nanoTime() % 1000000L));
        c.setDescricao(descricao);
        c.setAtivo((short) 1);
        c.setTipoConta((short) 1);
        return TelaCadastro.salvar(c);
    }

    /**
     * Stores a cost centre of the logged company with a code built from nanoTime, so each call
     * yields a separate centre.
     */
    private static CentroCusto centro(String nome) throws Exception {
        CentroCusto c = new CentroCusto();
        c.setNome(nome);
        c.setCodigo("9." + System.nanoTime() % 1000000L);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataCadastro(new Date());
        return TelaCadastro.salvar(c);
    }
}
