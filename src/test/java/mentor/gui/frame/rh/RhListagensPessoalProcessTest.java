/*
 * Exercises five staff listing screens end to end: each test saves fresh records tagged with a
 * clock-derived mark, enters filters on the screen and reads the printed report's texts. The
 * helpers funcao, colaborador and tabelaInss persist fixtures through TelaCadastro.salvar.
 * visualizar selects on-screen viewing, preencher runs form filling on the event thread, and
 * imprimir clicks OK and returns the viewer's texts joined by newlines. imprimir does not wait on
 * its own, so a test that clicks OK twice on the same panel sleeps just over 3 seconds between the
 * clicks. Refusals are checked by clicking OK directly and answering the expected message.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.openScreen;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.viewer;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.FechoRelatorio;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoSalario;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPeriodTextField;

import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.rh.relatorios.ListagemCargosSalariosFrame;
import mentor.gui.frame.rh.relatorios.ListagemIndicadoresRhFrame;
import mentor.gui.frame.rh.relatorios.ListagemManutencaoSalarialFuncaoFrame;
import mentor.gui.frame.rh.relatorios.listagemfuncoesequipamentos.ListagemFuncoesEquipamentosFrame;
import mentor.gui.frame.rh.tabelainss.Listagem.ListagemTabelaINSSFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Staff listings from the menu, printed to the viewer: the positions and salaries of the
 * collaborators of a cost centre; the salary changes of a period by function; the RH indicators
 * (headcount, admissions, dismissals) of a month; the filter of the functions' equipment listing;
 * the INSS tables of a code range.
 */
@Order(30)
class RhListagensPessoalProcessTest {

    /**
     * A shared day/month/year format that the helpers and tests use to turn literal dates into
     * Date values.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Saves a function with the given description and returns the saved instance, which
     * collaborators and their salary rows then reference.
     */
    private static Funcao funcao(String descricao) throws Exception {
        Funcao f = new Funcao();
        f.setDescricao(descricao);
        return TelaCadastro.salvar(f);
    }

    /**
     * An active monthly collaborator of the cost centre, in the function, with one salary from the
     * month given.
     */
    private static Colaborador colaborador(String nome, CentroCusto cc, Funcao funcao, String periodo, double salario) throws Exception {
        // Every call saves a new salary type with code "1" and a new collaborator type named after
        // the person; neither is reused across collaborators.
        TipoSalario mensal = new TipoSalario();
        mensal.setCodigo("1");
        mensal.setDescricao("Mensalista");
        TipoColaborador tipo = new TipoColaborador();
        tipo.setDescricao("Empregado " + nome);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        Colaborador c = new Colaborador();
        c.setPessoa(TelaCadastro.salvar(pessoa));
        // The registration number is R followed by the clock's remainder modulo 100000000, for
        // example R12345678.
        c.setNumeroRegistro("R" + System.nanoTime() % 100000000L);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setCentroCusto(cc);
        c.setFuncao(funcao);
        c.setTipoSalario(TelaCadastro.salvar(mensal));
        c.setTipoColaborador(TelaCadastro.salvar(tipo));
        // Admission is fixed at 01/02/2024; the indicators test later overwrites it for the
        // collaborator it admits.
        c.setDataAdmissao(DIA.parse("01/02/2024"));
        c.setValorSalario(salario);
        // c is replaced by the saved instance, so the salary row below refers to the persisted
        // collaborator.
        c = TelaCadastro.salvar(c);
        ColaboradorSalario s = new ColaboradorSalario();
        s.setColaborador(c);
        s.setFuncao(funcao);
        // The salary row's period and registration date both take the given date, for example
        // 10/05/2031. The salary-change test tells its two collaborators apart by this date alone.
        s.setPeriodo(DIA.parse(periodo));
        s.setDataCadastro(DIA.parse(periodo));
        s.setValorSalario(salario);
        TelaCadastro.salvar(s);
        return c;
    }

    /**
     * Picks the print combo entry whose option is RelatorioService.VISUALIZAR, and the last match
     * stays selected. It changes a Swing component, so every caller in this class runs it inside
     * preencher.
     */
    private static void visualizar(PrintReportPanel imprimir) {
        JComboBox opcoes = imprimir.getCmbPrintCombo();
        for (int i = 0; i < opcoes.getItemCount(); i++) {
            if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                opcoes.setSelectedIndex(i);
            }
        }
    }

    private static String imprimir(PrintReportPanel imprimir) throws Exception {
        // Messages are counted before the click, so the wait notices a message raised by this
        // click.
        int avisos = otherMessages.size();
        click(imprimir.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing");
        // A dialog here is answered with OK through answer with an empty expected text, and the
        // test fails with the value answer returns.
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        JasperViewer visor = viewer();
        assertTrue(visor != null, () -> "no report; messages: " + otherMessages);
        // Texts are joined one per line, and the tests split them again to compare whole lines.
        String textos = String.join("\n", printedTexts(visor));
        onEdt(visor::dispose);
        return textos;
    }

    /**
     * A lambda type whose body may throw checked exceptions, such as ParseException or the
     * reflective failures of field lookups.
     */
    interface Preenchimento {

        void run() throws Exception;
    }

    /**
     * Runs the filling through onEdt and wraps any exception from it in IllegalStateException.
     */
    private static void preencher(Preenchimento r) throws Exception {
        onEdt(() -> {
            try {
                r.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Positions and salaries filtered by cost centre: the collaborator of the centre is listed with
     * his function; the one of another centre is not.
     */
    @Test
    void cargosESalariosDoCentroDeCusto() throws Exception {
        loggedIn();
        // The mark tags this run's centre, function and collaborator names, so the contains checks
        // match only them.
        String marca = String.valueOf(System.nanoTime() % 1000000);
        CentroCusto cc = RhBeneficiosProcessTest.centroCusto("Cargos " + marca);
        // Both collaborators share the function and differ only in cost centre, so the centre
        // filter alone decides who prints.
        CentroCusto outro = RhBeneficiosProcessTest.centroCusto("Outro " + marca);
        Funcao soldador = funcao("Soldador " + marca);
        colaborador("Paula Cargos " + marca, cc, soldador, "01/02/2024", 3100.0);
        colaborador("Rui Outro " + marca, outro, soldador, "01/02/2024", 2900.0);

        ListagemCargosSalariosFrame tela = (ListagemCargosSalariosFrame) openScreen(ListagemCargosSalariosFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoLongTextField inicial = field(tela, "txtIdentificadorCentroCustoInicial");
        ContatoLongTextField fim = field(tela, "txtIdentificadorCentroCustoFinal");
        // doClick switches the cost-centre filter on by firing its action, whereas setSelected on
        // the autonomous box only sets its state without an action event.
        preencher(() -> {
            ((ContatoCheckBox) field(tela, "chcFiltrarCentroCusto")).doClick();
            ((ContatoCheckBox) field(tela, "chcVisualizarAutonomos")).setSelected(true);
            inicial.setLong(cc.getIdentificador());
            // setLong moves no focus, so the screen's focusLost is called by hand with a
            // FOCUS_LOST event from each field, as if the user had left it.
            tela.focusLost(new FocusEvent(inicial, FocusEvent.FOCUS_LOST));
            fim.setLong(cc.getIdentificador());
            tela.focusLost(new FocusEvent(fim, FocusEvent.FOCUS_LOST));
            visualizar(imprimir);
        });
        // This is the panel's first click, so no 3-second pause has to come before it.
        String textos = imprimir(imprimir);
        assertTrue(textos.contains("Paula Cargos " + marca), textos);
        assertTrue(textos.contains("Soldador " + marca), textos);
        // The collaborator of the other centre must be absent, which shows that the range of one
        // centre identifier filters the rows.
        assertFalse(textos.contains("Rui Outro " + marca), textos);
    }

    /**
     * Salary changes by function in a period: the change inside the months is listed, one before
     * them is not; a first month after the last one is refused.
     */
    @Test
    void manutencaoSalarialDaFuncaoNoPeriodo() throws Exception {
        loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        CentroCusto cc = RhBeneficiosProcessTest.centroCusto("Manutencao " + marca);
        Funcao prensista = funcao("Prensista " + marca);
        // Sara's salary row dates from 10/05/2031 and Tiago's from 10/03/2031. With the valid
        // range of April to June 2031, May falls inside the range and March falls before it.
        colaborador("Sara Maio " + marca, cc, prensista, "10/05/2031", 3300.0);
        colaborador("Tiago Marco " + marca, cc, prensista, "10/03/2031", 3200.0);

        ListagemManutencaoSalarialFuncaoFrame tela = (ListagemManutencaoSalarialFuncaoFrame) openScreen(ListagemManutencaoSalarialFuncaoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoPeriodTextField inicio = field(tela, "txtPeriodoInicial");
        ContatoPeriodTextField fim = field(tela, "txtPeriodoFinal");
        preencher(() -> {
            // A start of June 2031, after the end of April 2031, must be refused.
            inicio.setPeriod(DIA.parse("01/06/2031"));
            fim.setPeriod(DIA.parse("01/04/2031"));
            visualizar(imprimir);
        });
        click(imprimir.getBtnOk());
        answer("Data inicial, maior que do que a data Final.", JOptionPane.OK_OPTION);
        // No viewer may open for the refused range.
        assertNull(viewer());
        // the screen clears both fields once its message is closed
        waitUntil(() -> inicio.getPeriod() == null && fim.getPeriod() == null, "the range cleared");

        preencher(() -> {
            // The same months in valid order: April to June 2031.
            inicio.setPeriod(DIA.parse("01/04/2031"));
            fim.setPeriod(DIA.parse("01/06/2031"));
            visualizar(imprimir);
        });
        // the print panel ignores a second click within 3 seconds of the first
        Thread.sleep(3100);
        String textos = imprimir(imprimir);
        assertTrue(textos.contains("Sara Maio " + marca), textos);
        assertTrue(textos.contains("Prensista " + marca), textos);
        // Tiago's March change comes before the range and must not print.
        assertFalse(textos.contains("Tiago Marco " + marca), textos);
    }
    /**
     * Salary changes by function: the closing text chosen on the panel is printed at the end of the
     * listing, and the company's name at its head.
     */
    @Test
    void manutencaoSalarialComFecho() throws Exception {
        loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        // A closing text whose content carries the mark is saved, so its printing can be
        // recognised in the report.
        FechoRelatorio f = new FechoRelatorio();
        f.setDescricao("Fecho salarial " + marca);
        f.setConteudo("Revisado em " + marca);
        Long fecho = TelaCadastro.salvar(f).getIdentificador();

        ListagemManutencaoSalarialFuncaoFrame tela = (ListagemManutencaoSalarialFuncaoFrame) openScreen(ListagemManutencaoSalarialFuncaoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        preencher(() -> {
            // The closing combo sits inside the nested CompletaFechoRelatorioFrame, so two
            // reflective lookups reach it. The entry whose identifier equals the saved one is
            // selected; if none matches, the selection is left unchanged.
            ContatoComboBox modelos = field((CompletaFechoRelatorioFrame) field(tela, "completaFechoRelatorioFrame1"), "cmbModeloRodape");
            for (int i = 0; i < modelos.getItemCount(); i++) {
                if (fecho.equals(((FechoRelatorio) modelos.getItemAt(i)).getIdentificador())) {
                    modelos.setSelectedIndex(i);
                }
            }
            ((ContatoPeriodTextField) field(tela, "txtPeriodoInicial")).setPeriod(DIA.parse("01/04/2031"));
            ((ContatoPeriodTextField) field(tela, "txtPeriodoFinal")).setPeriod(DIA.parse("01/06/2031"));
            visualizar(imprimir);
        });
        // This is the panel's only click, so no pause comes before it.
        String textos = imprimir(imprimir);
        assertTrue(textos.contains("Revisado em " + marca), textos);
        // The report head must carry the logged company's person name.
        assertTrue(textos.contains(StaticObjects.getLogedEmpresa().getPessoa().getNome()), textos);
    }

    /**
     * RH indicators of a month: one collaborator admitted and one dismissed in it give one
     * admission, one dismissal and a final headcount equal to the initial one.
     */
    @Test
    void indicadoresDoMesContamAdmissaoEDemissao() throws Exception {
        loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        // The month is drawn from the clock as MM/yyyy: for example, remainders 4 and 17 give
        // 05/2057. The assertions need exactly one admission and one dismissal in that month.
        String mes = String.format("%02d/%d", 1 + System.nanoTime() % 12, 2040 + System.nanoTime() % 60);
        CentroCusto cc = RhBeneficiosProcessTest.centroCusto("Indicadores " + marca);
        Funcao funcao = funcao("Auxiliar " + marca);
        // Created with admission 01/02/2024, then saved again with admission on day 10 of the
        // drawn month.
        Colaborador admitido = colaborador("Vera Admitida " + marca, cc, funcao, "01/02/2024", 2000.0);
        admitido.setDataAdmissao(DIA.parse("10/" + mes));
        TelaCadastro.salvar(admitido);
        // Keeps its 01/02/2024 admission, so it is on staff when the month starts, and is saved
        // again as dismissed on day 20.
        Colaborador demitido = colaborador("Ugo Demitido " + marca, cc, funcao, "01/02/2024", 2000.0);
        demitido.setDataDemissao(DIA.parse("20/" + mes));
        TelaCadastro.salvar(demitido);

        ListagemIndicadoresRhFrame tela = (ListagemIndicadoresRhFrame) openScreen(ListagemIndicadoresRhFrame.class.getName());
        // On this screen the print panel field is named printReportPanel2.
        PrintReportPanel imprimir = field(tela, "printReportPanel2");
        preencher(() -> {
            visualizar(imprimir);
            ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(DIA.parse("01/" + mes));
        });
        List<String> textos = Arrays.asList(imprimir(imprimir).split("\n"));
        // The last line equal to the month text anchors the four counts that follow it, and it
        // must not be the first line.
        int linha = textos.lastIndexOf(mes);
        assertTrue(linha > 0, () -> String.join("|", textos));
        // initial headcount, admissions, dismissals, final headcount
        assertEquals("1", textos.get(linha + 2));
        assertEquals("1", textos.get(linha + 3));
        assertEquals(textos.get(linha + 1), textos.get(linha + 4));
    }
    /**
     * Functions and their safety equipment: filtered by function it asks for the function; a
     * function with no equipment gives no pages, and the panel says so.
     */
    @Test
    void funcoesEquipamentosPedeAFuncaoDoFiltro() throws Exception {
        loggedIn();
        Funcao semEquipamento = funcao("Sem EPI " + System.nanoTime() % 1000000);
        ListagemFuncoesEquipamentosFrame tela = (ListagemFuncoesEquipamentosFrame) openScreen(ListagemFuncoesEquipamentosFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // setSelected only sets the filter box's state. The first click, made with no function
        // chosen, must be refused.
        preencher(() -> {
            ((ContatoCheckBox) field(tela, "chkFiltrarFuncao")).setSelected(true);
            visualizar(imprimir);
        });
        click(imprimir.getBtnOk());
        answer("Primeiro informe a Função!", JOptionPane.OK_OPTION);
        // A freshly saved function has no equipment linked to it, so the filtered report has no
        // pages.
        preencher(() -> ((SearchEntityFrame) field(tela, "pnlFuncao")).setAndShowCurrentObject(semEquipamento));
        // the print panel ignores a second click within 3 seconds of the first
        Thread.sleep(3100);
        click(imprimir.getBtnOk());
        // An empty report gives this message instead of a viewer, which is why this test uses
        // click and answer rather than imprimir.
        answer("Relatório sem páginas. Tente outros filtros!", JOptionPane.OK_OPTION);
        assertNull(viewer());
    }
    /**
     * Builds and saves an INSS table valid between the two dates, reading faixas in pairs
     * {valorAte, aliquota}. For 1412.0, 7.5, 2666.68, 9.0 it makes band 1 up to 1412.0 at 7.5 and
     * band 2 up to 2666.68 at 9.0. An odd count of faixas makes faixas[i + 1] throw
     * ArrayIndexOutOfBoundsException.
     */
    private static TabelaINSS tabelaInss(String inicio, String fim, double... faixas) throws Exception {
        TabelaINSS t = new TabelaINSS();
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataCadastro(new java.util.Date());
        t.setDataInicial(DIA.parse(inicio));
        t.setDataFinal(DIA.parse(fim));
        t.setVrSalarioMinimo(1412.0);
        t.setVrLimiteMaximoInss(7786.02);
        for (int i = 0; i < faixas.length; i += 2) {
            ItemTabelaINSS item = new ItemTabelaINSS();
            // Band indices start at 1: i = 0 gives 1 and i = 2 gives 2.
            item.setIndice((short) (i / 2 + 1));
            item.setValorAte(faixas[i]);
            item.setAliquotaInss(faixas[i + 1]);
            item.setTabelaINSS(t);
            t.getItensTabelaINSS().add(item);
        }
        return TelaCadastro.salvar(t);
    }

    /**
     * INSS tables in a code range: the table of the range is listed with its validity and its
     * bands; a code range ending before the first code is refused.
     */
    @Test
    void tabelasInssDaFaixaDeCodigos() throws Exception {
        loggedIn();
        // Two tables are saved, but only the first one's identifier forms the range, so the second
        // must not be listed.
        TabelaINSS tabela = tabelaInss("01/01/2031", "31/12/2031", 1412.0, 7.5, 2666.68, 9.0);
        TabelaINSS seguinte = tabelaInss("01/01/2032", "31/12/2032", 1500.0, 7.5);
        ListagemTabelaINSSFrame tela = (ListagemTabelaINSSFrame) openScreen(ListagemTabelaINSSFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoLongTextField inicial = field(tela, "txtCodigoInicial");
        ContatoLongTextField fim = field(tela, "txtCodigoFinal");
        preencher(() -> {
            inicial.setLong(tabela.getIdentificador());
            // An end identifier one below the start must be refused.
            fim.setLong(tabela.getIdentificador() - 1);
            visualizar(imprimir);
        });
        click(imprimir.getBtnOk());
        answer("Código inicial não pode ser maior que o código final.", JOptionPane.OK_OPTION);
        // The range [identifier, identifier] selects the first table alone.
        preencher(() -> fim.setLong(tabela.getIdentificador()));
        // the print panel ignores a second click within 3 seconds of the first
        Thread.sleep(3100);
        List<String> textos = Arrays.asList(imprimir(imprimir).split("\n"));
        // The header line must read exactly: Tabela, the identifier, three spaces, then the
        // validity dates.
        assertTrue(textos.contains("Tabela " + tabela.getIdentificador() + "   Vigência: 01/01/2031 a 31/12/2031"), () -> String.join("|", textos));
        // The listed table has bands indexed 1 and 2, and a line reading exactly 2 must be
        // printed.
        assertTrue(textos.contains("2"), () -> String.join("|", textos));
        // No line may begin with the second table's header.
        assertFalse(textos.stream().anyMatch(t -> t.startsWith("Tabela " + seguinte.getIdentificador())), () -> String.join("|", textos));
    }
}
