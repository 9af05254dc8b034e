/*
 * Builds every record a benefit file needs with TelaCadastro.salvar, then works the two file
 * screens through their buttons and menus and reads back both the saved record and the written
 * file. Each test first shows that Buscar Beneficios is refused without a period, then fills the
 * screen, searches and gets the record saved: by Salvar in the transport voucher test, by the
 * search itself in the meal voucher test. gerarArquivo then uses opcao to reach the Gerar Arquivo
 * menu item, answers the file chooser with a new temporary file and returns its lines for the
 * fixed-width checks. otherMessages is counted before each action, so only messages raised after
 * it are looked at.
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
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CadastroLinhaTransporte;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.FechamentoBeneficioVA;
import com.touchcomp.basementor.model.vo.FechamentoBeneficioVT;
import com.touchcomp.basementor.model.vo.FechamentoColaboradorVT;
import com.touchcomp.basementor.model.vo.FechamentoVAColaborador;
import com.touchcomp.basementor.model.vo.FornecedoraTicketAlimentacao;
import com.touchcomp.basementor.model.vo.GeracaoArquivoVA;
import com.touchcomp.basementor.model.vo.GeracaoArquivoVT;
import com.touchcomp.basementor.model.vo.ImportacaoArquivoValeTransporte;
import com.touchcomp.basementor.model.vo.ItemLinhaTransporteColaborador;
import com.touchcomp.basementor.model.vo.LinhaTransporteColaborador;
import com.touchcomp.basementor.model.vo.LinhaTransporteFechamento;
import com.touchcomp.basementor.model.vo.OperadoraLinhaTransporte;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Benefit files from the menu: the transport voucher credit file of the voucher closings of a
 * month for one operator, and the meal voucher order file of a supplier.
 */
@Order(30)
class RhBeneficiosArquivosProcessTest {

    /**
     * Used both to build the dates of the fixtures and the period typed on the screens.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Opens the Opções menu of the toolbar and clicks the item whose text equals texto exactly; it
     * waits until the popup is on the menu selection path, because the menu appears some time
     * after the click.
     */
    private static void opcao(String texto) throws Exception {
        // a menu of the options of a screen closed before may still be on the selected path
        onEdt(() -> javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath());
        toolbar("Opções");
        // A one-slot array, so the lambda passed to waitUntil can hand the found item back.
        JMenuItem[] item = new JMenuItem[1];
        waitUntil(() -> {
            // Each popup on the selected path overwrites item[0], so the item used is what the
            // last JPopupMenu of the path yields; the poll repeats until that is a match.
            for (javax.swing.MenuElement m : javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()) {
                if (m instanceof JPopupMenu) {
                    item[0] = find((JPopupMenu) m, JMenuItem.class, i -> texto.equals(i.getText()));
                }
            }
            return item[0] != null;
        }, "the option " + texto);
        click(item[0]);
    }

    /**
     * Gerar Arquivo of the record on screen, into a new file: its lines.
     */
    private static List<String> gerarArquivo() throws Exception {
        // A fresh temporary directory for each call, so the fixed name BENEFICIO.txt never meets a
        // file left by an earlier run.
        File arquivo = new File(Files.createTempDirectory("beneficio").toFile(), "BENEFICIO.txt");
        // Messages already in otherMessages are skipped below, so an old success message cannot
        // end the wait.
        int avisos = otherMessages.size();
        opcao("Gerar Arquivo");
        JFileChooser[] escolha = new JFileChooser[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                // The null check keeps the first chooser found, even if other dialogs are showing.
                if (w instanceof JDialog && w.isShowing() && escolha[0] == null) {
                    escolha[0] = find((JDialog) w, JFileChooser.class, f -> true);
                }
            }
            return escolha[0] != null;
        }, "the file chooser");
        // The file is chosen and approved on the event thread, as Swing components expect.
        onEdt(() -> {
            escolha[0].setSelectedFile(arquivo);
            escolha[0].approveSelection();
        });
        // The wait ends on the success message or on any message dialog; the assertion that
        // follows tells the two apart and reports the collected messages on a refusal.
        waitUntil(() -> otherMessages.stream().skip(avisos).anyMatch(m -> m.contains("ARQUIVO GERADO COM SUCESSO")) || messageDialog() != null, "the file");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // Read as ISO-8859-1, one byte per character, so the fixed column widths checked by the
        // tests stay as written.
        return Files.readAllLines(arquivo.toPath(), StandardCharsets.ISO_8859_1);
    }

    /**
     * The voucher file of July for an operator (Buscar Beneficios, then Gerar Arquivo): the
     * closing line of the month on a line of that operator becomes a benefit with the
     * collaborator's registration, name and value, saved with the record; the file has its line
     * and a trailer with the count and total. Without the period the search is refused.
     */
    @Test
    void arquivoValeTransporteDaOperadora() throws Exception {
        MainFrame main = loggedIn();
        // A suffix from the clock that keeps the names and the registration of this run apart from
        // records left by earlier runs.
        long marca = System.nanoTime() % 1000000;
        Pessoa pessoaOperadora = new Pessoa();
        pessoaOperadora.setNome("Operadora VT " + marca);
        pessoaOperadora = TelaCadastro.salvar(pessoaOperadora);
        OperadoraLinhaTransporte operadora = new OperadoraLinhaTransporte();
        operadora.setPessoa(pessoaOperadora);
        operadora.setEmpresa(StaticObjects.getLogedEmpresa());
        operadora = TelaCadastro.salvar(operadora);
        // The line belongs to the operator made above, so a search by that operator can reach it
        // through the item and the closing.
        CadastroLinhaTransporte linha = new CadastroLinhaTransporte();
        linha.setDescricao("Linha VT " + marca);
        linha.setOperadoraLinha(operadora);
        linha.setEmpresa(StaticObjects.getLogedEmpresa());
        linha.setAtiva((short) 1);
        linha.setTarifa(5.0);
        linha = TelaCadastro.salvar(linha);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Usuario Vale " + marca);
        Colaborador c = new Colaborador();
        c.setPessoa(TelaCadastro.salvar(pessoa));
        c.setNumeroRegistro("V" + marca);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setDataAdmissao(DIA.parse("01/02/2024"));
        c = TelaCadastro.salvar(c);
        LinhaTransporteColaborador cadastro = new LinhaTransporteColaborador();
        cadastro.setColaborador(c);
        cadastro = TelaCadastro.salvar(cadastro);
        // The link between the collaborator and the line; the closing below points at this item,
        // not at the line itself.
        ItemLinhaTransporteColaborador item = new ItemLinhaTransporteColaborador();
        item.setLinhaTransporte(linha);
        item.setParamLinhaTrans(cadastro);
        item.setAtiva((short) 1);
        item.setQtdadeDiaria(2);
        item = TelaCadastro.salvar(item);
        // A closing for all of July 2042; the period typed on the screen later is 01/07/2042,
        // inside it.
        FechamentoBeneficioVT fechamento = new FechamentoBeneficioVT();
        fechamento.setEmpresa(StaticObjects.getLogedEmpresa());
        fechamento.setPeriodoInicioApuracao(DIA.parse("01/07/2042"));
        fechamento.setPeriodoFinalApuracao(DIA.parse("31/07/2042"));
        fechamento = TelaCadastro.salvar(fechamento);
        FechamentoColaboradorVT doColaborador = new FechamentoColaboradorVT();
        doColaborador.setFechamentoBeneficioVT(fechamento);
        doColaborador.setColaborador(c);
        // The closed line is never saved on its own: it is added to the collaborator's closing
        // list and stored only through the save of doColaborador.
        LinhaTransporteFechamento fechada = new LinhaTransporteFechamento();
        fechada.setFechamentoColaboradorVT(doColaborador);
        fechada.setItemLinha(item);
        fechada.setValorTotal(123.45);
        doColaborador.getLinhas().add(fechada);
        TelaCadastro.salvar(doColaborador);
        // This record joins the operator person to a supplier entry, and it is what the screen's
        // supplier combo must be set to.
        ImportacaoArquivoValeTransporte fornecedora = new ImportacaoArquivoValeTransporte();
        fornecedora.setDescricao("Fornecedora" + marca);
        fornecedora.setOperadora(pessoaOperadora);
        fornecedora.setEmpresa(StaticObjects.getLogedEmpresa());
        ImportacaoArquivoValeTransporte importacao = TelaCadastro.salvar(fornecedora);

        BasePanel tela = (BasePanel) UiTestSupport.openScreen("mentor.gui.frame.rh.colaborador.beneficios.GeracaoArquivoVtFrame");
        toolbar("Novo");
        // State 2 of the body panel is awaited as insert mode before any button of the record is
        // used.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        click(button(tela, "Buscar Beneficios"));
        // The first search is made with no period and must be refused with this message.
        answer("Informe o Periodo", JOptionPane.OK_OPTION);
        preencher(() -> {
            ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(DIA.parse("01/07/2042"));
            ((JComboBox) field(tela, "cmbFornecedor")).setSelectedItem(importacao);
        });
        click(button(tela, "Buscar Beneficios"));
        ContatoTable beneficios = field(tela, "tblBeneficios");
        // Waits for rows or a dialog; if a dialog opened, the test fails with what answer returns
        // for it, after dismissing it with OK.
        waitUntil(() -> beneficios.getRowCount() > 0 || messageDialog() != null, "the benefits of the month");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // Only the closing of this run's collaborator matches the operator and the month, so
        // exactly one benefit row is expected.
        assertEquals(1, beneficios.getRowCount());
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // Saving counts as finished when the panel is back in state 0 and no save is running, or
        // when a dialog or a new message appears, which the check below treats as a refusal.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the record saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The identifier is taken from the screen's object before the session is cleared, so the
        // record can be loaded again by key.
        Long id = ((GeracaoArquivoVT) tela.getCurrentObject()).getIdentificador();
        // The session is cleared so the lookup below is not answered with the object already held,
        // and the saved benefits come from the database.
        CoreBdUtil.getInstance().getSession().clear();
        GeracaoArquivoVT salvo = (GeracaoArquivoVT) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOGeracaoArquivoVT(), id);
        assertEquals(1, salvo.getBeneficios().size());
        assertEquals("V" + marca, salvo.getBeneficios().get(0).getNumeroRegistro());
        // The benefit takes its value from the closed line's 123.45.
        assertEquals(123.45, salvo.getBeneficios().get(0).getValorTransporte());

        List<String> linhas = gerarArquivo();
        assertEquals(2, linhas.size(), linhas::toString);
        // A registration such as V12345 fills 10 columns, left aligned; the name in capitals fills
        // 50; 7 blanks follow; then 123.45 as cents, 12345, zero-padded to 12 digits:
        // 000000012345.
        assertEquals(String.format("%-10s%-50s%7s%s", "V" + marca, "USUARIO VALE " + marca, "", "000000012345"), linhas.get(0));
        // The trailer begins with 9 and carries the count of detail lines, 1, and the total 123.45
        // as cents, each zero-padded.
        assertEquals("9000001000000000012345", linhas.get(1));
        // The screen is closed on the event thread so the next test starts without it.
        onEdt(main::closeScreen);
    }

    /**
     * The meal voucher order file of July for a supplier (Buscar Beneficios, then Gerar Arquivo):
     * the collaborator's closing of the month with that supplier becomes a benefit and the record
     * saves itself; the file has its line (CPF, name, birth date, registration, kind, value) and a
     * trailer with the count and total. Without the period the search is refused.
     */
    @Test
    void arquivoValeAlimentacaoDaFornecedora() throws Exception {
        MainFrame main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        FornecedoraTicketAlimentacao nova = new FornecedoraTicketAlimentacao();
        nova.setDescricao("Ticket " + marca);
        nova.setAtivo((short) 1);
        nova.setEmpresa(StaticObjects.getLogedEmpresa());
        FornecedoraTicketAlimentacao fornecedora = TelaCadastro.salvar(nova);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Usuario Ticket " + marca);
        Complemento complemento = new Complemento();
        // This 11-digit number stored as cnpj is the one expected in the detail line of the file.
        complemento.setCnpj("52998224725");
        complemento.setDataNascimento(DIA.parse("20/04/1950"));
        pessoa.setComplemento(complemento);
        Colaborador c = new Colaborador();
        c.setPessoa(TelaCadastro.salvar(pessoa));
        c.setNumeroRegistro("A" + marca);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setDataAdmissao(DIA.parse("01/02/2024"));
        c = TelaCadastro.salvar(c);
        FechamentoBeneficioVA fechamento = new FechamentoBeneficioVA();
        fechamento.setEmpresa(StaticObjects.getLogedEmpresa());
        fechamento.setPeriodoInicialApuracao(DIA.parse("01/07/2043"));
        fechamento.setPeriodoFinalApuracao(DIA.parse("31/07/2043"));
        fechamento = TelaCadastro.salvar(fechamento);
        FechamentoVAColaborador doColaborador = new FechamentoVAColaborador();
        doColaborador.setFechamentoVA(fechamento);
        doColaborador.setColaborador(c);
        doColaborador.setFornecedorTicket(fornecedora);
        // The kind of ticket set here is compared with the kind column of the detail line.
        doColaborador.setTipoTicket((short) 1);
        doColaborador.setValorTotal(250.0);
        TelaCadastro.salvar(doColaborador);

        BasePanel tela = (BasePanel) UiTestSupport.openScreen("mentor.gui.frame.rh.colaborador.beneficios.GeracaoArquivoBeneficioFrame");
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        click(button(tela, "Buscar Beneficios"));
        // The first search, with no period, must be refused with this message.
        answer("Periodo é obrigatorio para a Busca", JOptionPane.OK_OPTION);
        // Period, schedule date, the two radio choices, agreement number and supplier are all set
        // in one filling step before the second search.
        preencher(() -> {
            ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(DIA.parse("01/07/2043"));
            ((ContatoDateTextField) field(tela, "txtDataAgendamento")).setCurrentDate(DIA.parse("05/08/2043"));
            ((ContatoRadioButton) field(tela, "rdbGrupo1")).setSelected(true);
            ((ContatoRadioButton) field(tela, "rdbValeAlimentacao")).setSelected(true);
            ((ContatoTextField) field(tela, "txtNumeroConvenio")).setText("CONV" + marca);
            ((JComboBox) field(tela, "cmbFornecedor")).setSelectedItem(fornecedora);
        });
        // Messages are counted before the search because this search also saves the record, and a
        // new message ends the wait below.
        int avisos = otherMessages.size();
        click(button(tela, "Buscar Beneficios"));
        // Unlike the transport voucher screen, no Salvar is pressed: the wait is for the panel to
        // leave insert mode after the search.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the benefits found and saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        GeracaoArquivoVA salvo = (GeracaoArquivoVA) tela.getCurrentObject();
        // The session is cleared so the benefits are loaded again from the database rather than
        // taken from objects already held.
        CoreBdUtil.getInstance().getSession().clear();
        salvo = (GeracaoArquivoVA) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOGeracaoArquivoVA(), salvo.getIdentificador());
        assertEquals(1, salvo.getBeneficios().size());
        assertEquals(c.getIdentificador(), salvo.getBeneficios().get(0).getFechamento().getColaborador().getIdentificador());
        // The stored file kind is 1 for the radio choices made above.
        assertEquals((short) 1, salvo.getTipoArquivo());

        List<String> linhas = gerarArquivo();
        assertEquals(3, linhas.size(), linhas::toString);
        assertTrue(linhas.get(0).startsWith("0"), linhas.get(0));
        // The header ends with the agreement number padded to 20 columns and the schedule date
        // 05/08/2043, written as 05082043, followed by 11.
        assertTrue(linhas.get(0).endsWith(String.format("%-20s", "CONV" + marca) + "0508204311"), linhas.get(0));
        // The detail line: 1, the number from the complement, the name in capitals padded to 50,
        // birth date 20/04/1950 as 20041950, the registration padded to 10, 10 blanks, the kind 1,
        // and 250.00 as cents, 25000, zero-padded to 12 digits.
        assertEquals("1" + "52998224725" + String.format("%-50s", "USUARIO TICKET " + marca) + "20041950"
                + String.format("%-10s", "A" + marca) + " ".repeat(10) + "1" + "000000025000", linhas.get(1));
        // The trailer again holds one line and the total 250.00 as cents.
        assertEquals("9000001000000000025000", linhas.get(2));
        onEdt(main::closeScreen);
    }
}
