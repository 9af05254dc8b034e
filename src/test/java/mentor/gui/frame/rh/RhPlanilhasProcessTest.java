/*
 * Exercises the event spreadsheets of three screens. Four tests generate a spreadsheet through a
 * menu option, and one imports a spreadsheet into a bank of hours. Each test saves its own records
 * tagged with the marker m, opens the screen, runs the option through invokeLater, and waits for
 * the dialog it opens. The gerar helper then picks the folder and answers the model question, and
 * planilhaDe reads the .xls written into a temporary folder with Apache POI. The layout built by
 * modelo is shared by generation and import. The two bank-of-hours tests swap the company RH's
 * events in memory and put the previous ones back in finally.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoComplementoSalario;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorBancoHoras;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelEventos;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelEventosItem;
import com.touchcomp.basementor.model.vo.ControleBancoHorasFolha;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.ItemComplementoSalarioColaboradores;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contato.swing.ContatoButton;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.CadastrosTabelaPrecosTerceirosProcessTest;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.rh.aberturaperiodo.AberturaPeriodoFrame;
import mentor.gui.frame.rh.aberturaperiodo.CriarPlanilhaAvulsaPanel;
import mentor.gui.frame.rh.aberturaperiodo.GerarPlanilhaEventosPanel;
import mentor.gui.frame.rh.complementosalario.CalculoComplementoSalarioFrame;
import mentor.gui.frame.rh.complementosalario.GerarPlanilhaComplementoDecimoPanel;
import mentor.gui.frame.rh.eventosesocial.controlebancohoras.ControleBancoHorasFrame;
import mentor.gui.frame.rh.eventosesocial.controlebancohoras.GerarPlanilhaBancoHorasPanel;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The event spreadsheets the payroll hands out to be filled in, one per collaborator: of a salary
 * complement and of a bank of hours.
 */
@Order(30)
class RhPlanilhasProcessTest {

    /**
     * Shared dd/MM/yyyy parser for the dates set on the records. The tests use it one step at a
     * time.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    @BeforeEach
    void entrar() throws Exception {
        // Makes sure the main frame is up before each test.
        TelaCadastro.main();
    }

    /**
     * Cálculo Complemento Salário, option "Gerar Planilha Complemento.": for the complement found,
     * the dialog refuses to confirm without an event ("Informe ao menos um Evento!"); with the event
     * picked in the search of Adicionar Eventos, the folder chosen and the spreadsheet model
     * picked, it writes the spreadsheet of the complement's collaborator with his registration,
     * name and the event.
     */
    @Test
    void planilhaDoComplementoSalarial() throws Exception {
        String m = marca();
        TipoCalculo folha = new TipoCalculo();
        folha.setDescricao("Complemento " + m);
        // Saves a new calculation type and links a fresh event to it. The event's description is
        // what must appear in the spreadsheet.
        TipoCalculoEvento evento = tipoCalculoEvento(salvar(folha), "Diferenca " + m);
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("RH13 Planilha " + m, "01/03/2025", 2000.0);
        CalculoComplementoSalario c = new CalculoComplementoSalario();
        c.setDescricao("Dissidio " + m);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataCadastro(DIA.parse("01/04/2026"));
        c.setPeriodoInicial(DIA.parse("01/03/2026"));
        c.setPeriodoFinal(DIA.parse("31/03/2026"));
        // The one collaborator of the complement, with a 5 % raise. Both sides of the link are set
        // before the parent is saved.
        ItemComplementoSalarioColaboradores comAumento = new ItemComplementoSalarioColaboradores();
        comAumento.setColaborador(colaborador);
        comAumento.setPercAumento(5.0);
        comAumento.setComplementoSalario(c);
        c.getItensColaboradores().add(comAumento);
        CalculoComplementoSalario complemento = salvar(c);
        ConfPlanilhaExcelEventos modeloSalvo = modelo(m);
        // A fresh folder per run, so planilhaDe can find exactly one file for the collaborator.
        File pasta = Files.createTempDirectory("planilhas" + m).toFile();

        CalculoComplementoSalarioFrame tela = abrir(CalculoComplementoSalarioFrame.class);
        buscar(tela, complemento.getIdentificador());
        // Queued on the event thread without waiting, because the option opens the dialog that the
        // test must then find and drive itself.
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
        GerarPlanilhaComplementoDecimoPanel planilha = dialogo(GerarPlanilhaComplementoDecimoPanel.class);
        ContatoButton confirmar = field(planilha, "btnConfirmar");
        // Confirming with no event must give this message, which answer closes.
        click(confirmar);
        mentor.UiTestSupport.answer("Informe ao menos um Evento!", JOptionPane.OK_OPTION);
        click(field(planilha, "btnAdicionarEvento"));
        // Picks the event by id in the search opened by Adicionar Eventos.
        TelaCadastro.escolherNaPesquisa(evento.getIdentificador());
        ContatoTable eventos = field(planilha, "tblEventos");
        waitUntil(() -> eventos.getRowCount() == 1, "the event in the table");
        gerar(confirmar, pasta, modeloSalvo, planilha);
        fechar();

        // Finds the file by the collaborator's registration number in its name.
        String texto = planilhaDe(pasta, colaborador);
        assertTrue(texto.contains("RH13 Planilha " + m) && texto.contains("Diferenca " + m), texto);
    }

    /**
     * Controle Banco Horas, option "Gerar Planilha": for the bank found, the dialog lists the
     * company's events of negative and positive hours; with the folder chosen and the model
     * picked, it writes the spreadsheet of the bank's collaborator with his hours as the values of
     * those events.
     */
    @Test
    void planilhaDoBancoDeHoras() throws Exception {
        String m = marca();
        TipoCalculo folha = new TipoCalculo();
        folha.setDescricao("Banco " + m);
        TipoCalculo tipoFolha = salvar(folha);
        TipoCalculoEvento negativo = tipoCalculoEvento(tipoFolha, "Horas negativas " + m);
        TipoCalculoEvento positivo = tipoCalculoEvento(tipoFolha, "Horas positivas " + m);
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("RH13 Banco " + m, "01/03/2025", 2000.0);
        ControleBancoHorasFolha b = new ControleBancoHorasFolha();
        b.setEmpresa(StaticObjects.getLogedEmpresa());
        // A far year that varies with the clock, so each run's apuração period differs. For
        // example, a remainder of 123 gives 31/03/2423.
        b.setPeriodoApuracao(DIA.parse("31/03/" + (2300 + System.nanoTime() % 600)));
        ColaboradorBancoHoras horas = new ColaboradorBancoHoras();
        horas.setColaborador(colaborador);
        horas.setControleBdHoras(b);
        horas.setHorasNegativas(1.5);
        horas.setHorasPositivas(3.5);
        horas.setHorasPagas(0.0);
        horas.setSaldoAnterior(0.0);
        // A balance of 2.0, which is 3.5 positive less 1.5 negative, with no earlier balance and
        // no hours paid.
        horas.setSaldoBanco(2.0);
        b.getColaboradores().add(horas);
        ControleBancoHorasFolha banco = salvar(b);
        ConfPlanilhaExcelEventos modelo = modelo(m);
        File pasta = Files.createTempDirectory("banco" + m).toFile();
        // the company's events of the bank of hours, as its RH settings screen sets them
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        // The current events are kept so finally can restore them. The swap changes only the
        // in-memory EmpresaRh, and nothing here saves it.
        TipoCalculoEvento antesNegativo = empresaRh.getEventoBHNegativo();
        TipoCalculoEvento antesPositivo = empresaRh.getEventoBHPositivo();
        empresaRh.setEventoBHNegativo(negativo);
        empresaRh.setEventoBHPositivo(positivo);
        try {
            ControleBancoHorasFrame tela = abrir(ControleBancoHorasFrame.class);
            buscar(tela, banco.getIdentificador());
            SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
            GerarPlanilhaBancoHorasPanel planilha = dialogo(GerarPlanilhaBancoHorasPanel.class);
            ContatoTable eventos = field(planilha, "tblEventos");
            // Two rows: the negative-hours and positive-hours events set just above.
            assertEquals(2, eventos.getRowCount());
            gerar(field(planilha, "btnConfirmar"), pasta, modelo, planilha);
            fechar();
        } finally {
            // Restored even on failure, so later tests see the company's own events again.
            empresaRh.setEventoBHNegativo(antesNegativo);
            empresaRh.setEventoBHPositivo(antesPositivo);
        }

        String texto = planilhaDe(pasta, colaborador);
        assertTrue(texto.contains("RH13 Banco " + m) && texto.contains("Horas negativas " + m) && texto.contains("Horas positivas " + m), texto);
        // The hours come back as POI's text of numeric cells, such as "1.5".
        assertTrue(texto.contains("1.5") && texto.contains("3.5"), texto);
    }

    /**
     * Controle Banco de Horas, option "Importar Planilha" while editing: the collaborator's
     * spreadsheet of the model (2.5 on the negative hours event, 4.0 on the positive one), chosen in
     * the files and the model asked, fills his hours on the screen (2.30 and 4.00, as hours and
     * minutes).
     */
    @Test
    void planilhaDoBancoDeHorasImportada() throws Exception {
        String m = marca();
        TipoCalculo folha = new TipoCalculo();
        folha.setDescricao("Banco lido " + m);
        TipoCalculo tipoFolha = salvar(folha);
        TipoCalculoEvento negativo = tipoCalculoEvento(tipoFolha, "Horas negativas " + m);
        TipoCalculoEvento positivo = tipoCalculoEvento(tipoFolha, "Horas positivas " + m);
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("RH13 Banco lido " + m, "01/03/2025", 2000.0);
        ControleBancoHorasFolha b = new ControleBancoHorasFolha();
        b.setEmpresa(StaticObjects.getLogedEmpresa());
        b.setPeriodoApuracao(DIA.parse("30/04/" + (2300 + System.nanoTime() % 600)));
        ColaboradorBancoHoras horas = new ColaboradorBancoHoras();
        horas.setColaborador(colaborador);
        horas.setControleBdHoras(b);
        horas.setHorasNegativas(0.0);
        horas.setHorasPositivas(0.0);
        horas.setHorasPagas(0.0);
        horas.setSaldoAnterior(0.0);
        horas.setSaldoBanco(0.0);
        b.getColaboradores().add(horas);
        ControleBancoHorasFolha banco = salvar(b);
        ConfPlanilhaExcelEventos modelo = modelo(m);
        // The file is named after the registration number, and the layout below follows modelo.
        File arquivo = new File(Files.createTempDirectory("lido" + m).toFile(), colaborador.getNumeroRegistro() + ".xls");
        try (HSSFWorkbook wb = new HSSFWorkbook()) {
            org.apache.poi.ss.usermodel.Sheet sheet = wb.createSheet("Eventos");
            sheet.createRow(0).createCell(1).setCellValue(colaborador.getNumeroRegistro());
            double[][] linhas = {{negativo.getEvento().getCodigo(), 2.5}, {positivo.getEvento().getCodigo(), 4.0}};
            for (int i = 0; i < linhas.length; i++) {
                org.apache.poi.ss.usermodel.Row row = sheet.createRow(3 + i);
                row.createCell(0).setCellValue(linhas[i][0]);
                row.createCell(2).setCellValue(linhas[i][1]);
            }
            try (java.io.OutputStream out = Files.newOutputStream(arquivo.toPath())) {
                wb.write(out);
            }
        }
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        TipoCalculoEvento antesNegativo = empresaRh.getEventoBHNegativo();
        TipoCalculoEvento antesPositivo = empresaRh.getEventoBHPositivo();
        empresaRh.setEventoBHNegativo(negativo);
        empresaRh.setEventoBHPositivo(positivo);
        try {
            ControleBancoHorasFrame tela = abrir(ControleBancoHorasFrame.class);
            buscar(tela, banco.getIdentificador());
            // The import is run while the record is being edited, and cancelar at the end discards
            // it.
            TelaCadastro.editar();
            SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(2)));
            AtomicReference<javax.swing.JFileChooser> escolha = new AtomicReference<>();
            // Looks for a JFileChooser inside any showing window.
            waitUntil(() -> {
                for (Window w : Window.getWindows()) {
                    javax.swing.JFileChooser c = w.isShowing() ? find(w, javax.swing.JFileChooser.class, x -> true) : null;
                    if (c != null) {
                        escolha.set(c);
                    }
                }
                return escolha.get() != null;
            }, "the files to import");
            UiTestSupport.onEdt(() -> {
                // Selects the file and approves on the event thread, as a user's Open would.
                escolha.get().setSelectedFiles(new File[]{arquivo});
                escolha.get().approveSelection();
            });
            AtomicReference<JOptionPane> pergunta = new AtomicReference<>();
            waitUntil(() -> {
                for (Window w : Window.getWindows()) {
                    // Only an input pane with a list of choices counts, so that plain messages are
                    // not taken for the model question.
                    JOptionPane pane = w.isShowing() ? find(w, JOptionPane.class, x -> x.getSelectionValues() != null) : null;
                    if (pane != null) {
                        pergunta.set(pane);
                    }
                }
                return pergunta.get() != null;
            }, "the model asked for");
            // A fixed 300 ms pause before the pane is answered.
            Thread.sleep(300);
            SwingUtilities.invokeLater(() -> {
                // The input value is set before setValue, which is the step that ends the pane, so
                // the chosen model is already in place when it closes.
                pergunta.get().setInputValue(modelo);
                pergunta.get().setValue(JOptionPane.OK_OPTION);
            });
            UiTestSupport.answer("Planilha do Banco de Horas importadas com sucesso!", JOptionPane.OK_OPTION);
            // The first collaborator row of the screen, read after the import.
            ColaboradorBancoHoras lida = (ColaboradorBancoHoras) ((ContatoTable) field(tela, "tblColaboradores")).getObjects().get(0);
            // 2.5 hours is 2 hours 30 minutes, which the screen keeps as 2.30, that is 2.3. The
            // 4.0 stays 4.00.
            assertEquals(2.3, lida.getHorasNegativas());
            assertEquals(4.0, lida.getHorasPositivas());
            // Discards the imported values, so the saved bank keeps its zeros.
            TelaCadastro.cancelar();
            fechar();
        } finally {
            empresaRh.setEventoBHNegativo(antesNegativo);
            empresaRh.setEventoBHPositivo(antesPositivo);
        }
    }

    /**
     * Abertura Período, option "Gerar Planilha Eventos": for the period found, with a payroll of a
     * collaborator of its own, the dialog refuses to confirm without an event ("Informe ao menos
     * um Evento!"); with the event picked, the folder chosen and the model picked, it writes the
     * spreadsheet of that collaborator with his name and the event.
     */
    @Test
    void planilhaDeEventosDaAberturaDePeriodo() throws Exception {
        String m = marca();
        TipoCalculo folha = new TipoCalculo();
        folha.setDescricao("Mensal " + m);
        TipoCalculo tipoFolha = salvar(folha);
        TipoCalculoEvento evento = tipoCalculoEvento(tipoFolha, "Horas extras " + m);
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("RH17 Abertura " + m, "01/03/2025", 2000.0);
        // A far year that varies with the clock, keeping this period's dates apart from those of
        // other runs.
        int ano = 2300 + (int) (System.nanoTime() % 600);
        AberturaPeriodo a = new AberturaPeriodo();
        a.setTipoCalculo(tipoFolha);
        a.setDataInicio(DIA.parse("01/03/" + ano));
        a.setDataFinal(DIA.parse("31/03/" + ano));
        a.setDataPagamento(DIA.parse("31/03/" + ano));
        AberturaPeriodo periodo = salvar(a);
        // A payroll of the period for the test's own collaborator, with finalizado 0, so the
        // generated spreadsheet has a file for him.
        MovimentoFolha movimento = new MovimentoFolha();
        movimento.setAberturaPeriodo(periodo);
        movimento.setColaborador(colaborador);
        movimento.setEmpresa(StaticObjects.getLogedEmpresa());
        movimento.setFinalizado((short) 0);
        salvar(movimento);
        ConfPlanilhaExcelEventos modelo = modelo(m);
        File pasta = Files.createTempDirectory("abertura" + m).toFile();

        AberturaPeriodoFrame tela = abrir(AberturaPeriodoFrame.class);
        buscar(tela, periodo.getIdentificador());
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
        GerarPlanilhaEventosPanel planilha = dialogo(GerarPlanilhaEventosPanel.class);
        ContatoButton confirmar = field(planilha, "btnConfirmar");
        click(confirmar);
        mentor.UiTestSupport.answer("Informe ao menos um Evento!", JOptionPane.OK_OPTION);
        click(field(planilha, "btnAdicionarEvento"));
        TelaCadastro.escolherNaPesquisa(evento.getIdentificador());
        ContatoTable eventos = field(planilha, "tblEventos");
        waitUntil(() -> eventos.getRowCount() == 1, "the event in the table");
        gerar(confirmar, pasta, modelo, planilha);
        fechar();

        String texto = planilhaDe(pasta, colaborador);
        assertTrue(texto.contains("RH17 Abertura " + m) && texto.contains("Horas extras " + m), texto);
    }

    /**
     * Abertura Período, option "Criar Planilha Avulsa": with the period 03/2026, the event picked,
     * the folder chosen and the model picked, it writes the spreadsheets of the active
     * collaborators admitted by then, among them one of its own admitted 01/03/2025 with his name
     * and the event.
     */
    @Test
    void planilhaAvulsaDosColaboradoresAtivos() throws Exception {
        String m = marca();
        TipoCalculo folha = new TipoCalculo();
        folha.setDescricao("Avulsa " + m);
        TipoCalculoEvento evento = tipoCalculoEvento(salvar(folha), "Adicional noturno " + m);
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("RH17 Avulsa " + m, "01/03/2025", 2000.0);
        ConfPlanilhaExcelEventos modelo = modelo(m);
        File pasta = Files.createTempDirectory("avulsa" + m).toFile();

        AberturaPeriodoFrame tela = abrir(AberturaPeriodoFrame.class);
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(2)));
        CriarPlanilhaAvulsaPanel planilha = dialogo(CriarPlanilhaAvulsaPanel.class);
        // Runs on the event thread and waits. field0 and parse turn checked exceptions into
        // unchecked ones, because the Runnable cannot throw them.
        SwingUtilities.invokeAndWait(() -> ((ContatoPeriodTextField) field0(planilha, "txtPeriodo")).setPeriod(parse("01/03/2026")));
        click(field(planilha, "btnAdicionarEvento"));
        TelaCadastro.escolherNaPesquisa(evento.getIdentificador());
        ContatoTable eventos = field(planilha, "tblEventos");
        waitUntil(() -> eventos.getRowCount() == 1, "the event in the table");
        gerar(field(planilha, "btnConfirmar"), pasta, modelo, planilha);
        fechar();

        // Matched by part of the file name instead of the registration. The next assertion then
        // checks that the registration is inside the file.
        String texto = planilhaDe(pasta, "_RH17_Avulsa_" + m + ".xls");
        assertTrue(texto.contains("RH17 Avulsa " + m) && texto.contains("Adicional noturno " + m), texto);
        assertTrue(texto.contains(colaborador.getNumeroRegistro()), texto);
    }

    /**
     * field for use inside lambdas, with its reflection exception rethrown as
     * IllegalStateException.
     */
    private static Object field0(Object tela, String nome) {
        try {
            return field(tela, nome);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * DIA.parse for use inside lambdas, with ParseException rethrown as IllegalStateException.
     */
    private static java.util.Date parse(String dia) {
        try {
            return DIA.parse(dia);
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static TipoCalculoEvento tipoCalculoEvento(TipoCalculo folha, String descricao) throws Exception {
        Evento e = new Evento();
        // A code built from the clock. For example, a remainder of 123456 gives 7123456.
        e.setCodigo(7000000 + System.nanoTime() % 1000000);
        e.setDescricao(descricao);
        e.setTipoEvento((short) 1);
        TipoCalculoEvento t = new TipoCalculoEvento();
        t.setEvento(salvar(e));
        t.setTipoCalculo(folha);
        return salvar(t);
    }

    /**
     * A spreadsheet model without a file of its own: registration in B1, name in B2, from line 4
     * on the event's code in A, name in B and reference value in C.
     */
    private static ConfPlanilhaExcelEventos modelo(String m) throws Exception {
        ConfPlanilhaExcelEventos modelo = new ConfPlanilhaExcelEventos();
        modelo.setDescricao("Modelo " + m);
        String[][] chaves = {{"numero_registro", "1", "2"}, {"nome_colaborador", "2", "2"}, {"codigo_evento", "4", "1"},
            {"nome_evento", "4", "2"}, {"valor_referencia", "4", "3"}};
        for (String[] chave : chaves) {
            ConfPlanilhaExcelEventosItem item = new ConfPlanilhaExcelEventosItem();
            item.setChave(chave[0]);
            item.setLinha(Integer.valueOf(chave[1]));
            item.setColuna(Integer.valueOf(chave[2]));
            // Every key is marked for use, and each item points back to the model before the model
            // is saved with its items.
            item.setUtilizar((short) 1);
            item.setConfPlanilhaExcelEventos(modelo);
            modelo.getItensConf().add(item);
        }
        return salvar(modelo);
    }

    /**
     * Polls every window until one of the given type is showing, and returns the last such window
     * found.
     */
    private static <T extends Window> T dialogo(Class<T> tipo) throws InterruptedException {
        AtomicReference<T> dialogo = new AtomicReference<>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (tipo.isInstance(w) && w.isShowing()) {
                    dialogo.set(tipo.cast(w));
                }
            }
            return dialogo.get() != null;
        }, "the spreadsheet dialog");
        return dialogo.get();
    }

    /**
     * Confirmar of a spreadsheet dialog: the folder chosen (a file in it), the model picked in the
     * question; the success message and the dialog closed.
     */
    private static void gerar(ContatoButton confirmar, File pasta, ConfPlanilhaExcelEventos modelo, Window planilha) throws Exception {
        // Counts the messages already seen, so the wait below needs a new one and does not stop on
        // an earlier message.
        int avisos = otherMessages.size();
        click(confirmar);
        // The file chooser gets a file inside the folder. The spreadsheets are then written beside
        // it.
        CadastrosTabelaPrecosTerceirosProcessTest.escolherArquivo(new File(pasta, "PLANILHA_EVENTOS.xls"));
        AtomicReference<JOptionPane> pergunta = new AtomicReference<>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                // Only an input pane with a list of choices counts, which is the model question.
                JOptionPane pane = w.isShowing() ? find(w, JOptionPane.class, x -> x.getSelectionValues() != null) : null;
                if (pane != null) {
                    pergunta.set(pane);
                }
            }
            return pergunta.get() != null;
        }, "the model asked for");
        Thread.sleep(300);
        // The input value is set before setValue closes the pane, on the event thread without
        // waiting.
        SwingUtilities.invokeLater(() -> {
            pergunta.get().setInputValue(modelo);
            pergunta.get().setValue(JOptionPane.OK_OPTION);
        });
        // Waits for both a new message and the dialog to be gone before checking what the message
        // says.
        waitUntil(() -> otherMessages.size() > avisos && !planilha.isShowing(), "the spreadsheet written");
        assertTrue(otherMessages.contains("Planilha gerada com sucesso!"), () -> "" + otherMessages);
    }

    /** The texts of the first sheet of the collaborator's spreadsheet in the folder. */
    private static String planilhaDe(File pasta, Colaborador colaborador) throws Exception {
        return planilhaDe(pasta, colaborador.getNumeroRegistro());
    }

    /** The texts of the first sheet of the spreadsheet in the folder whose name holds the part given. */
    private static String planilhaDe(File pasta, String parteDoNome) throws Exception {
        // Only .xls files whose name holds the part. Exactly one must match, and otherwise the
        // failure lists the folder's files.
        File[] feitas = pasta.listFiles((d, n) -> n.endsWith(".xls") && n.contains(parteDoNome));
        assertTrue(feitas != null && feitas.length == 1, () -> "files: " + String.join(",", pasta.list()));
        StringBuilder texto = new StringBuilder();
        try (HSSFWorkbook wb = new HSSFWorkbook(Files.newInputStream(feitas[0].toPath()))) {
            for (org.apache.poi.ss.usermodel.Row row : wb.getSheetAt(0)) {
                // Each cell's text, row by row, followed by '|'. Numeric cells appear as POI
                // renders them, such as 1.5.
                for (org.apache.poi.ss.usermodel.Cell cell : row) {
                    texto.append(cell).append('|');
                }
            }
        }
        return texto.toString();
    }
}
