/*
 * Checks the vacation forecast and the rescission forecast screens for a cost centre holding a
 * single 3,000.00 employee. Each test builds its records with TelaCadastro.salvar and opens the
 * screen. It sets the period or dismissal date and the cost centre, then clicks Preencher Dados
 * through preencherDados, which fails the test on any dialog. For the rescission case it also
 * checks the stored item's values and the printed listing. The saving tests reload the stored
 * forecast by the identifier salva returns, and each test ends with fechar.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.AfastamentoSefip;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorDadosFerias;
import com.touchcomp.basementor.model.vo.ItemPrevisaoFerias;
import com.touchcomp.basementor.model.vo.ItemPrevisaoRecisao;
import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.PrevisaoFerias;
import com.touchcomp.basementor.model.vo.PrevisaoRecisao;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TipoColaborador;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;

import java.awt.Container;
import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.rh.previsao.PrevisaoFeriasFrame;
import mentor.gui.frame.rh.previsao.PrevisaoRecisaoFrame;
import mentor.gui.frame.rh.relatorios.RelatorioPrevisaoRescisaoFrame;
import mentor.gui.frame.vendas.VendasListagensProcessTest;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The vacation and the rescission forecasts of a cost centre, from the menu: Preencher Dados
 * lists the centre's collaborators with their forecast, and the forecast is saved with them.
 */
@Order(30)
class RhPrevisoesProcessTest {

    /**
     * Runs TelaCadastro.main before each test, so every test starts from the state it sets up.
     */
    @BeforeEach
    void entrar() throws Exception {
        TelaCadastro.main();
    }

    /**
     * Parses and formats the dd/MM/yyyy dates of the tests and of the vacation due date shown on
     * the item.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * An employee of 3,000.00 admitted on that day, alone in a cost centre of their own.
     */
    static Colaborador colaboradorNoCentro(String nome, String admissao) throws Exception {
        CentroCusto cc = new CentroCusto();
        // The cost centre code is nine digits with leading zeros, taken from the nanosecond clock.
        cc.setCodigo(String.format("%09d", System.nanoTime() % 1000000000L));
        cc.setNome("RH12 " + nome);
        cc.setEmpresa(StaticObjects.getLogedEmpresa());
        Colaborador c = RhMovimentosProcessTest.colaborador(nome, admissao, 3000.0);
        c.setCentroCusto(salvar(cc));
        // The collaborator type with identifier 0 is loaded from the database and given to the
        // employee.
        c.setTipoColaborador(buscarNoBanco(TipoColaborador.class, 0L));
        return salvar(c);
    }

    /**
     * Clicks Preencher Dados and waits for either rows in the table or a dialog. If a dialog
     * appears, it is answered with OK and the test fails with what answer returns.
     */
    private static void preencherDados(BasePanel tela, ContatoTable itens) throws Exception {
        click(button((Container) tela, "Preencher Dados"));
        waitUntil(() -> itens.getRowCount() > 0 || messageDialog() != null, "the forecast's rows");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * The report panel of that class among the screen's reports (Imprimir), printed to the viewer:
     * its texts, the reports window closed.
     */
    static List<String> relatorioDaTela(Class<? extends Container> tipo, String what) throws Exception {
        // relatorioDaTela expects the screen to be open with its record, because it starts from
        // the toolbar's Imprimir button.
        toolbar("Imprimir");
        // A one-element array lets the polling lambda store the window it finds.
        RelatoriosBaseFrame[] relatorios = new RelatoriosBaseFrame[1];
        waitUntil(() -> {
            // Scans every window; if more than one showing reports window exists, the last one
            // scanned is kept.
            for (Window w : Window.getWindows()) {
                if (w instanceof RelatoriosBaseFrame && w.isShowing()) {
                    relatorios[0] = (RelatoriosBaseFrame) w;
                }
            }
            return relatorios[0] != null;
        }, "the screen's reports");
        // The report panel is taken from the component of the requested class inside the reports
        // window.
        PrintReportPanel painel = field(UiTestSupport.find(relatorios[0].getContentPane(), tipo, l -> true), "printReportPanel1");
        onEdt(() -> VendasListagensProcessTest.visualizar(painel));
        List<String> textos = VendasListagensProcessTest.imprimir(painel, what);
        // The reports window is disposed on the event thread after its texts are read, so the
        // screen is left without it.
        onEdt(relatorios[0]::dispose);
        return textos;
    }

    @Test
    void previsaoDeFeriasDoCentroDeCusto() throws Exception {
        Colaborador colaborador = colaboradorNoCentro("RH12 Ferias " + marca(), "01/03/2025");
        BasePanel tela = abrir(PrevisaoFeriasFrame.class);
        novo();
        ContatoTable itens = field(tela, "tblItensPrevisao");
        // Clicking before any period is given is refused first, with the message answered on the
        // next line.
        click(button((Container) tela, "Preencher Dados"));
        answer("Primeiro, informe um periodo", JOptionPane.OK_OPTION);
        preencher(() -> {
            ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(DIA.parse("01/06/2026"));
            ((SearchEntityFrame) field(tela, "pnlCentroCusto")).setAndShowCurrentObject(colaborador.getCentroCusto());
        });
        // The period 01/06/2026 and the employee's own cost centre are set before filling, so
        // exactly one row is expected.
        preencherDados(tela, itens);
        assertEquals(1, itens.getRowCount());
        // Saves the screen and reloads the forecast by the returned identifier, so the centre and
        // the item are checked as stored.
        PrevisaoFerias salva = buscarNoBanco(PrevisaoFerias.class, salva(tela));
        assertEquals(colaborador.getCentroCusto(), salva.getCentroCusto());
        assertEquals(1, salva.getItensPrevisao().size());
        assertEquals(colaborador, salva.getItensPrevisao().get(0).getColaborador());
        fechar();
    }

    /**
     * An employee with vacation data but no acquisition period, who took the 30 days of the
     * period 01/03/2024 to 28/02/2025 and was away 214 days inside it: the leave over 180 days
     * of the acquisition period moves the vacation's due date a year, to 28/02/2027.
     */
    @Test
    void previsaoDeFeriasComAfastamentoNoPeriodoDosDadosDeFerias() throws Exception {
        String m = marca();
        // The employee is admitted on 01/03/2024, the first day of the vacation period given
        // below.
        Colaborador colaborador = colaboradorNoCentro("RH12 Dados Ferias " + m, "01/03/2024");
        ColaboradorDadosFerias dados = new ColaboradorDadosFerias();
        dados.setColaborador(colaborador);
        dados.setDataCadastro(new Date());
        dados.setDataInicioPeriodo(DIA.parse("01/03/2024"));
        dados.setDataFimPeriodo(DIA.parse("28/02/2025"));
        dados.setInicioGozoFerias(DIA.parse("01/04/2025"));
        dados.setFimGozoFerias(DIA.parse("30/04/2025"));
        // The vacation data is closed, and its 30 days were taken in April 2025, after the
        // period's end.
        dados.setFechado((short) 1);
        salvar(dados);
        AfastamentoSefip p1 = new AfastamentoSefip();
        p1.setCodigo("P1");
        p1.setDescricao("Doenca " + m);
        AfastamentoColaborador afastamento = new AfastamentoColaborador();
        afastamento.setColaborador(colaborador);
        afastamento.setAfastamentoSefip(salvar(p1));
        // Counting both ends, 01/05/2024 to 30/11/2024 is 31+30+31+31+30+31+30 = 214 days, all
        // inside the 01/03/2024 to 28/02/2025 period.
        afastamento.setDataAfastamento(DIA.parse("01/05/2024"));
        afastamento.setDataRetorno(DIA.parse("30/11/2024"));
        salvar(afastamento);

        BasePanel tela = abrir(PrevisaoFeriasFrame.class);
        novo();
        ContatoTable itens = field(tela, "tblItensPrevisao");
        preencher(() -> {
            ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(DIA.parse("01/06/2026"));
            ((SearchEntityFrame) field(tela, "pnlCentroCusto")).setAndShowCurrentObject(colaborador.getCentroCusto());
        });
        preencherDados(tela, itens);
        assertEquals(1, itens.getRowCount());
        // The item is read from the screen's table without saving, since only the computed due
        // date is checked.
        ItemPrevisaoFerias item = (ItemPrevisaoFerias) itens.getObjects().get(0);
        assertEquals("28/02/2027", DIA.format(item.getVencFerias()));
        fechar();
    }

    /**
     * Rescission forecast: the dismissal date is asked first; an indemnified notice of an
     * employee of one full year is of 33 days (3,300.00), the salary balance of a 30th of
     * June is the whole month, the vacation owed is the complete acquisition period never taken
     * and four twelfths of the next, with one third, and the screen's Saldo FGTS is the balance.
     */
    @Test
    void previsaoDeRescisaoDoCentroDeCusto() throws Exception {
        // the INSS table of a year of its own, in force on the dismissal
        int ano = RhMovimentosProcessTest.anoLivre();
        // The table spans the whole of the chosen year, so it is in force on the 30/06 dismissal.
        TabelaINSS tabela = new TabelaINSS();
        tabela.setDataInicial(DIA.parse("01/01/" + ano));
        tabela.setDataFinal(DIA.parse("31/12/" + ano));
        tabela.setVrSalarioMinimo(1518.0);
        tabela.setVrLimiteMaximoInss(8157.41);
        ItemTabelaINSS faixa = new ItemTabelaINSS();
        // A single bracket up to the ceiling of 8,157.41 at 7.5%, so the whole 3,000.00 salary
        // falls at one rate.
        faixa.setValorAte(8157.41);
        faixa.setAliquotaInss(7.5);
        faixa.setAliquotaInssIrrf(7.5);
        faixa.setIndice((short) 1);
        faixa.setTabelaINSS(tabela);
        // The bracket points to its table and is added to the table's list before the table is
        // saved.
        tabela.getItensTabelaINSS().add(faixa);
        salvar(tabela);
        // Admitted on 01/03 of the year before, the employee has one full year on 28/02 and four
        // more months, March to June, by 30/06.
        Colaborador colaborador = colaboradorNoCentro("RH12 Rescisao " + marca(), "01/03/" + (ano - 1));
        BasePanel tela = abrir(PrevisaoRecisaoFrame.class);
        novo();
        ContatoTable itens = field(tela, "tblItensPrevisaoRecisao");
        click(button((Container) tela, "Preencher Dados"));
        // Filling without a dismissal date is refused first.
        answer("Primeiro, informe a Data de Desligamento.", JOptionPane.OK_OPTION);
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataDesligamento")).setCurrentDate(DIA.parse("30/06/" + ano));
            ((AbstractButton) field(tela, "rdbAvisoIndenizado")).setSelected(true);
            ((AbstractButton) field(tela, "rdbFgtsCalculado")).setSelected(true);
            ((SearchEntityFrame) field(tela, "pnlCentroCusto")).setAndShowCurrentObject(colaborador.getCentroCusto());
        });
        preencherDados(tela, itens);
        assertEquals(1, itens.getRowCount());
        PrevisaoRecisao salva = buscarNoBanco(PrevisaoRecisao.class, salva(tela));
        // The stored codes are 0 for the indemnified notice and 0 for the calculated FGTS selected
        // above.
        assertEquals((short) 0, salva.getTipoAviso().shortValue());
        assertEquals((short) 0, salva.getCalculoFgts().shortValue());
        assertEquals(1, salva.getItensPrevisao().size());
        ItemPrevisaoRecisao item = salva.getItensPrevisao().get(0);
        assertEquals(colaborador, item.getColaborador());
        // 3,000.00 / 30 × 33 days = 3,300.00.
        assertEquals(3300.0, item.getVlrAvisoIndenizado());
        assertEquals(3000.0, item.getSaldoSalario());
        // The full period of 3,000.00 plus 4/12 of the next, which is 1,000.00, gives 4,000.00,
        // and one third more gives 5,333.33.
        assertEquals(5333.33, item.getVlrFerias());
        // Column 5 of the screen's table shows the item's FGTS balance.
        assertEquals(item.getSaldoFgts(), itens.getModel().getValueAt(0, 5));

        // the forecast's listing, the screen's report (Imprimir), prints the company and its collaborator
        List<String> textos = relatorioDaTela(RelatorioPrevisaoRescisaoFrame.class, "the rescission forecast listing");
        assertTrue(textos.contains(StaticObjects.getLogedEmpresa().getPessoa().getNome()), () -> textos.toString());
        assertTrue(textos.contains(colaborador.getPessoa().getNome()), () -> textos.toString());
        // its columns add up to its total: vacation and 13th with the notice's shares, the INSS
        // withheld and the FGTS balance among them
        java.text.NumberFormat moeda = new java.text.DecimalFormat("#,##0.00");
        // Vacation and 13th are summed with their indemnified shares, because the listing prints
        // them as single columns.
        double ferias = item.getVlrFerias() + item.getVlrFeriasIndenizadas();
        double decimo = item.getVlrDec() + item.getVlrDecimoTerceiroIndenizado();
        // INSS is derived as the gross amount (salary balance, vacation, 13th and notice) minus
        // the net value.
        double inss = item.getSaldoSalario() + ferias + decimo + item.getVlrAvisoIndenizado() - item.getVlrLiquido();
        // The INSS is looked for as a negative amount, and each value must appear as a formatted
        // text of the listing.
        for (double valor : new double[]{ferias, decimo, 0.0 - inss, item.getSaldoFgts(), item.getVlrTotalGeral()}) {
            assertTrue(textos.contains(moeda.format(valor)), () -> moeda.format(valor) + " in " + textos);
        }
        // The total is the gross amount less INSS plus the FGTS balance, the FGTS and its fine,
        // within 0.005 for rounding.
        assertEquals(item.getVlrTotalGeral(), item.getSaldoSalario() + ferias + decimo + item.getVlrAvisoIndenizado() - inss
                + item.getSaldoFgts() + item.getVlrFgts() + item.getVlrMultaFgts(), 0.005);
        fechar();
    }
}
