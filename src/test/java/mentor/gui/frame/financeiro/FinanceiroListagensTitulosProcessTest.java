/*
 * Shared fixtures and the print path for the title listings, plus tests of four listing screens.
 * titulo and baixa store a person's title and its write-offs directly through CoreService, with no
 * screen involved. listar presses print on a screen already filled in, collects the texts of the
 * report viewer and closes both the viewer and the screen. Each test builds its titles on dates
 * derived from System.nanoTime, so names and days do not collide between runs. It then sets the
 * screen's filters on the event thread, lists, and checks which names and values appear near each
 * other.
 */
package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRangeDateField;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.financeiro.relatorios.ListagemMediaDiasAtrasoTitFrame;
import mentor.gui.frame.financeiro.relatorios.ListagemSaldoTitPessoaAbertoFrame;
import mentor.gui.frame.financeiro.relatorios.ListagemTitulosSemCobrancaFrame;
import mentor.gui.frame.financeiro.relatorios.listagemtitulosfornecedores.ListagemTitulosFornecedoresLiquidadosFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Listings of titles, printed from their menu nodes on titles the test enters.
 */
@Order(30)
class FinanceiroListagensTitulosProcessTest {

    /**
     * Saves a new person with the given name, then a receivable, non-provision title of 150.0 for
     * that person with the given balance. All five of the title's dates are set to dia. The saved
     * instance is returned. Callers that change its type, value or links must save it again, as
     * the tests of the other two listings do.
     */
    static Titulo titulo(String nome, Date dia, double saldo) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Pessoa.class), pessoa);
        Titulo t = new Titulo();
        t.setPessoa(pessoa);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPagRec((short) 1);
        t.setProvisao((short) 0);
        t.setValor(150.0);
        t.setValorSaldo(saldo);
        t.setDataCadastro(dia);
        t.setDataEmissao(dia);
        t.setDataCompetencia(dia);
        t.setDataEntradaSaida(dia);
        t.setDataVencimento(dia);
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Titulo.class), t);
    }

    /**
     * The listing as the print panel's "visualizar" shows it, after the inputs are set.
     */
    static List<String> listar(MainFrame main, PrintReportPanel imprimir) throws Exception {
        // Picks the combo entry whose option is RelatorioService.VISUALIZAR. The loop does not
        // stop early, so if several entries match, the last one stays selected.
        onEdt(() -> {
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        // The message count is taken before the click, so a warning that was already there cannot
        // end the wait below.
        int avisos = otherMessages.size();
        click(imprimir.getBtnOk());
        // Printing ends in one of three ways: a report viewer, a modal message, or a new entry in
        // otherMessages.
        waitUntil(() -> UiTestSupport.viewer() != null || UiTestSupport.messageDialog() != null || otherMessages.size() > avisos, "the listing");
        JasperViewer viewer = UiTestSupport.viewer();
        // A modal without a viewer counts as a refusal. The dialog is answered with OK and the
        // screen is closed, so the next test does not start on top of them. The dialog text is
        // then reported in the failure.
        if (viewer == null && UiTestSupport.messageDialog() != null) {
            String recusa = UiTestSupport.answer("", javax.swing.JOptionPane.OK_OPTION);
            onEdt(main::closeScreen);
            throw new AssertionError("refused: " + recusa);
        }
        // This covers the case where only a new message arrived. That message list goes into the
        // failure text.
        assertTrue(viewer != null, () -> "no report; messages: " + otherMessages);
        List<String> textos = UiTestSupport.printedTexts(viewer);
        // The viewer is disposed before the screen is closed, and callers get the texts with
        // nothing left open.
        onEdt(viewer::dispose);
        onEdt(main::closeScreen);
        return textos;
    }

    /**
     * Saldo de títulos em aberto por pessoa, filtered by competence date: a receivable title of
     * 150.00 with write-offs of 40.00 (liquidated the day after) and 10.00 (liquidated a week
     * after) shows, at the position two days after, its value 150.00 and its balance 110.00.
     */
    @Test
    void saldoPorPessoaNaDataDePosicao() throws Exception {
        MainFrame main = loggedIn();
        // Day offsets run from 0 to 7999 after the base day. From dia the later dates are +1
        // (seguinte), +2 (posicao) and +7 (semana), so the position falls between the two
        // write-offs.
        long m = System.nanoTime() % 1000000L;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2001, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, (int) (m % 8000));
        Date dia = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date seguinte = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date posicao = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, 5);
        Date semana = c.getTime();
        // The assertions expect 150.00 and 110.00. 110.00 is the 150.00 value less only the 40.00
        // liquidated on seguinte, since the 10.00 liquidated on semana comes after posicao.
        Titulo t = titulo("SALDO FIN " + m, dia, 100.0);
        baixa(t, 40.0, seguinte);
        baixa(t, 10.0, semana);

        ListagemSaldoTitPessoaAbertoFrame tela = (ListagemSaldoTitPessoaAbertoFrame) UiTestSupport.openScreen(ListagemSaldoTitPessoaAbertoFrame.class.getName());
        ContatoCheckBox chkCompetencia = field(tela, "chkFiltrarDataCompetencia");
        ContatoDateTextField competenciaInicial = field(tela, "txtDataCompetenciaInicial");
        ContatoDateTextField competenciaFinal = field(tela, "txtDataCompetenciaFinal");
        ContatoDateTextField dataPosicao = field(tela, "txtDataPosicaoSaldo");
        javax.swing.AbstractButton recebimento = field(tela, "rdbRecebimento");
        // Competence start and end are both dia, so only titles of that day are listed.
        onEdt(() -> {
            recebimento.setSelected(true);
            chkCompetencia.setSelected(true);
            competenciaInicial.setCurrentDate(dia);
            competenciaFinal.setCurrentDate(dia);
            dataPosicao.setCurrentDate(posicao);
        });
        List<String> textos = listar(main, field(tela, "printReportPanel1"));
        // Both amounts are searched for within the seven strings that start at the person's name.
        // The pattern accepts a dot or a comma as the decimal separator.
        int i = textos.indexOf("SALDO FIN " + m);
        assertTrue(i >= 0, () -> String.join("\n", textos));
        assertTrue(textos.subList(i, i + 7).stream().anyMatch(x -> x.matches("150[.,]00")), () -> String.join("\n", textos));
        assertTrue(textos.subList(i, i + 7).stream().anyMatch(x -> x.matches("110[.,]00")), () -> String.join("\n", textos));
    }

    /**
     * Média de dias de atraso, filtered by due date: evaluated ten days after the due date, the
     * open receivable title is 10 days late, the paid one of the same day 0.
     */
    @Test
    void diasDeAtrasoNaDataDeAvaliacao() throws Exception {
        MainFrame main = loggedIn();
        // The base day is moved by 0 to 29999 days. avaliacao is ten days after the common
        // emission and due day of both titles.
        long m = System.nanoTime() % 1000000L;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1900, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, (int) (m % 30000));
        Date dia = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, 10);
        Date avaliacao = c.getTime();
        titulo("ATRASADO FIN " + m, dia, 150.0);
        titulo("QUITADO FIN " + m, dia, 0.0);

        ListagemMediaDiasAtrasoTitFrame tela = (ListagemMediaDiasAtrasoTitFrame) UiTestSupport.openScreen(ListagemMediaDiasAtrasoTitFrame.class.getName());
        ContatoCheckBox chkVencimento = field(tela, "chkFiltrarDataVencimento");
        ContatoRangeDateField vencimento = field(tela, "pnlDataDeVencimento");
        ContatoDateTextField vencimentoInicial = field(vencimento, "txtDataInicial");
        ContatoDateTextField vencimentoFinal = field(vencimento, "txtDataFinal");
        ContatoDateTextField dataAvaliacao = field(tela, "txtDataAvaliacao");
        javax.swing.AbstractButton recebimento = field(tela, "rdbRecebimento");
        onEdt(() -> {
            recebimento.setSelected(true);
            chkVencimento.setSelected(true);
            vencimentoInicial.setCurrentDate(dia);
            vencimentoFinal.setCurrentDate(dia);
            dataAvaliacao.setCurrentDate(avaliacao);
        });
        List<String> textos = listar(main, field(tela, "printReportPanel1"));
        int atrasado = textos.indexOf("ATRASADO FIN " + m);
        int quitado = textos.indexOf("QUITADO FIN " + m);
        assertTrue(atrasado >= 0 && quitado >= 0, () -> String.join("\n", textos));
        // The sixth string after each name holds the days late. For example, a due day of dia
        // evaluated at dia + 10 gives "10", while the title with balance 0.0 gives "0".
        assertEquals("10", textos.get(atrasado + 5), () -> String.join("\n", textos));
        assertEquals("0", textos.get(quitado + 5), () -> String.join("\n", textos));
    }

    /**
     * Writes off without a payment form, which is passed on as null.
     */
    static void baixa(Titulo titulo, double valor, Date liquidacao) throws Exception {
        baixa(titulo, valor, liquidacao, null);
    }

    /**
     * Builds one write-off group that holds one form and one write-off of the given value, with
     * cadastre and liquidation dates both set to liquidacao. The write-off and the form are added
     * to the group's collections in both directions, and only the group is passed to simpleSave.
     */
    static void baixa(Titulo titulo, double valor, Date liquidacao, Short formaPagamento) throws Exception {
        GrupoDeBaixa grupo = new GrupoDeBaixa();
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        grupo.setPagRec((short) 1);
        grupo.setDataCadastro(liquidacao);
        grupo.setDataLiquidacao(liquidacao);
        GrupoDeBaixaFormas forma = new GrupoDeBaixaFormas();
        forma.setGrupoDeBaixa(grupo);
        forma.setFormaPagamento(formaPagamento);
        BaixaTitulo baixa = new BaixaTitulo();
        baixa.setTitulo(titulo);
        baixa.setValor(valor);
        baixa.setTotalOperacao(valor);
        baixa.setGrupoDeBaixa(grupo);
        baixa.setGrupoDeBaixaFormas(forma);
        forma.getBaixaTitulo().add(baixa);
        grupo.getGrupoDeBaixaFormas().add(forma);
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(GrupoDeBaixa.class), grupo);
    }

    /**
     * Títulos sem cobrança, filtered by emission and due dates: the receivable title still open
     * (no collection situation) is listed with its person; the one of the same day already paid
     * (balance zero) is not.
     */
    @Test
    void titulosSemCobrancaListaOsEmAberto() throws Exception {
        MainFrame main = loggedIn();
        long m = System.nanoTime() % 1000000L;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1900, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, (int) (m % 30000));
        Date dia = c.getTime();
        // Same person-free day for both titles. The title with a balance of 150.0 counts as open
        // and the one with 0.0 as paid.
        titulo("ABERTO FIN " + m, dia, 150.0);
        titulo("PAGO FIN " + m, dia, 0.0);

        ListagemTitulosSemCobrancaFrame tela = (ListagemTitulosSemCobrancaFrame) UiTestSupport.openScreen(ListagemTitulosSemCobrancaFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoCheckBox chkData = field(tela, "chkData");
        ContatoDateTextField emissaoInicial = field(tela, "txtDataEmissaoInicial");
        ContatoDateTextField emissaoFinal = field(tela, "txtDataEmissaoFinal");
        ContatoDateTextField vencimentoInicial = field(tela, "txtDataVencimentoInicial");
        ContatoDateTextField vencimentoFinal = field(tela, "txtDataVencimentoFinal");
        // Emission and due ranges both collapse to dia under the one chkData filter.
        onEdt(() -> {
            chkData.setSelected(true);
            emissaoInicial.setCurrentDate(dia);
            emissaoFinal.setCurrentDate(dia);
            vencimentoInicial.setCurrentDate(dia);
            vencimentoFinal.setCurrentDate(dia);
        });
        List<String> textos = listar(main, imprimir);
        assertTrue(textos.contains("ABERTO FIN " + m), () -> String.join("\n", textos));
        assertFalse(textos.contains("PAGO FIN " + m), () -> String.join("\n", textos));
    }

    /**
     * Títulos fornecedores liquidados, filtered by the settlement date and ordered by value: of two
     * payables settled by cheque the same day, the one of 100.00, entered last, comes before the
     * one of 900.00.
     */
    @Test
    void titulosFornecedoresLiquidadosNaOrdemEscolhida() throws Exception {
        MainFrame main = loggedIn();
        long m = System.nanoTime() % 1000000L;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1900, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, (int) (m % 30000));
        Date dia = c.getTime();
        // 900.0 is entered before 100.0, so when 100 is listed first, the report order comes from
        // value, not from insertion. Concatenating a double prints "900.0", which is the text the
        // indexOf calls below search for.
        for (double valor : new double[] {900.0, 100.0}) {
            Titulo t = titulo("FORN " + valor + " " + m, dia, 0.0);
            // The title was saved as a receivable with value 150.0. It becomes a payable with its
            // own value and is saved again before being written off in full with payment form 0.
            t.setPagRec((short) 0);
            t.setValor(valor);
            baixa(CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Titulo.class), t), valor, dia, (short) 0);
        }

        ListagemTitulosFornecedoresLiquidadosFrame tela = (ListagemTitulosFornecedoresLiquidadosFrame) UiTestSupport.openScreen(ListagemTitulosFornecedoresLiquidadosFrame.class.getName());
        ContatoCheckBox chkData = field(tela, "chkFiltrarData");
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        javax.swing.AbstractButton porValor = field(tela, "rdbValor");
        // doClick fires the action listeners, which setSelected does not. The date checkbox is
        // toggled, so it must start unchecked.
        onEdt(() -> {
            chkData.doClick();
            inicial.setCurrentDate(dia);
            fim.setCurrentDate(dia);
            porValor.doClick();
        });
        List<String> textos = listar(main, field(tela, "printReportPanel1"));
        int menor = textos.indexOf("FORN 100.0 " + m);
        int maior = textos.indexOf("FORN 900.0 " + m);
        // maior > menor also fails when the 900.00 title is missing, because indexOf then gives
        // -1.
        assertTrue(menor >= 0 && maior > menor, () -> String.join("\n", textos));
    }
}
