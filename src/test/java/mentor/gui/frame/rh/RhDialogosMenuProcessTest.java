/*
 * Opens the vacation-notice dialog straight from UiTestSupport, with no screen behind it, and
 * checks both its refusals and the printed notice. The test prepares a vacation setting for 39
 * weekly hours. It also prepares a worker from RhDialogosFolhaProcessTest.trabalhador switched to
 * 39 hours, and a 30-day vacation type. It then adds the worker through the collaborator search,
 * edits his row and prints to the viewer, which closes the dialog. A second dialog, opened
 * afterwards, checks the refusal with no collaborator chosen.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.showing;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.DiasGozoFerias;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.TipoFerias;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.ferias.relatorios.AvisoFeriasRelatorioIndividual;
import mentor.service.StaticObjects;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Dialogs of the HR menu that open without a screen behind them: the vacation notice printed for
 * the collaborators chosen for a period ({@link AvisoFeriasRelatorioIndividual}).
 */
@Order(30)
class RhDialogosMenuProcessTest {

    /**
     * Parses the dates typed into the dialog as day/month/year.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Adicionar with no period asks for it; the collaborator found for July 2031 lists, and with his start of leave (05/07/2031) and a
     * 30-day vacation type the notice shows his name, leave 05/07/2031 to 03/08/2031, return
     * 04/08/2031, and the dialog closes; opened again with no collaborator, OK asks for one.
     */
    @Test
    void imprimeAvisoDeFeriasDoColaboradorEscolhido() throws Exception {
        UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        // 39 weekly hours, parametrized with 30 days of right (found, or made on the first run)
        if (CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(DiasGozoFerias.class), "jornadaTrabalho", 39.0, 0, "identificador", true).isEmpty()) {
            DiasGozoFerias dias = new DiasGozoFerias();
            dias.setEmpresa(StaticObjects.getLogedEmpresa());
            dias.setDataCadastro(new Date());
            dias.setJornadaTrabalho(39.0);
            dias.setDiasDireitoFerias(30.0);
            TelaCadastro.salvar(dias);
        }
        Colaborador novo = RhDialogosFolhaProcessTest.trabalhador("AVISO FERIAS " + m);
        // trabalhador saves 44 weekly hours; the worker is set to 39 and saved again to match the
        // setting above.
        novo.setJornadaSemanal(39);
        Colaborador colaborador = TelaCadastro.salvar(novo);
        TipoFerias trinta = new TipoFerias();
        trinta.setDescricao("Trinta dias aviso " + m);
        trinta.setNrDiasGozoFerias(30);
        trinta.setNrDiasAbonoPecuniario(0);
        trinta.setEmpresa(StaticObjects.getLogedEmpresa());
        TipoFerias tipo = TelaCadastro.salvar(trinta);

        AvisoFeriasRelatorioIndividual dialogo = UiTestSupport.openDialog(AvisoFeriasRelatorioIndividual.class);
        try {
            PrintReportPanel impressao = field(dialogo, "printReportPanel1");
            click(button(dialogo.getContentPane(), "Adicionar"));
            // Adicionar with the period still blank must raise this message.
            answer("Informe o Periodo.", JOptionPane.OK_OPTION);

            // setPeriod takes a whole date; 01/07/2031 stands for July 2031.
            TelaCadastro.preencher(() -> ((ContatoPeriodTextField) field(dialogo, "txtPeriodo")).setPeriod(DIA.parse("01/07/2031")));
            click(button(dialogo.getContentPane(), "Adicionar"));
            waitUntil(() -> showing(FinderFrame.class) != null, "the search of collaborators");
            FinderFrame pesquisa = showing(FinderFrame.class);
            // The finder is set to search by the field numeroRegistro with the worker's number;
            // the predicates accept any combo box and text field of that type.
            onEdt(() -> {
                find(pesquisa, ContatoComboBox.class, c -> true).setSelectedItem("numeroRegistro");
                find(pesquisa, ContatoTextField.class, t -> true).setText(colaborador.getNumeroRegistro());
            });
            click(button(pesquisa.getContentPane(), "Pesquisar"));
            // At least one row is awaited, as the number may match other collaborators too.
            waitUntil(() -> find(pesquisa, ContatoTable.class, t -> true).getRowCount() >= 1, "the collaborator in the search");
            ContatoTable achados = find(pesquisa, ContatoTable.class, t -> true);
            onEdt(() -> {
                List<?> linhas = achados.getObjects();
                // Selects the row whose object equals the collaborator; every row is checked, and
                // the last match is the one left selected.
                for (int i = 0; i < linhas.size(); i++) {
                    if (colaborador.equals(linhas.get(i))) {
                        achados.getSelectionModel().setSelectionInterval(i, i);
                    }
                }
            });
            // the search names the collaborator under Descrição
            String[] descricao = new String[1];
            onEdt(() -> {
                for (int i = 0; i < achados.getModel().getRowCount(); i++) {
                    // Column 0 holds the identifier and column 1 the description, read on the
                    // event thread into a one-slot array so the lambda can return it.
                    if (colaborador.getIdentificador().equals(achados.getModel().getValueAt(i, 0))) {
                        descricao[0] = String.valueOf(achados.getModel().getValueAt(i, 1));
                    }
                }
            });
            assertEquals("AVISO FERIAS " + m, descricao[0]);
            click(button(pesquisa.getContentPane(), "Confirmar"));
            ContatoTable tabela = field(dialogo, "tblFeriasColaborador");
            waitUntil(() -> tabela.getRowCount() == 1, "the collaborator listed");
            // Each row of the table is an Object[] whose first element is the vacation record
            // built for the chosen collaborator.
            FeriasColaborador ferias = (FeriasColaborador) ((Object[]) tabela.getObjects().get(0))[0];
            assertEquals(colaborador.getIdentificador(), ferias.getPeriodoAqFeriasColab().getColaborador().getIdentificador());

            // the user's edit of the row: start of leave, then the vacation type
            onEdt(() -> {
                // Column 5 takes the start of leave as text and column 6 the type. Thirty days
                // counted from 05/07/2031 as the first end on 03/08/2031, and the return is the
                // next day, 04/08/2031.
                tabela.getModel().setValueAt("05/07/2031", 0, 5);
                tabela.getModel().setValueAt(tipo, 0, 6);
            });
            // The texts of the printed pages are joined so each check below can match across
            // pages.
            List<String> textos = UiTestSupport.printToViewer(impressao, "the vacation notice");
            String tudo = String.join("\n", textos);
            assertTrue(tudo.contains("AVISO FERIAS " + m), tudo);
            assertTrue(tudo.contains("05/07/2031"), tudo);
            assertTrue(tudo.contains("03/08/2031"), tudo);
            assertTrue(tudo.contains("04/08/2031"), tudo);
            // Printing the notice closes the dialog.
            waitUntil(() -> !dialogo.isShowing(), "the dialog closed");
        } finally {
            // Disposed here only when it is still open, that is when the test stopped before
            // printing closed it.
            if (dialogo.isShowing()) {
                onEdt(dialogo::dispose);
            }
        }
        // the panel takes one click in 3 s: the refusal is asked of a dialog opened again
        AvisoFeriasRelatorioIndividual vazio = UiTestSupport.openDialog(AvisoFeriasRelatorioIndividual.class);
        try {
            // OK with no collaborator in the table must raise this message.
            click(((PrintReportPanel) field(vazio, "printReportPanel1")).getBtnOk());
            answer("Primeiro, selecione um Colaborador.", JOptionPane.OK_OPTION);
        } finally {
            onEdt(vazio::dispose);
        }
    }
}
