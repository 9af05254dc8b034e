/*
 * Tests the payroll file screens for GPS/SEFIP generation and GRRF. The GPS tests save a chain of
 * a calculation type, an opened period, an INSS calculation and a closing, then fill the screen
 * through informar and escolher on the event thread. They save the record, read it back by its
 * closing, and, in one test, generate the SEFIP file through opcao and salvarComo. The GRRF tests
 * check the order of the screen's refusals. They also build a rescission with two monthly payrolls
 * under temporarily changed company GRRF options and inspect the file's lines. The toolbar and
 * opcao helpers need main, which each test sets first.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.openScreen;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CadastroRecisao;
import com.touchcomp.basementor.model.vo.CalculoInssAberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;
import com.touchcomp.basementor.model.vo.CategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.FechamentoPeriodo;
import com.touchcomp.basementor.model.vo.GeracaoArquivoGps;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.RegimeEspecialTributacaoRPS;
import com.touchcomp.basementor.model.vo.TipoCalculo;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfe.NfeProcessTest;
import mentor.gui.frame.rh.geracaoarquivos.ArquivoGrrfFrame;
import mentor.gui.frame.rh.geracaoarquivos.sefip.GeracaoArquivoGPSFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The payroll files written from their screens: the GPS/SEFIP generation record of a closed
 * period, the GRRF file.
 */
@Order(30)
class RhArquivosProcessTest {

    /**
     * Shared dd/MM/yyyy format for fixture days and for comparing saved dates without their time.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * The logged-in frame whose toolbar the helpers click.
     */
    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Types the identifier into the search panel's code field, then fires focusLost so the panel
     * looks up the entity as when the user leaves the field. Callers run it on the event thread.
     */
    private static void informar(SearchEntityFrame pesquisa, Long identificador) {
        pesquisa.getTxtIdentificadorCodigo().setText(String.valueOf(identificador));
        pesquisa.focusLost(new FocusEvent(pesquisa.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
    }

    /** Picks the item of the combo whose text is the one given. */
    private static void escolher(ContatoComboBox combo, String texto) {
        // Each item is compared through String.valueOf, and the first match is selected; with no
        // match an AssertionError names the missing text.
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (texto.equals(String.valueOf(combo.getItemAt(i)))) {
                combo.setSelectedIndex(i);
                return;
            }
        }
        throw new AssertionError("no " + texto + " in the combo");
    }

    /** Picks the option of the screen shown under the toolbar's "Opções" button. */
    private void opcao(String texto) throws Exception {
        // Opening Opções shows a popup; the poll scans the menu selection path for an item with
        // this text, and the array carries it out of the lambda.
        toolbar("Opções");
        JMenuItem[] item = new JMenuItem[1];
        waitUntil(() -> {
            for (javax.swing.MenuElement m : javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()) {
                if (m instanceof JPopupMenu) {
                    item[0] = find((JPopupMenu) m, JMenuItem.class, i -> texto.equals(i.getText()));
                }
            }
            return item[0] != null;
        }, "the option " + texto);
        click(item[0]);
    }

    /** Waits for the file chooser and gives it the file. */
    private static void salvarComo(File arquivo) throws Exception {
        // Polls every showing dialog until one holds a file chooser, then selects and approves the
        // file on the event thread.
        JFileChooser[] escolha = new JFileChooser[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && escolha[0] == null) {
                    escolha[0] = find((JDialog) w, JFileChooser.class, f -> true);
                }
            }
            return escolha[0] != null;
        }, "the file chooser");
        onEdt(() -> {
            escolha[0].setSelectedFile(arquivo);
            escolha[0].approveSelection();
        });
    }

    /** A closing of the company's INSS calculation over a monthly period opened on the day given. */
    private static FechamentoPeriodo fechamento(long marca, Date inicio) throws Exception {
        TipoCalculo mensal = new TipoCalculo();
        mensal.setDescricao("Folha GPS " + marca);
        mensal.setTipoFolha((short) 6);
        AberturaPeriodo aberta = new AberturaPeriodo();
        aberta.setTipoCalculo(TelaCadastro.salvar(mensal));
        aberta.setDataInicio(inicio);
        // The period ends 27 days after it starts and is paid 32 days after it starts; for
        // example, a start of 01/03 gives an end of 28/03 and a payment on 02/04.
        aberta.setDataFinal(new Date(inicio.getTime() + 27 * 86_400_000L));
        aberta.setDataPagamento(new Date(inicio.getTime() + 32 * 86_400_000L));
        // Each part is saved before it is referenced, except the period link, which is added to
        // the INSS calculation's collection and saved with it.
        CalculoInssAberturaPeriodo doPeriodo = new CalculoInssAberturaPeriodo();
        doPeriodo.setAberturaPeriodo(TelaCadastro.salvar(aberta));
        CalculoInssEmpresa inss = new CalculoInssEmpresa();
        inss.setEmpresa(StaticObjects.getLogedEmpresa());
        inss.getAberturasPeriodo().add(doPeriodo);
        FechamentoPeriodo fechamento = new FechamentoPeriodo();
        fechamento.setAtivo((short) 1);
        fechamento.setEmpresa(StaticObjects.getLogedEmpresa());
        fechamento.setCalculoInss(TelaCadastro.salvar(inss));
        // The closing is returned saved so its identifier can be typed into the screen's search.
        return TelaCadastro.salvar(fechamento);
    }

    /**
     * The GPS record of a closing: late FGTS without its day is refused, then saved with the
     * codes chosen (modality 1 asks first); a new record starts from the codes of the last one;
     * generating the SEFIP file of a period with no payroll says so and leaves no file.
     */
    @Test
    void gpsDoFechamentoSalvoEArquivoSefipSemFolhas() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        // a month of its own, far ahead, so that no payroll of other tests falls in it
        Date inicio = DIA.parse(String.format("01/%02d/%d", 1 + marca % 12, 2200 + marca % 700));
        FechamentoPeriodo fechamento = fechamento(marca, inicio);

        GeracaoArquivoGPSFrame tela = (GeracaoArquivoGPSFrame) openScreen(GeracaoArquivoGPSFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        SearchEntityFrame pnlFechamento = field(tela, "pnlFechamento");
        ContatoComboBox codigo = field(tela, "cmbCodigoRecohimentoGPS");
        // All choices are made on the event thread; the reflective field lookup's exception is
        // wrapped because the lambda cannot throw it.
        onEdt(() -> {
            try {
                informar(pnlFechamento, fechamento.getIdentificador());
                escolher(codigo, "650");
                escolher(field(tela, "cmbModalidadeArquivo"), "1");
                escolher(field(tela, "cmbParcelamentoGPS"), "9344");
                escolher(field(tela, "cmbIndicadorFGTS"), "2");
                escolher(field(tela, "cmbTipoRecolhimentoPrevidencia"), "1");
                ((ContatoRadioButton) field(tela, "rdbCnaeNao")).setSelected(true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // Checks that the typed identifier resolved to this closing before saving, and reports the
        // messages if it did not.
        assertEquals(fechamento, pnlFechamento.getCurrentObject(), () -> "closing not found: " + otherMessages);
        toolbar("Salvar");
        // The first save asks to confirm modality 1 and then refuses, because indicator 2 needs
        // the FGTS collection day, which is still empty.
        answer("Ao utilizar a Modalidade da GPS codigo 1", JOptionPane.YES_OPTION);
        answer("Informe a Data de Recolhimento do FGTS", JOptionPane.OK_OPTION);
        Date recolhimento = DIA.parse("07/02/2026");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataRecolhimentoFgts")).setCurrentDate(recolhimento);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // Messages counted before the second save so a new one ends the wait.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        answer("Ao utilizar a Modalidade da GPS codigo 1", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // The records of this closing, ordered by identifier ascending; the failed first save must
        // not have left one, so exactly one is expected.
        List<GeracaoArquivoGps> salvos = (List<GeracaoArquivoGps>) CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(GeracaoArquivoGps.class), "fechamentoPeriodo", fechamento, 0, "identificador", true);
        assertEquals(1, salvos.size());
        GeracaoArquivoGps gps = salvos.get(0);
        assertEquals("650", gps.getCodigoRecolhimento().getCodigo());
        assertEquals("1", gps.getModalidadeGps().getCodigo());
        assertEquals((short) 2, gps.getIndicadorRecolhimentoFgts().getCodigo());
        // With the NÃO radio chosen, the CNAE change is stored as 3.
        assertEquals((short) 3, gps.getMudancaCnae());
        assertEquals(DIA.format(recolhimento), DIA.format(gps.getDataRecolhimentoFgts()));
        assertEquals(StaticObjects.getLogedEmpresa(), gps.getEmpresa());

        File arquivo = new File(Files.createTempDirectory("sefip").toFile(), "SEFIP.RE");
        // The size before generating marks where the generation's own message will land in the
        // list.
        int antes = otherMessages.size();
        opcao("Gerar Arquivo SEFIP");
        salvarComo(arquivo);
        waitUntil(() -> otherMessages.size() > antes || messageDialog() != null, "the generation's answer");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // The far month has no payroll, so the first new message says so and no file is written.
        assertEquals("Não Existe Folhas neste periodo.", otherMessages.get(antes));
        assertFalse(arquivo.exists());

        // A second Novo shows how a new record is filled from the last saved GPS.
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // the screen copies the codes of the company's last GPS once it shows the new record
        waitUntil(() -> codigo.getSelectedItem() != null, "the codes of the last GPS");
        assertEquals("650", String.valueOf(codigo.getSelectedItem()));
        // Only the codes are copied; the closing is left for the user.
        assertNull(pnlFechamento.getCurrentObject());
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new record to be dropped");
    }

    /**
     * A GPS record keeps the CNAE change clicked last (NÃO, then SIM: code 1), and the day of its
     * late social security collection comes back with the record, so saving it again keeps it.
     */
    @Test
    void gpsGuardaOCnaeClicadoEADataDaPrevidencia() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        // The same far-ahead month as the first GPS test, for a fresh closing.
        Date inicio = DIA.parse(String.format("01/%02d/%d", 1 + marca % 12, 2200 + marca % 700));
        FechamentoPeriodo fechamento = fechamento(marca, inicio);
        Date previdencia = DIA.parse("20/02/2026");

        GeracaoArquivoGPSFrame tela = (GeracaoArquivoGPSFrame) openScreen(GeracaoArquivoGPSFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                informar(field(tela, "pnlFechamento"), fechamento.getIdentificador());
                escolher(field(tela, "cmbCodigoRecohimentoGPS"), "650");
                escolher(field(tela, "cmbModalidadeArquivo"), "1");
                escolher(field(tela, "cmbParcelamentoGPS"), "9344");
                // Indicator 1 is chosen here, so the FGTS collection day is not asked for and the
                // first save goes through.
                escolher(field(tela, "cmbIndicadorFGTS"), "1");
                escolher(field(tela, "cmbTipoRecolhimentoPrevidencia"), "2");
                ((ContatoDateTextField) field(tela, "txtDataRecolhimentoPrevidencia")).setCurrentDate(previdencia);
                ((ContatoRadioButton) field(tela, "rdbCnaeNao")).doClick();
                ((ContatoRadioButton) field(tela, "rdbCnaeSim")).doClick();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // The first pass inserts the record, reloads it and edits it; the second saves that edit.
        // The same assertions after each save show the values survive the reload.
        for (int vez = 0; vez < 2; vez++) {
            int avisos = otherMessages.size();
            toolbar("Salvar");
            answer("Ao utilizar a Modalidade da GPS codigo 1", JOptionPane.YES_OPTION);
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
            assertNull(messageDialog(), () -> "refused: " + otherMessages);
            // get(0) is the oldest record of this closing; the second pass updates that record and
            // does not add one.
            GeracaoArquivoGps gps = ((List<GeracaoArquivoGps>) CoreService.simpleFindByCriteria(
                    CoreDAOFactory.getInstance().getDAO(GeracaoArquivoGps.class), "fechamentoPeriodo", fechamento, 0, "identificador", true)).get(0);
            assertEquals((short) 1, gps.getMudancaCnae());
            assertEquals(DIA.format(previdencia), DIA.format(gps.getDataRecolhimentoPrevidencia()));
            // the record found again, as a user opens it, edited and saved once more
            onEdt(() -> tela.findFromPrimaryKey(gps.getIdentificador()));
            toolbar("Editar");
            // State 1 is edit mode; after the second pass the screen stays in it, so the edit is
            // cancelled at the end.
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        }
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the edit to be dropped");
    }

    /**
     * The GRRF file asks, in order, for the day of payment, the collective agreement's day when the
     * GRRF is of one, and the terminations it holds, before it asks where to write.
     */
    @Test
    void arquivoGrrfPedeDataDissidioERescisoes() throws Exception {
        main = loggedIn();
        ArquivoGrrfFrame tela = (ArquivoGrrfFrame) openScreen(ArquivoGrrfFrame.class.getName());
        // The same button is clicked each time; each click stops at the first missing input, in
        // the order the test walks through.
        ContatoButton gerar = field(tela, "btnGerarArquivo");
        click(gerar);
        answer("Primeiro informe a data de Recolhimento!", JOptionPane.OK_OPTION);
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataRecolhimento")).setCurrentDate(DIA.parse("07/03/2026"));
                ((ContatoCheckBox) field(tela, "chkDissidioColetivo")).doClick();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Ticking the collective agreement box enables its day field.
        assertTrue(((ContatoDateTextField) field(tela, "txtDataDissidio")).isEnabled());
        click(gerar);
        answer("Primeiro informe do dissidio Coletivo!", JOptionPane.OK_OPTION);
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataDissidio")).setCurrentDate(DIA.parse("01/03/2026"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        click(gerar);
        // With both days given, the missing rescission is refused next, and no file chooser is
        // expected.
        answer("Primeiro informe a Rescisão!", JOptionPane.OK_OPTION);
    }

    /**
     * The GRRF of a rescission of 15 May 2031 with no items: its pay of the month of the
     * rescission is the FGTS base of the thirteenth salary paid in the worker's May payroll
     * (1,500.00); April's (999.00) is left out. The company's GRRF data (responsible person,
     * address, CNAE, regime, FPAS) are set on the logged company's options for the run.
     */
    @Test
    void arquivoGrrfSomaODecimoTerceiroPagoNoMesDaRescisao() throws Exception {
        // The marker from TelaCadastro names the worker so the record can be found in the file.
        String m = TelaCadastro.marca();
        List<String> linhas = grrf(m, "11222333000181");
        // The worker record is the first line starting with "40"; if there is none, the whole file
        // is joined so the failing assertion shows it.
        String trabalhador = linhas.stream().filter(l -> l.startsWith("40")).findFirst().orElse(String.join("\n", linhas));
        assertTrue(trabalhador.contains("GRRF " + m), trabalhador);
        // 1,500.00 is written in cents over 15 digits, 000000000150000.
        assertTrue(trabalhador.contains("000000000150000"), trabalhador);
        // Adding April's 999.00 would have given 2,499.00, written 000000000249900.
        assertFalse(trabalhador.contains("000000000249900"), trabalhador);
    }

    /**
     * A responsible person identified by a CPF (11 digits) gets inscription type 2 and the CPF in
     * the 15 places of the GRRF header, whose record keeps its 360 characters.
     */
    @Test
    void arquivoGrrfComResponsavelPorCpf() throws Exception {
        List<String> linhas = grrf(TelaCadastro.marca(), "12345678909");
        // Characters 54 to 68 hold the inscription type 2 and the CPF padded with blanks to 14,
        // which fills the 15 places.
        assertEquals("2" + "12345678909   ", linhas.get(0).substring(54, 69), linhas.get(0));
        assertEquals(360, linhas.get(0).length(), linhas.get(0));
    }

    /** The lines of the GRRF file of a rescission of 15 May 2031, the responsible person holding the document given. */
    private List<String> grrf(String m, String documentoResponsavel) throws Exception {
        // Saves a worker, two payrolls and a rescission, sets the company's GRRF options,
        // generates the file through the screen, restores the options and returns the file's
        // lines.
        main = loggedIn();
        Colaborador colaborador = RhDialogosFolhaProcessTest.trabalhador("GRRF " + m);
        CategoriaTrabalhador categoria = new CategoriaTrabalhador();
        categoria.setCodigo("01");
        colaborador.setCategoriaTrabalhador(TelaCadastro.salvar(categoria));
        colaborador = TelaCadastro.salvar(colaborador);
        TipoCalculo tipo = new TipoCalculo();
        tipo.setDescricao("Folha grrf " + m);
        tipo.setTipoFolha((short) 6);
        tipo = TelaCadastro.salvar(tipo);
        // April's and May's payrolls carry a thirteenth-salary FGTS base of 999 and 1500; only May
        // falls in the month of the 15/05/2031 rescission.
        for (String[] mes : new String[][]{{"01/04/2031", "30/04/2031", "999"}, {"01/05/2031", "31/05/2031", "1500"}}) {
            MovimentoFolha folha = RhDialogosFolhaProcessTest.folha(colaborador, tipo, mes[0], mes[1]);
            folha.setBcFgts13Sal(Double.valueOf(mes[2]));
            TelaCadastro.salvar(folha);
        }
        CadastroRecisao cadastro = new CadastroRecisao();
        cadastro.setCodigoMovimentacao("I1");
        cadastro.setCodigoSaqueFgts("01");
        Recisao r = new Recisao();
        r.setColaborador(colaborador);
        r.setCadastroRecisao(TelaCadastro.salvar(cadastro));
        r.setDataDemissao(DIA.parse("15/05/2031"));
        r.setDataAfastamento(DIA.parse("15/05/2031"));
        r.setAvisoIndenizado((short) 1);
        r.setComplementarComDissidio((short) 0);
        r.setVlrFgtsMesAnterior(0.0);
        r.setVlrSaldoFgts(0.0);
        r.setEmpresa(StaticObjects.getLogedEmpresa());
        Long id = TelaCadastro.salvar(r).getIdentificador();
        Pessoa responsavel = new Pessoa();
        responsavel.setNome("Responsavel GRRF " + m);
        Complemento complemento = new Complemento();
        complemento.setCnpj(documentoResponsavel);
        complemento.setFone1("3133334444");
        responsavel.setComplemento(complemento);
        Endereco endereco = new Endereco();
        endereco.setLogradouro("RUA GRRF");
        endereco.setNumero("1");
        endereco.setComplemento("SALA 1");
        endereco.setBairro("CENTRO");
        endereco.setCep("30110000");
        endereco.setCidade(TelaCadastro.buscarNoBanco(Cidade.class, 9500L));
        responsavel.setEndereco(endereco);
        responsavel = TelaCadastro.salvar(responsavel);
        RegimeEspecialTributacaoRPS regime = new RegimeEspecialTributacaoRPS();
        regime.setCodigo("1");
        // The company's RH options and address are changed on the objects held by StaticObjects
        // without being saved. The former values are kept in antes and set back in finally so
        // later tests see them unchanged.
        EmpresaRh rh = StaticObjects.getEmpresaRh();
        Pessoa daEmpresa = rh.getEmpresa().getPessoa();
        // The order of this array must match the casts in the restore steps in finally.
        Object[] antes = {rh.getPessoaResponsavel(), rh.getEmailResponsavel(), rh.getCodCNAE(), rh.getRegimeEmpresaGrrf(), rh.getCodFPAS(),
            daEmpresa.getEndereco().getBairro(), daEmpresa.getEndereco().getCep(), daEmpresa.getComplemento().getFone1(),
            daEmpresa.getEndereco().getLogradouro(), daEmpresa.getEndereco().getNumero(), daEmpresa.getEndereco().getComplemento()};
        rh.setPessoaResponsavel(responsavel);
        rh.setEmailResponsavel("grrf@empresa.com");
        rh.setCodCNAE("1234567");
        rh.setRegimeEmpresaGrrf(regime);
        rh.setCodFPAS("507");
        daEmpresa.getEndereco().setBairro("CENTRO");
        daEmpresa.getEndereco().setCep("30110000");
        daEmpresa.getComplemento().setFone1("3133334444");
        daEmpresa.getEndereco().setLogradouro("RUA DA EMPRESA");
        daEmpresa.getEndereco().setNumero("100");
        daEmpresa.getEndereco().setComplemento("LOJA 1");
        File arquivo = new File(Files.createTempDirectory("grrf").toFile(), "GRRF.RE");
        try {
            ArquivoGrrfFrame tela = (ArquivoGrrfFrame) openScreen(ArquivoGrrfFrame.class.getName());
            onEdt(() -> {
                try {
                    ((ContatoDateTextField) field(tela, "txtDataRecolhimento")).setCurrentDate(DIA.parse("20/05/2031"));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            // The rescission is added to the screen by its identifier through the add button's
            // search.
            TelaCadastro.pesquisarPorId(field(tela, "btnAdd"), id);
            click(field(tela, "btnGerarArquivo"));
            // The generation opens a file chooser, which the NFe test helper answers with this
            // file before the success dialog is answered.
            NfeProcessTest.escolherArquivo(arquivo);
            answer("Arquivo GRRF criado com sucesso.", JOptionPane.OK_OPTION);
        } finally {
            // Restored even when generation fails; the screen is closed after the options are
            // back.
            rh.setPessoaResponsavel((Pessoa) antes[0]);
            rh.setEmailResponsavel((String) antes[1]);
            rh.setCodCNAE((String) antes[2]);
            rh.setRegimeEmpresaGrrf((RegimeEspecialTributacaoRPS) antes[3]);
            rh.setCodFPAS((String) antes[4]);
            daEmpresa.getEndereco().setBairro((String) antes[5]);
            daEmpresa.getEndereco().setCep((String) antes[6]);
            daEmpresa.getComplemento().setFone1((String) antes[7]);
            daEmpresa.getEndereco().setLogradouro((String) antes[8]);
            daEmpresa.getEndereco().setNumero((String) antes[9]);
            daEmpresa.getEndereco().setComplemento((String) antes[10]);
            onEdt(main::closeScreen);
        }
        // The lines are read before the cleanup; the file is deleted before its directory, which
        // must be empty to be deleted.
        List<String> linhas = Files.readAllLines(arquivo.toPath());
        Files.delete(arquivo.toPath());
        Files.delete(arquivo.getParentFile().toPath());
        return linhas;
    }
}
