package mentor.gui.frame.patrimonio;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.BaixaBem;
import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.CiapBem;
import com.touchcomp.basementor.model.vo.DepreciacaoCiap;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;

import java.util.Date;
import java.util.List;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.patrimonio.listagembaixasbens.ListagemBaixasBensFrame;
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
        onEdt(() -> {
            filtrar.doClick();
            bens.getPnlInicial().setAndShowCurrentObject(prensa);
            bens.getPnlFinal().setAndShowCurrentObject(prensa);
        });
        List<String> textos = SuprimentosListagensProcessTest.imprimir(imprimir, "the listing of write-offs");
        onEdt(main::closeScreen);
        String texto = String.join("\n", textos);
        assertTrue(texto.contains("Prensa baixada " + marca), texto);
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
        long n = System.nanoTime() % 1000000000L;
        // a month end of its own, in the 1990s, that no other record uses
        Date periodo = new Date(631152000000L + (n % 3650) * 86400000L);
        Date seguinte = new Date(periodo.getTime() + 40 * 86400000L);
        Bem caldeira = bem("CA" + n, "Caldeira ciap " + n);
        Bem forno = bem("FO" + n, "Forno ciap " + n);
        Bem[] bens = {caldeira, forno};
        Date[] periodos = {periodo, seguinte};
        for (int i = 0; i < 2; i++) {
            DepreciacaoCiap depreciacao = new DepreciacaoCiap();
            depreciacao.setPeriodo(periodos[i]);
            depreciacao.setEmpresa(StaticObjects.getLogedEmpresa());
            depreciacao.setDataCadastro(new Date());
            depreciacao = TelaCadastro.salvar(depreciacao);
            CiapBem ciap = new CiapBem();
            ciap.setBem(bens[i]);
            ciap.setDepreciacaoCiap(depreciacao);
            ciap.setVrIcmsNaoApropriado(321.45);
            TelaCadastro.salvar(ciap);
        }

        ListagemCiapIcmsFrame tela = (ListagemCiapIcmsFrame) UiTestSupport.openScreen(ListagemCiapIcmsFrame.class.getName());
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        ContatoRadioButton porPeriodo = field(tela, "rdbPeriodo");
        onEdt(() -> {
            porPeriodo.setSelected(true);
            inicial.setCurrentDate(periodo);
            fim.setCurrentDate(periodo);
        });
        String texto;
        try {
            texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(field(tela, "printReportPanel1"), "the CIAP listing"));
        } finally {
            onEdt(main::closeScreen);
        }
        assertTrue(texto.contains("Caldeira ciap " + n), texto);
        assertTrue(texto.contains("321,45") || texto.contains("321.45"), texto);
        assertFalse(texto.contains("Forno ciap " + n), texto);
    }
}
