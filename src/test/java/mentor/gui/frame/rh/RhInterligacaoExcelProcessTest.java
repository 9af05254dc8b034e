/*
 * Drives the screen that links spreadsheet entries to payroll, end to end against the database.
 * The test registers a collaborator, a calculation type with an open period far ahead, an event
 * and the collaborator's payroll, then writes an .xls file with Apache POI. interligar puts the
 * screen in insert mode, fills the link and presses the entries button. abrir then answers the
 * file chooser that follows, and valores re-reads the stored payroll to list what was posted on
 * the event. Feedback is read from the captured otherMessages list, indexed from its size taken
 * before each run.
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

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.LancamentoExcelFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.StatusFolha;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.movimentofolha.InterligacaoLancamentosExcelFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Payroll entries read from a spreadsheet: each registration's value posted on the event in the
 * collaborator's payroll of the period.
 */
@Order(30)
class RhInterligacaoExcelProcessTest {

    /**
     * Parses the day-level dates of this test; parsed without a time part, they fall at midnight.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Set by loggedIn at the start of the test; toolbar reads its toolbar panel, so it must be set
     * before any toolbar click.
     */
    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /** Waits for the file chooser and gives it the file. */
    private static void abrir(File arquivo) throws Exception {
        // One-slot array so the polling lambda can keep the chooser it finds, since the lambda
        // cannot assign a local.
        JFileChooser[] escolha = new JFileChooser[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                // Only showing dialogs are searched, and the null check keeps the first chooser
                // found, so later windows in the same pass cannot replace it.
                if (w instanceof JDialog && w.isShowing() && escolha[0] == null) {
                    escolha[0] = find((JDialog) w, JFileChooser.class, f -> true);
                }
            }
            return escolha[0] != null;
        }, "the file chooser");
        // Selection and approval run on the event thread, and the chooser closes as if its approve
        // button were pressed.
        onEdt(() -> {
            escolha[0].setSelectedFile(arquivo);
            escolha[0].approveSelection();
        });
    }

    /** A new link of the period and event, reading from line 2, column 1, by value. */
    private void interligar(InterligacaoLancamentosExcelFrame tela, AberturaPeriodo periodo, Evento evento, boolean compoe, File planilha) throws Exception {
        toolbar("Novo");
        // Fields are written only once the state reaches 2, which the test waits on as insert
        // mode.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // Field writes go through the event thread; checked exceptions from the lookups are
        // rewrapped because the lambda cannot throw them.
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicio")).setCurrentDate(periodo.getDataInicio());
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(periodo.getDataFinal());
                ((ContatoIntegerTextField) field(tela, "txtColuna")).setInteger(1);
                ((ContatoIntegerTextField) field(tela, "txtLinha")).setInteger(2);
                ((ContatoTextField) field(tela, "txtEvento")).setText(String.valueOf(evento.getCodigo()));
                ((ContatoRadioButton) field(tela, "rdbValor")).setSelected(true);
                ((ContatoCheckBox) field(tela, "chkCompoeValor")).setSelected(compoe);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Pressing this starts the import. The file chooser comes next, or first a question when
        // the period is already linked.
        click((ContatoButton) field(tela, "btnLancamentos"));
    }

    /**
     * Collects the values of the payroll items on the given calculation event, in the order the
     * stored payroll returns them; an empty list means nothing was posted.
     */
    private static List<Double> valores(MovimentoFolha folha, TipoCalculoEvento tipo) throws Exception {
        // Reads the payroll again by primary key, so the values come from the database and not
        // from the object saved before the screen ran.
        MovimentoFolha lida = (MovimentoFolha) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(MovimentoFolha.class), folha.getIdentificador());
        List<Double> valores = new ArrayList<>();
        for (ItemMovimentoFolha i : lida.getItensMovimentoFolha()) {
            // Items with no collaborator event are skipped before the comparison, which would
            // otherwise dereference null.
            if (i.getEventoColaborador() != null && tipo.equals(i.getEventoColaborador().getTipoCalculoEvento())) {
                valores.add(i.getValor());
            }
        }
        return valores;
    }

    /**
     * The sheet's value of the collaborator (its registration in the first column, the value two
     * columns right, "0" closing the list) is posted on the event in their payroll, and the link
     * saved; linking the same period and event again asks first and, composing, adds the value.
     */
    @Test
    void lancamentosDaPlanilhaNaFolhaDoPeriodo() throws Exception {
        main = loggedIn();
        // Per-run suffix that keeps names, the registration and the event code apart between runs.
        // For example, 123457 gives registration X123457 and event code 7923457.
        long marca = System.nanoTime() % 1000000;
        CentroCusto cc = new CentroCusto();
        // Nine-digit cost-center code from the clock, zero-padded: a remainder of 4567 becomes
        // 000004567.
        cc.setCodigo(String.format("%09d", System.nanoTime() % 1000000000L));
        cc.setNome("Excel " + marca);
        cc.setEmpresa(StaticObjects.getLogedEmpresa());
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Fabio Excel " + marca);
        Colaborador c = new Colaborador();
        c.setPessoa(TelaCadastro.salvar(pessoa));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        // The spreadsheet row carries this registration in its first cell; the screen finds the
        // collaborator by it.
        c.setNumeroRegistro("X" + marca);
        c.setCentroCusto(TelaCadastro.salvar(cc));
        Colaborador fabio = TelaCadastro.salvar(c);
        TipoCalculo mensal = new TipoCalculo();
        mensal.setDescricao("Folha excel " + marca);
        mensal.setTipoFolha((short) 6);
        mensal = TelaCadastro.salvar(mensal);
        // a month of its own, far ahead, so that no period of other tests covers it
        Date inicio = DIA.parse(String.format("01/%02d/%d", 1 + marca % 12, 2300 + marca % 600));
        AberturaPeriodo aberta = new AberturaPeriodo();
        aberta.setTipoCalculo(mensal);
        aberta.setDataInicio(inicio);
        // The period ends 27 days and is paid 32 days after its start, both counted in
        // milliseconds from the start's midnight.
        aberta.setDataFinal(new Date(inicio.getTime() + 27 * 86_400_000L));
        aberta.setDataPagamento(new Date(inicio.getTime() + 32 * 86_400_000L));
        AberturaPeriodo periodo = TelaCadastro.salvar(aberta);
        Evento e = new Evento();
        e.setCodigo(7800000 + marca);
        e.setDescricao("Comissao excel " + marca);
        e.setTipoEvento((short) 1);
        TipoCalculoEvento t = new TipoCalculoEvento();
        t.setEvento(TelaCadastro.salvar(e));
        t.setTipoCalculo(mensal);
        TipoCalculoEvento comissao = TelaCadastro.salvar(t);
        StatusFolha status = new StatusFolha();
        status.setCodigo((short) 6);
        MovimentoFolha f = new MovimentoFolha();
        f.setAberturaPeriodo(periodo);
        f.setColaborador(fabio);
        f.setEmpresa(StaticObjects.getLogedEmpresa());
        f.setStatusFolha(TelaCadastro.salvar(status));
        f.setFinalizado((short) 0);
        MovimentoFolha folha = TelaCadastro.salvar(f);

        // A fresh temporary directory holds the file under a fixed .xls name, the HSSF format the
        // workbook below writes.
        File planilha = new File(Files.createTempDirectory("interligacao").toFile(), "lancamentos.xls");
        // Workbook and stream both close at the end of the block, after write has sent the sheet
        // to the file.
        try (HSSFWorkbook livro = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(planilha)) {
            HSSFSheet folhaPlanilha = livro.createSheet("Lancamentos");
            folhaPlanilha.createRow(0).createCell(0).setCellValue("Registro");
            HSSFRow linha = folhaPlanilha.createRow(1);
            // Data row: the registration, a name, the value 120.5 two cells right of the
            // registration, then 0.0.
            linha.createCell(0).setCellValue("X" + marca);
            linha.createCell(1).setCellValue("Fabio");
            linha.createCell(2).setCellValue(120.5);
            linha.createCell(3).setCellValue(0.0);
            // A first cell of "0" ends the list, so reading stops at this row.
            folhaPlanilha.createRow(2).createCell(0).setCellValue("0");
            livro.write(out);
        }

        InterligacaoLancamentosExcelFrame tela = (InterligacaoLancamentosExcelFrame) openScreen(InterligacaoLancamentosExcelFrame.class.getName());
        // Messages from this run start at index antes, so get(antes) below is the first new one.
        int antes = otherMessages.size();
        interligar(tela, periodo, comissao.getEvento(), false, planilha);
        abrir(planilha);
        // The wait ends on a new message or an error dialog. If a dialog opened, the next
        // assertion fails and shows the messages collected.
        waitUntil(() -> otherMessages.size() > antes || messageDialog() != null, "the entries");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals("Lançamentos criados com sucesso!", otherMessages.get(antes));
        assertEquals(List.of(120.5), valores(folha, comissao));
        // After posting, the screen saves the link itself; the wait ends when it is back in state
        // 0 and nothing is saving.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the link to be saved");
        // Looks links up by the event code as text, ordered by identifier. The code belongs to
        // this run only, so exactly one saved link is expected.
        List<LancamentoExcelFolha> salvos = (List<LancamentoExcelFolha>) CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(LancamentoExcelFolha.class), "codigoEvento", String.valueOf(comissao.getEvento().getCodigo()), 0, "identificador", true);
        assertEquals(1, salvos.size());

        int depois = otherMessages.size();
        // Same period and event, now with the compose box ticked.
        interligar(tela, periodo, comissao.getEvento(), true, planilha);
        // Linking a period that already has entries asks first, and a yes lets the import go on to
        // the chooser.
        answer("Já Existem Lancamentos para este Periodo!", JOptionPane.YES_OPTION);
        abrir(planilha);
        waitUntil(() -> otherMessages.size() > depois || messageDialog() != null, "the entries composed");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // Composing adds to the item already there instead of creating a second one: 120.5 + 120.5
        // = 241.0, in a single-value list.
        assertEquals(List.of(241.0), valores(folha, comissao));
    }
}
