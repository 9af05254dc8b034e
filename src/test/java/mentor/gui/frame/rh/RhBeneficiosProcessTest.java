/*
 * Works the benefit screens of the RH menu against a logged session. Each test saves its fixtures
 * with TelaCadastro.salvar, opens a screen, acts through the toolbar and buttons, answers the
 * dialogs by their text and then checks what was stored with CoreService lookups. The field main
 * is set by each test from loggedIn() and is read by toolbar, salvarTela and every wait on the
 * body panel state, so a test must set it before calling them. The voucher tests change the
 * company's RH voucher calculation kind in memory and restore it in a finally block. The health
 * plan payroll tests share colaboradorComPlano, folhaMensal and importarEventosCriandoFolha.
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
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CadastroPlanoSaude;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroCustoEmpresa;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelEventos;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelEventosItem;
import com.touchcomp.basementor.model.vo.ControleValeTransporte;
import com.touchcomp.basementor.model.vo.ConvenioPlanoSaude;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.ExportacaoArquivoConveniosFolha;
import com.touchcomp.basementor.model.vo.FechamentoPlanoSaude;
import com.touchcomp.basementor.model.vo.FechamentoPlanoSaudeColaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.InconsistenciasPlanoSaude;
import com.touchcomp.basementor.model.vo.ItemControleValeTransporte;
import com.touchcomp.basementor.model.vo.ItemValoresPlanoSaude;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TabelaValoresPlanoSaude;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.CadastrosTabelaPrecosTerceirosProcessTest;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficioplanosaude.FechamentoPlanoSaudeFrame;
import mentor.gui.frame.rh.controlevaletransportes.ControleValeTransportesFrame;
import mentor.gui.frame.rh.convenioplanosaude.CadastroPlanoSaudeFrame;
import mentor.gui.frame.rh.convenioplanosaude.tabelavaloresplanosaude.TabelaValoresPlanoSaudeFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Benefits of the collaborators from the menu: the transport vouchers of a month, their value
 * and the part discounted from each salary; the health plan closing of a month from the
 * operator's file; a health plan and its table of values by age.
 */
@Order(30)
public class RhBeneficiosProcessTest {

    /**
     * Used both to parse the dates set on the screens and fixtures and to format stored dates for
     * comparison.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Set at the start of each test; toolbar and salvarTela use it, so they fail if called before
     * it is set.
     */
    private MainFrame main;

    /**
     * Clicks a button of the toolbars of the current body panel, found by its text.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Saves the record on screen and fails the test if the save is refused. A refusal may come as
     * a message dialog or as a new entry in otherMessages, so both are checked, even when the
     * panel has already gone back to state 0.
     */
    private void salvarTela() throws Exception {
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
    }

    /**
     * An analytic cost centre of the logged company (its mark as CentroCustoFrame saves it).
     */
    public static CentroCusto centroCusto(String nome) throws Exception {
        CentroCusto cc = new CentroCusto();
        // A 9-digit code from the clock, zero-padded: a remainder of 123456 gives 000123456, the
        // form informar expects.
        cc.setCodigo(String.format("%09d", System.nanoTime() % 1000000000L));
        cc.setNome(nome);
        cc.setMarca(EnumConstSinteticoAnalitico.ANALITICO.getValue());
        cc.setEmpresa(StaticObjects.getLogedEmpresa());
        CentroCustoEmpresa daEmpresa = new CentroCustoEmpresa();
        daEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
        daEmpresa.setCentroCusto(cc);
        // The cost centre is tied to the logged company through this entry in its list, saved with
        // it.
        cc.getCentroCustoEmpresa().add(daEmpresa);
        return TelaCadastro.salvar(cc);
    }

    /**
     * Types the code with dots every three digits, for example 000123456 becomes 000.123.456, then
     * fires focus lost so the search panel looks the centre up as when the user leaves the field.
     * A code that is not 9 digits is typed unchanged.
     */
    private static void informar(SearchEntityFrame pesquisa, CentroCusto cc) {
        pesquisa.getTxtIdentificadorCodigo().setText(cc.getCodigo().replaceAll("(\\d{3})(\\d{3})(\\d{3})", "$1.$2.$3"));
        pesquisa.focusLost(new FocusEvent(pesquisa.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
    }

    /**
     * An active collaborator of the cost centre, admitted in 2024 with the salary given, taking
     * the vouchers a day given, with the event of the vouchers.
     */
    private static Colaborador colaborador(String nome, CentroCusto cc, TipoColaborador tipo, double salario, double valesDia, TipoCalculoEvento vale) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa = TelaCadastro.salvar(pessoa);
        Colaborador c = new Colaborador();
        c.setPessoa(pessoa);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setCentroCusto(cc);
        c.setTipoColaborador(tipo);
        // The admission date and the salary record date are both 01/03/2024, before the months of
        // the tests.
        c.setDataAdmissao(DIA.parse("01/03/2024"));
        c.setValorSalario(salario);
        c.setQtdadeValeTransportes(valesDia);
        c = TelaCadastro.salvar(c);
        // A salary history entry with the same value as the collaborator's salary, dated from
        // admission.
        ColaboradorSalario s = new ColaboradorSalario();
        s.setColaborador(c);
        s.setPeriodo(DIA.parse("01/03/2024"));
        s.setDataCadastro(DIA.parse("01/03/2024"));
        s.setValorSalario(salario);
        TelaCadastro.salvar(s);
        // The collaborator's event of the voucher calculation kind passed in, active, with
        // occurrence type 2.
        EventoColaborador evento = new EventoColaborador();
        evento.setColaborador(c);
        evento.setTipoCalculoEvento(vale);
        evento.setAtivo((short) 1);
        evento.setTipoOcorrencia((short) 2);
        TelaCadastro.salvar(evento);
        return c;
    }

    /**
     * The transport vouchers of August 2026 for a cost centre, at 4.50 a fare over 22 days: a
     * collaborator earning 2,000.00 and one earning 5,000.00, both taking 2 vouchers a day, get 44
     * vouchers worth 198.00; the first has 120.00 discounted (6 % of the salary), the second the
     * 198.00 of the vouchers.
     */
    @Test
    void valeTransporteDoMesComDescontoLimitadoASeisPorCentoDoSalario() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        Evento evento = new Evento();
        // Event codes start at 7000000 and add the run's suffix, so each run has its own code.
        evento.setCodigo(7000000 + marca);
        evento.setDescricao("Vale transporte " + marca);
        evento.setTipoEvento((short) 0);
        evento = TelaCadastro.salvar(evento);
        TipoCalculo calculo = new TipoCalculo();
        calculo.setDescricao("Vale transporte " + marca);
        calculo.setEvento(evento);
        calculo = TelaCadastro.salvar(calculo);
        // Joins the event to the calculation kind; colaborador gives each collaborator an event of
        // this join.
        TipoCalculoEvento vale = new TipoCalculoEvento();
        vale.setEvento(evento);
        vale.setTipoCalculo(calculo);
        vale = TelaCadastro.salvar(vale);
        TipoColaborador tipo = new TipoColaborador();
        tipo.setDescricao("Empregado VT " + marca);
        tipo = TelaCadastro.salvar(tipo);
        CentroCusto cc = centroCusto("VT " + marca);
        // Ana and Bia differ only in salary, so the difference in their discounts comes from the
        // salary alone.
        Colaborador ana = colaborador("Ana VT " + marca, cc, tipo, 2000.0, 2.0, vale);
        Colaborador bia = colaborador("Bia VT " + marca, cc, tipo, 5000.0, 2.0, vale);

        // the company's voucher event, as its RH settings screen sets it
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        // The current value is kept so the finally block can put it back, whatever happens in the
        // screen steps.
        TipoCalculo anterior = empresaRh.getTipoCalculoValeTransportes();
        empresaRh.setTipoCalculoValeTransportes(calculo);
        try {
            ControleValeTransportesFrame tela = (ControleValeTransportesFrame) openScreen(ControleValeTransportesFrame.class.getName());
            toolbar("Novo");
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
            ContatoTable itens = field(tela, "tblItensPrevisao");
            SearchEntityFrame centro = field(tela, "pnlCentroCusto");
            // The search and the fields are set on the event thread; checked exceptions from the
            // date parse are rethrown unchecked, because the lambda cannot throw them.
            onEdt(() -> {
                try {
                    informar(centro, cc);
                    ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(DIA.parse("01/08/2026"));
                    ((ContatoDoubleTextField) field(tela, "txtDiasTrabalhados")).setDouble(22.0);
                    ((ContatoDoubleTextField) field(tela, "txtPrecoPassagem")).setDouble(4.5);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            // Confirms the search panel found the centre before the fill is started; otherwise the
            // messages are shown.
            assertEquals(cc, centro.getCurrentObject(), () -> "centre not found: " + otherMessages);
            int avisos = otherMessages.size();
            click(button((Container) tela, "Preencher Dados"));
            // Waits for more than one row because two collaborators are expected; a dialog or a
            // new message ends the wait early.
            waitUntil(() -> itens.getRowCount() > 1 || messageDialog() != null || otherMessages.size() > avisos, "the collaborators with vouchers");
            assertNull(messageDialog(), () -> "refused: " + otherMessages);
            assertEquals(2, itens.getRowCount());
            for (Object o : itens.getObjects()) {
                // 2 vouchers a day over 22 days worked gives 44 vouchers for the month.
                assertEquals(44.0, ((ItemControleValeTransporte) o).getQtdadeValeMes());
            }
            salvarTela();
        } finally {
            empresaRh.setTipoCalculoValeTransportes(anterior);
        }

        // Looks up the control saved for this run's cost centre, ordered by identificador; the
        // first one found is taken.
        ControleValeTransporte salvo = (ControleValeTransporte) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(ControleValeTransporte.class), "centroCusto", cc, 0, "identificador", true)
                .iterator().next();
        assertEquals("01/08/2026", DIA.format(salvo.getPeriodo()));
        List<ItemControleValeTransporte> guardados = (List<ItemControleValeTransporte>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(ItemControleValeTransporte.class), "valeTransportes", salvo, 0, "identificador", true);
        // Items are keyed by collaborator so the checks do not depend on the order in which the
        // items were stored.
        Map<Long, ItemControleValeTransporte> porColaborador = new HashMap<>();
        for (ItemControleValeTransporte i : guardados) {
            porColaborador.put(i.getColaborador().getIdentificador(), i);
        }
        assertEquals(2, porColaborador.size());
        // 44 vouchers at 4.50 come to 198.00 for each collaborator.
        assertEquals(198.0, porColaborador.get(ana.getIdentificador()).getVlrVales());
        // Ana's discount is the lower of 6 % of 2,000.00, that is 120.00, and the 198.00 of her
        // vouchers: 120.00.
        assertEquals(120.0, porColaborador.get(ana.getIdentificador()).getQtdadeDescontar());
        assertEquals(198.0, porColaborador.get(bia.getIdentificador()).getVlrVales());
        // For Bia, 6 % of 5,000.00 is 300.00, more than her vouchers, so the full 198.00 is
        // discounted.
        assertEquals(198.0, porColaborador.get(bia.getIdentificador()).getQtdadeDescontar());
    }

    /**
     * The spreadsheet of the transport vouchers of August 2026 ("Gerar Planilha"), in the folder
     * and with the model chosen: the voucher collaborator's file has his registration and name,
     * the event of the company's voucher payroll kind and his discount (120.00) as its value.
     */
    @Test
    void valeTransporteGeraAPlanilhaDoDesconto() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        Evento evento = new Evento();
        // Its own code range, 7100000 plus the suffix; the code is read back from the spreadsheet.
        evento.setCodigo(7100000 + marca);
        evento.setDescricao("Desconto VT " + marca);
        evento.setTipoEvento((short) 1);
        evento = TelaCadastro.salvar(evento);
        TipoCalculo calculo = new TipoCalculo();
        calculo.setDescricao("Vale planilha " + marca);
        calculo.setEvento(evento);
        calculo = TelaCadastro.salvar(calculo);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Caio Planilha " + marca);
        Colaborador caio = new Colaborador();
        caio.setPessoa(TelaCadastro.salvar(pessoa));
        caio.setEmpresa(StaticObjects.getLogedEmpresa());
        caio.setAtivo((short) 1);
        caio.setNumeroRegistro("VP" + marca);
        // Caio's registration, VP plus the suffix, is how the produced file is found in the
        // folder.
        caio = TelaCadastro.salvar(caio);
        ControleValeTransporte controle = new ControleValeTransporte();
        controle.setEmpresa(StaticObjects.getLogedEmpresa());
        controle.setPeriodo(DIA.parse("01/08/2026"));
        controle.setDataCadastro(new Date());
        controle.setDiasTrabalhados(22.0);
        controle.setVlrPassagem(4.5);
        // The item carries fixed figures (44 vouchers, 198.00, 120.00 to discount); only the
        // 120.00 is expected in the spreadsheet.
        ItemControleValeTransporte item = new ItemControleValeTransporte();
        item.setValeTransportes(controle);
        item.setColaborador(caio);
        item.setQtdadeValeDia(2.0);
        item.setQtdadeValeMes(44.0);
        item.setVlrVales(198.0);
        item.setQtdadeDescontar(120.0);
        controle.getItensValeTransportes().add(item);
        Long id = TelaCadastro.salvar(controle).getIdentificador();
        ConfPlanilhaExcelEventos modelo = new ConfPlanilhaExcelEventos();
        modelo.setDescricao("Modelo VT " + marca);
        String[][] chaves = {{"numero_registro", "1", "2"}, {"nome_colaborador", "2", "2"}, {"codigo_evento", "4", "1"},
            {"nome_evento", "4", "2"}, {"valor_referencia", "4", "3"}};
        for (String[] chave : chaves) {
            ConfPlanilhaExcelEventosItem posicao = new ConfPlanilhaExcelEventosItem();
            posicao.setChave(chave[0]);
            posicao.setLinha(Integer.valueOf(chave[1]));
            posicao.setColuna(Integer.valueOf(chave[2]));
            posicao.setUtilizar((short) 1);
            posicao.setConfPlanilhaExcelEventos(modelo);
            modelo.getItensConf().add(posicao);
        }
        ConfPlanilhaExcelEventos escolhido = TelaCadastro.salvar(modelo);
        // A fresh folder so the file search below can only find this run's spreadsheet.
        File pasta = Files.createTempDirectory("vt").toFile();

        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        TipoCalculo anterior = empresaRh.getTipoCalculoValeTransportes();
        empresaRh.setTipoCalculoValeTransportes(calculo);
        try {
            ControleValeTransportesFrame tela = (ControleValeTransportesFrame) openScreen(ControleValeTransportesFrame.class.getName());
            // The saved control is loaded on the screen by its identifier before the option is
            // run.
            TelaCadastro.buscar(tela, id);
            // Option 1 is started later on the event thread, so this thread stays free to answer
            // the file chooser and the model dialog it opens.
            SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
            // The check below finds the output by registration, not by this file name.
            CadastrosTabelaPrecosTerceirosProcessTest.escolherArquivo(new File(pasta, "PLANILHA_EVENTOS.xls"));
            JOptionPane[] pane = new JOptionPane[1];
            waitUntil(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        // The model dialog is found as an option pane holding a list of selection
                        // values.
                        pane[0] = find((JDialog) w, JOptionPane.class, p -> p.getSelectionValues() != null);
                    }
                }
                return pane[0] != null;
            }, "the models to choose from");
            Thread.sleep(300);
            SwingUtilities.invokeLater(() -> {
                // The model saved above is set as the input value and the pane is given OK, which
                // answers the selection dialog.
                pane[0].setInputValue(escolhido);
                pane[0].setValue(JOptionPane.OK_OPTION);
            });
            answer("Planilha de Vale Transporte gerada com sucesso.", JOptionPane.OK_OPTION);
        } finally {
            empresaRh.setTipoCalculoValeTransportes(anterior);
        }

        // Only .xls files whose name holds Caio's registration are counted.
        File[] feitas = pasta.listFiles((d, n) -> n.endsWith(".xls") && n.contains("VP" + marca));
        assertEquals(1, feitas.length, () -> "files: " + String.join(",", pasta.list()));
        try (HSSFWorkbook wb = new HSSFWorkbook(Files.newInputStream(feitas[0].toPath()))) {
            org.apache.poi.ss.usermodel.Sheet folha = wb.getSheetAt(0);
            assertEquals("VP" + marca, folha.getRow(0).getCell(1).getStringCellValue());
            assertEquals("Caio Planilha " + marca, folha.getRow(1).getCell(1).getStringCellValue());
            // The event code cell is numeric, so it is read as a number and compared as a long.
            assertEquals(7100000 + marca, (long) folha.getRow(3).getCell(0).getNumericCellValue());
            assertEquals("Desconto VT " + marca, folha.getRow(3).getCell(1).getStringCellValue());
            // The value cell carries the 120.00 discount of the item, not the 198.00 of the
            // vouchers.
            assertEquals(120.0, folha.getRow(3).getCell(2).getNumericCellValue());
        }
    }

    /**
     * The vouchers are not worked out without the month: the screen asks for it and lists nobody.
     */
    @Test
    void valeTransporteSemPeriodoNaoCalcula() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        // A calculation kind with no event is enough here, since no voucher is worked out.
        TipoCalculo calculo = new TipoCalculo();
        calculo.setDescricao("Vale transporte " + marca);
        calculo = TelaCadastro.salvar(calculo);
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        TipoCalculo anterior = empresaRh.getTipoCalculoValeTransportes();
        empresaRh.setTipoCalculoValeTransportes(calculo);
        try {
            ControleValeTransportesFrame tela = (ControleValeTransportesFrame) openScreen(ControleValeTransportesFrame.class.getName());
            toolbar("Novo");
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
            ContatoTable itens = field(tela, "tblItensPrevisao");
            onEdt(() -> {
                try {
                    ((ContatoDoubleTextField) field(tela, "txtDiasTrabalhados")).setDouble(22.0);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            click(button((Container) tela, "Preencher Dados"));
            answer("Primeiro, informe o Periodo.", JOptionPane.OK_OPTION);
            // No collaborator is listed after the refusal.
            assertEquals(0, itens.getRowCount());
            // The new control is cancelled and the confirmation answered, so the screen is back in
            // state 0 when the test ends.
            toolbar("Cancelar");
            answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new control to be dropped");
        } finally {
            empresaRh.setTipoCalculoValeTransportes(anterior);
        }
    }

    /**
     * The health plan closing of September 2026 reads the operator's file by the positions of the
     * agreement's layout (collaborator 1-10, value used 11-20, monthly fee 21-30): the two lines of
     * a collaborator, found by registration, are summed into one row (123.45 and 10.00 in cents
     * used, 200.00 of fee); the line of an unknown collaborator is listed as an inconsistency; the
     * closing is saved with the row.
     */
    @Test
    void fechamentoPlanoSaudeImportaOArquivoDaOperadora() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        String registro = "PS" + marca;
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Lia Plano " + marca);
        pessoa = TelaCadastro.salvar(pessoa);
        Colaborador lia = new Colaborador();
        lia.setPessoa(pessoa);
        lia.setEmpresa(StaticObjects.getLogedEmpresa());
        lia.setAtivo((short) 1);
        lia.setNumeroRegistro(registro);
        TelaCadastro.salvar(lia);
        // The layout gives start and end columns as text; the file lines below are built with
        // widths of 10 to match.
        ExportacaoArquivoConveniosFolha layout = new ExportacaoArquivoConveniosFolha();
        layout.setDescricao("Operadora " + marca);
        layout.setEmpresa(StaticObjects.getLogedEmpresa());
        layout.setPosInicialColab("1");
        layout.setPosFinalColab("10");
        layout.setPosInicialValor("11");
        layout.setPosFinalValor("20");
        layout.setPosInicialValorA("21");
        layout.setPosFinalValorA("30");
        ExportacaoArquivoConveniosFolha convenio = TelaCadastro.salvar(layout);
        File arquivo = File.createTempFile("plano", ".txt");
        // First line: registration, 123,45 used and 200,00 fee. Second line: same registration
        // with 1000 used and no fee columns. Third line: a registration that no collaborator has.
        Files.write(arquivo.toPath(), Arrays.asList(
                String.format("%-10s%10s%10s", registro, "123,45", "200,00"),
                String.format("%-10s%10s", registro, "1000"),
                String.format("%-10s%10s%10s", "ZZ" + marca, "50,00", "80,00")), StandardCharsets.ISO_8859_1);

        FechamentoPlanoSaudeFrame tela = (FechamentoPlanoSaudeFrame) openScreen(FechamentoPlanoSaudeFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable beneficios = field(tela, "tblBeneficios");
        ContatoTable inconsistencias = field(tela, "tblInconsistencias");
        onEdt(() -> {
            try {
                ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(DIA.parse("01/09/2026"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The button opens a choice of agreements and then a file chooser; both are answered below
        // in that order.
        click(button((Container) tela, "Processar Beneficio"));
        // the agreement is picked among those stored
        JOptionPane[] pane = new JOptionPane[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    pane[0] = find((JDialog) w, JOptionPane.class, p -> p.getSelectionValues() != null);
                }
            }
            return pane[0] != null;
        }, "the agreements to choose from");
        // The pane's own entry equal to this run's agreement is chosen; orElseThrow fails the test
        // if it is not offered.
        Object escolhido = Arrays.stream(pane[0].getSelectionValues()).filter(convenio::equals).findFirst().orElseThrow();
        Thread.sleep(300);
        SwingUtilities.invokeLater(() -> {
            pane[0].setInputValue(escolhido);
            pane[0].setValue(JOptionPane.OK_OPTION);
        });
        // The chooser is searched only after the agreement is answered, since it opens after that
        // choice.
        JFileChooser[] escolha = new JFileChooser[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && escolha[0] == null) {
                    escolha[0] = find((JDialog) w, JFileChooser.class, c -> true);
                }
            }
            return escolha[0] != null;
        }, "the file chooser");
        onEdt(() -> {
            escolha[0].setSelectedFile(arquivo);
            escolha[0].approveSelection();
        });
        answer("Beneficios Importados com sucesso!", JOptionPane.OK_OPTION);
        // Lia's two lines give one row.
        assertEquals(1, beneficios.getRowCount());
        FechamentoPlanoSaudeColaborador linha = (FechamentoPlanoSaudeColaborador) beneficios.getObjects().get(0);
        assertEquals("Lia Plano " + marca, linha.getNome());
        // The value used sums 123.45 and 1000 cents, 10.00, to 133.45; the delta absorbs rounding
        // of the double sum.
        assertEquals(133.45, linha.getValorUtilizacao(), 0.001);
        // Only the first line has a fee, so 200.00 stays as read.
        assertEquals(200.0, linha.getValorMensalidade());
        assertEquals(1, inconsistencias.getRowCount());
        // The unknown registration is reported by its line number in the file, 3.
        assertEquals("Linha 3: colaborador ZZ" + marca + " não encontrado.", ((InconsistenciasPlanoSaude) inconsistencias.getObjects().get(0)).getDescricao());
        salvarTela();

        // The row is looked up by Lia's name in capitals-free form, as it was stored from the
        // screen.
        List<FechamentoPlanoSaudeColaborador> guardados = (List<FechamentoPlanoSaudeColaborador>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(FechamentoPlanoSaudeColaborador.class), "nome", "Lia Plano " + marca, 0, "identificador", true);
        assertEquals(1, guardados.size());
        assertEquals(200.0, guardados.get(0).getValorMensalidade());
        FechamentoPlanoSaude fechamento = guardados.get(0).getFechamento();
        // The period typed as 01/09/2026 is stored as the last day of the month, 30/09/2026.
        assertEquals("30/09/2026", DIA.format(((FechamentoPlanoSaude) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(FechamentoPlanoSaude.class), fechamento.getIdentificador())).getPeriodoApuracao()));
    }

    /**
     * A health plan closing with no benefit processed is refused with the screen's message.
     */
    @Test
    void fechamentoPlanoSaudeSemBeneficiosRecusado() throws Exception {
        main = loggedIn();
        openScreen(FechamentoPlanoSaudeFrame.class.getName());
        // The open screen is taken from the body panel's content instead of from the value
        // openScreen returns.
        FechamentoPlanoSaudeFrame tela = (FechamentoPlanoSaudeFrame) main.getBodyPanel().getContent();
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(DIA.parse("01/09/2026"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Saving with a period but no processed benefit must be refused with this message.
        toolbar("Salvar");
        answer("Informe os Beneficios", JOptionPane.OK_OPTION);
        // After the refusal the panel stays in insert mode, state 2, with the record still open.
        assertEquals(2, main.getBodyPanel().getCurrentState());
        // Cancelling and confirming brings the panel back to state 0 so no unsaved closing is left
        // open.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new closing to be dropped");
    }

    /**
     * A collaborator of a company of his own whose health plan has a monthly fee event, so the
     * closing posts to his payroll.
     */
    private static Colaborador colaboradorComPlano(long marca, TipoCalculo folha) throws Exception {
        // A company of its own, not a branch (matriz 0), active, made from a new person.
        Pessoa dona = new Pessoa();
        dona.setNome("Empresa Plano " + marca);
        EmpresaDados dados = new EmpresaDados();
        dados.setMatriz((short) 0);
        dados.setAtivo((short) 1);
        dados.setDataCadastro(new Date());
        Empresa empresa = new Empresa();
        empresa.setPessoa(TelaCadastro.salvar(dona));
        empresa.setEmpresaDados(dados);
        empresa = TelaCadastro.salvar(empresa);
        Evento evento = new Evento();
        // Event codes for the monthly fee use 8000000 plus the suffix, apart from the voucher
        // ranges.
        evento.setCodigo(8000000 + marca);
        evento.setDescricao("Mensalidade plano " + marca);
        evento.setTipoEvento((short) 1);
        evento = TelaCadastro.salvar(evento);
        // Joins the fee event to the payroll kind given, so the fee can be posted to a payroll of
        // that kind.
        TipoCalculoEvento mensalidade = new TipoCalculoEvento();
        mensalidade.setEvento(evento);
        mensalidade.setTipoCalculo(folha);
        mensalidade = TelaCadastro.salvar(mensalidade);
        // The plan belongs to the new company and uses the join above as the fee event of the
        // holder.
        CadastroPlanoSaude plano = new CadastroPlanoSaude();
        plano.setDescricao("PLANO " + marca);
        plano.setEmpresa(empresa);
        plano.setEventoMensalidadeTitular(mensalidade);
        TelaCadastro.salvar(plano);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Rui Sem Folha " + marca);
        Colaborador rui = new Colaborador();
        rui.setPessoa(TelaCadastro.salvar(pessoa));
        // Rui belongs to the new company, so no payroll of his exists for any period.
        rui.setEmpresa(empresa);
        rui.setAtivo((short) 1);
        rui.setNumeroRegistro("SF" + marca);
        return TelaCadastro.salvar(rui);
    }

    /**
     * A payroll calculation kind of type 6, used both for the fee event and for the period
     * opening.
     */
    private static TipoCalculo folhaMensal(long marca) throws Exception {
        TipoCalculo folha = new TipoCalculo();
        folha.setDescricao("Folha plano " + marca);
        folha.setTipoFolha((short) 6);
        return TelaCadastro.salvar(folha);
    }

    /**
     * The closing of the month ending on the date, with the monthly fee of the collaborator, shown
     * on its screen and posted to the payroll ("Importar Eventos"); the collaborator has no
     * payroll, so the screen lists the problem and asks whether to create it, answered yes.
     */
    private void importarEventosCriandoFolha(Colaborador colaborador, Date fim) throws Exception {
        // The closing belongs to the logged company, while its one line carries the collaborator's
        // company and name and a fee of 150.00; no collaborator object is set on the line.
        FechamentoPlanoSaude fechamento = new FechamentoPlanoSaude();
        fechamento.setEmpresa(StaticObjects.getLogedEmpresa());
        fechamento.setDataCadastro(new Date());
        fechamento.setPeriodoApuracao(fim);
        FechamentoPlanoSaudeColaborador linha = new FechamentoPlanoSaudeColaborador();
        linha.setFechamento(fechamento);
        linha.setEmpresa(colaborador.getEmpresa());
        linha.setNome(colaborador.getPessoa().getNome());
        linha.setValorMensalidade(150.0);
        fechamento.getFechamentoColaboradores().add(linha);
        // The line is saved only through the closing's list, in this one call.
        Long id = TelaCadastro.salvar(fechamento).getIdentificador();

        FechamentoPlanoSaudeFrame tela = (FechamentoPlanoSaudeFrame) openScreen(FechamentoPlanoSaudeFrame.class.getName());
        TelaCadastro.buscar(tela, id);
        // Option 1 runs later on the event thread so this thread can answer the dialogs it raises.
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
        // The first dialog must name the collaborator as having no payroll in the period; its text
        // is returned by answer and searched.
        assertEquals(true, answer("Integração realizada", JOptionPane.OK_OPTION).contains(colaborador.getPessoa().getNome() + " sem folha no período"));
        // Yes is answered to creating the missing payrolls; the caller answers the dialog that
        // follows.
        answer("Existem Colaboradores, sem folha criada. Deseja criar as mesmas?", JOptionPane.YES_OPTION);
    }

    /**
     * The health plan closing of October is posted to the payroll: its collaborator, without a
     * payroll in the opening of the month, gets one there when the user agrees to create it, not
     * finished, of his company.
     */
    @Test
    void fechamentoPlanoSaudeCriaAFolhaDoColaboradorSemFolha() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        TipoCalculo folha = folhaMensal(marca);
        Colaborador rui = colaboradorComPlano(marca, folha);
        // A year between 2100 and 2899 taken from the suffix, so this run's October opening does
        // not meet one of an earlier run: a suffix of 123456 gives 123456 % 800 = 256, year 2356.
        int ano = 2100 + (int) (marca % 800);
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setTipoCalculo(folha);
        abertura.setDataInicio(DIA.parse("01/10/" + ano));
        abertura.setDataFinal(DIA.parse("31/10/" + ano));
        abertura.setDataPagamento(DIA.parse("05/11/" + ano));
        // The opening is of the same payroll kind as the fee event, for the whole of October, paid
        // on 5 November.
        abertura = TelaCadastro.salvar(abertura);

        // The closing ends on the last day of the opened month, so the payroll can be created in
        // that opening.
        importarEventosCriandoFolha(rui, DIA.parse("31/10/" + ano));
        answer("Folhas criadas com sucesso.", JOptionPane.OK_OPTION);

        List<MovimentoFolha> folhas = (List<MovimentoFolha>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(MovimentoFolha.class), "colaborador", rui, 0, "identificador", true);
        assertEquals(1, folhas.size());
        // The payroll is created in the opening saved above.
        assertEquals(abertura.getIdentificador(), folhas.get(0).getAberturaPeriodo().getIdentificador());
        assertEquals(rui.getEmpresa().getIdentificador(), folhas.get(0).getEmpresa().getIdentificador());
        // The new payroll is not finished: finalizado is 0.
        assertEquals(Short.valueOf((short) 0), folhas.get(0).getFinalizado());
    }

    /**
     * Without a payroll opening of the month (November) the missing payroll cannot be created: the
     * screen shows the service's refusal and the collaborator stays without one.
     */
    @Test
    void fechamentoPlanoSaudeSemAberturaNaoCriaAFolha() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        // A new payroll kind with no opening at all, so November has none.
        Colaborador rui = colaboradorComPlano(marca, folhaMensal(marca));

        // The year is computed as in the October test, for example 30/11/2356 with a suffix of
        // 123456.
        importarEventosCriandoFolha(rui, DIA.parse("30/11/" + (2100 + marca % 800)));
        answer("Não existe abertura de período da folha de pagamento para o período.", JOptionPane.OK_OPTION);

        // Rui still has no payroll after the refusal.
        assertEquals(0, CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(MovimentoFolha.class), "colaborador", rui, 0, "identificador", true).size());
    }

    /**
     * Types the identifier as plain digits, then fires focus lost so the search panel loads the
     * record as when the user leaves the field.
     */
    private static void informar(SearchEntityFrame pesquisa, Long identificador) {
        pesquisa.getTxtIdentificadorCodigo().setText(String.valueOf(identificador));
        pesquisa.focusLost(new FocusEvent(pesquisa.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
    }

    /**
     * A health plan of an agreement is saved from its screen (its description in capitals); its
     * table of values for 2027 is saved with two age bands (up to 18: 150.00; up to 59: 420.50),
     * numbered 1 and 2 in their order.
     */
    @Test
    void planoDeSaudeComTabelaDeValoresPorIdade() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        ConvenioPlanoSaude novoConvenio = new ConvenioPlanoSaude();
        novoConvenio.setDescricao("Operadora saude " + marca);
        // The ANS code is the run's suffix as text.
        novoConvenio.setCodigoANS(String.valueOf(marca));
        ConvenioPlanoSaude convenio = TelaCadastro.salvar(novoConvenio);

        CadastroPlanoSaudeFrame plano = (CadastroPlanoSaudeFrame) openScreen(CadastroPlanoSaudeFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // The agreement is set through its search panel by identifier, on the event thread.
        SearchEntityFrame pnlConvenio = field(plano, "pnlConvenio");
        onEdt(() -> {
            try {
                ((ContatoTextField) field(plano, "txtDescricao")).setText("Plano enfermaria " + marca);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            informar(pnlConvenio, convenio.getIdentificador());
        });
        // Confirms the agreement was found before saving; the messages are shown otherwise.
        assertEquals(convenio, pnlConvenio.getCurrentObject(), () -> "agreement not found: " + otherMessages);
        salvarTela();
        // The plans of this run's agreement are looked up; only the one saved here is expected.
        List<CadastroPlanoSaude> planos = (List<CadastroPlanoSaude>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(CadastroPlanoSaude.class), "convenio", convenio, 0, "identificador", true);
        assertEquals(1, planos.size());
        CadastroPlanoSaude salvo = planos.get(0);
        // The description typed as Plano enfermaria is stored in capitals.
        assertEquals("PLANO ENFERMARIA " + marca, salvo.getDescricao());

        TabelaValoresPlanoSaudeFrame tabela = (TabelaValoresPlanoSaudeFrame) openScreen(TabelaValoresPlanoSaudeFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        SearchEntityFrame pnlPlano = field(tabela, "pnlCadastroPlano");
        ContatoTable itens = field(tabela, "tblItensValores");
        onEdt(() -> {
            try {
                ((ContatoTextField) field(tabela, "txtDescricao")).setText("Valores 2027 " + marca);
                ((ContatoDateTextField) field(tabela, "txtDataInicio")).setCurrentDate(DIA.parse("01/01/2027"));
                ((ContatoDateTextField) field(tabela, "txtDataFinal")).setCurrentDate(DIA.parse("31/12/2027"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            informar(pnlPlano, salvo.getIdentificador());
            // Two clicks on Adicionar give two empty rows, filled below by row and column.
            button((Container) tabela, "Adicionar").doClick();
            button((Container) tabela, "Adicionar").doClick();
            // Column 1 takes the age limit as a Long and column 2 the value: row 0 is 18 and
            // 150.00, row 1 is 59 and 420.50.
            itens.getModel().setValueAt(18L, 0, 1);
            itens.getModel().setValueAt(150.0, 0, 2);
            itens.getModel().setValueAt(59L, 1, 1);
            itens.getModel().setValueAt(420.5, 1, 2);
        });
        // Confirms the plan was found before saving.
        assertEquals(salvo, pnlPlano.getCurrentObject(), () -> "plan not found: " + otherMessages);
        salvarTela();
        TabelaValoresPlanoSaude guardada = (TabelaValoresPlanoSaude) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(TabelaValoresPlanoSaude.class), "cadastroPlanoSaude", salvo, 0, "identificador", true)
                .iterator().next();
        assertEquals("31/12/2027", DIA.format(guardada.getDataFinal()));
        // Bands are read ordered by indice, so the first is the band added first.
        List<ItemValoresPlanoSaude> faixas = (List<ItemValoresPlanoSaude>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(ItemValoresPlanoSaude.class), "tabelaValores", guardada, 0, "indice", true);
        assertEquals(2, faixas.size());
        // Indices start at 1 and follow the order of the rows: 1 for up to 18, 2 for up to 59.
        assertEquals((short) 1, faixas.get(0).getIndice());
        assertEquals(Long.valueOf(18), faixas.get(0).getLimiteIdade());
        assertEquals(150.0, faixas.get(0).getValor());
        assertEquals((short) 2, faixas.get(1).getIndice());
        assertEquals(420.5, faixas.get(1).getValor());
    }

    /**
     * A table of values with no health plan is refused with the screen's message.
     */
    @Test
    void tabelaDeValoresSemPlanoRecusada() throws Exception {
        main = loggedIn();
        TabelaValoresPlanoSaudeFrame tabela = (TabelaValoresPlanoSaudeFrame) openScreen(TabelaValoresPlanoSaudeFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoTextField) field(tabela, "txtDescricao")).setText("Sem plano");
                ((ContatoDateTextField) field(tabela, "txtDataInicio")).setCurrentDate(DIA.parse("01/01/2027"));
                ((ContatoDateTextField) field(tabela, "txtDataFinal")).setCurrentDate(DIA.parse("31/12/2027"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The table has a description and dates but no plan, so saving must be refused.
        toolbar("Salvar");
        // The refusal message names an agreement, though the field left empty is the plan's search
        // panel.
        answer("Informe um convenio para a Tabela", JOptionPane.OK_OPTION);
        // After the refusal the panel stays in insert mode, state 2.
        assertEquals(2, main.getBodyPanel().getCurrentState());
        // The table is cancelled and the confirmation answered, so the panel returns to state 0
        // and no unsaved table is left open.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new table to be dropped");
    }
}
