/*
 * Drives the Periodo Ferias screen from start to finish, using the UI helpers and data seeded
 * through the persistence layer. It first builds the INSS and IRRF tables of a chosen year, a
 * 44-hour rule, a 30-day vacation type, a vacation calculation type with two formula events, and
 * an employee whose model holds those events plus 1017. The collaborator button opens the chooser,
 * where the test edits the leave start and the type before Ok starts the calculation. The totals
 * shown on screen are checked, then the saved record is read back from the database and its items
 * are compared by event code. Last, the record is searched again and its receipt is printed and
 * scanned for the name and the period.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.showing;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.cadastros.TelaCadastro.texto;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.DiasGozoFerias;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;
import com.touchcomp.basementor.model.vo.PeriodoFerias;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoFerias;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.rh.ferias.EscolherColaboradorFeriasFrame;
import mentor.gui.frame.rh.ferias.PeriodoFeriasFrame;
import mentor.gui.frame.rh.ferias.relatorios.ReciboFeriasRelatorioIndividual;
import mentor.gui.frame.rh.tiposcalculo.TipoCalculoFrame;
import mentor.gui.frame.suprimentos.SuprimentosListagensProcessTest;
import mentor.gui.frame.suprimentos.SuprimentosRelatoriosIndividuaisProcessTest;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * A vacation computed on Periodo Ferias for the collaborator chosen in the finder and reviewed in
 * the chooser, saved, found again and its receipt printed.
 */
class RhPeriodoFeriasProcessTest {

    /**
     * One shared dd/MM/yyyy parser for every date the test sets or compares. SimpleDateFormat
     * keeps mutable state, so this suits only the one-step-at-a-time use made of it here.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Lia, 3,000.00, 44 weekly hours, admitted 01/03 two years before: 30 days from 05/07, paid on
     * 03/07. Vacation 3,000.00 / 30 x 30 = 3,000.00 and its third 1,000.00. INSS by bands on 4,000.00:
     * 1,600.00 x 7.5 % + 1,200.00 x 9 % + 1,200.00 x 12 % = 120.00 + 108.00 + 144.00 = 372.00; IRRF
     * base 4,000.00 - 372.00 = 3,628.00, band up to 4,000.00: 20 % less 530.00 = 195.60. Net
     * 4,000.00 - 567.60 = 3,432.40, in event 1017.
     */
    @Test
    void feriasDeTrintaDiasCalculadasSalvasEImpressas() throws Exception {
        MainFrame main = TelaCadastro.main();
        String m = marca();
        // Every date below hangs on this year. The tax tables are built for it so that the
        // vacation's INSS and IRRF read the bands traced in the Javadoc.
        int ano = RhMovimentosProcessTest.anoLivre();
        RhFolhaCalculoProcessTest.tabelaInss(ano);
        RhFolhaCalculoProcessTest.tabelaIrrf(ano);
        // 44 weekly hours, parametrized with 30 days of right (found, or made on the first run)
        if (CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(DiasGozoFerias.class), "jornadaTrabalho", 44.0, 0, "identificador", true).isEmpty()) {
            // Created only when the lookup above comes back empty, so later runs reuse the rule
            // made by the first one.
            DiasGozoFerias dias = new DiasGozoFerias();
            dias.setEmpresa(StaticObjects.getLogedEmpresa());
            dias.setDataCadastro(new Date());
            dias.setJornadaTrabalho(44.0);
            dias.setDiasDireitoFerias(30.0);
            salvar(dias);
        }
        TipoFerias trinta = new TipoFerias();
        trinta.setDescricao("Trinta dias periodo " + m);
        // Thirty days of leave and no sold days, so all 30 days are leave. This is what drives the
        // three thousand and the end date checked later.
        trinta.setNrDiasGozoFerias(30);
        trinta.setNrDiasAbonoPecuniario(0);
        trinta.setEmpresa(StaticObjects.getLogedEmpresa());
        TipoFerias tipo = salvar(trinta);

        // A new calculation type made through its own screen. rdbFerias marks it as a vacation
        // kind, and salva hands back its id, which the two events below are linked to.
        TipoCalculoFrame tipoTela = abrir(TipoCalculoFrame.class);
        novo();
        texto(tipoTela, "txtDescricao", "Ferias calculo " + m);
        preencher(() -> ((AbstractButton) field(tipoTela, "rdbFerias")).setSelected(true));
        Long kind = salva(tipoTela);
        fechar();
        // A per-run event code in which only the last 8 digits of the marker survive, shifted one
        // place left so that codigo + 1 stays free. For example, marker 1234567890123 gives
        // 67890123 × 10 = 678901230, and the third uses 678901231. parseLong requires marca() to
        // be all digits.
        long codigo = Long.parseLong(m) % 100000000 * 10;
        RhFolhaCalculoProcessTest.evento(codigo, "FERIAS GOZADAS " + m, true, "SALARIO / 30 * DIAS_GOZO", kind, true);
        // The same formula as the vacation event, divided by 3. With SALARIO 3000 and DIAS_GOZO 30
        // it yields the 1,000.00 expected later under codigo + 1.
        RhFolhaCalculoProcessTest.evento(codigo + 1, "TERCO FERIAS " + m, true, "SALARIO / 30 * DIAS_GOZO / 3", kind, true);
        // an employee (kind 0, as the vacation INSS reads it)
        Colaborador lia = RhFolhaCalculoProcessTest.colaborador("LIA FERIAS " + m, "F" + m, 3000.0, "01/03/" + (ano - 2),
                CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(TipoColaborador.class), 0L));
        // These three codes are the only events given to her model, which is why the screen must
        // list exactly 3 rows.
        RhFolhaCalculoProcessTest.eventosDoModelo(new long[]{codigo, codigo + 1, 1017L}, true, lia);

        PeriodoFeriasFrame tela = abrir(PeriodoFeriasFrame.class);
        try {
            novo();
            // Period and payment date are set together in one fill step. The period is what the
            // receipt later shows as 01/07.
            preencher(() -> {
                ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(DIA.parse("01/07/" + ano));
                ((ContatoDateTextField) field(tela, "txtDataPagamento")).setCurrentDate(DIA.parse("03/07/" + ano));
            });
            // Picks Lia in the finder opened by the add-collaborators button, by her id.
            pesquisarPorId(field(tela, "btnAdicionarColaboradores"), lia.getIdentificador());
            // Waits for either outcome, so that a refusal message fails the test at once instead
            // of running out the wait.
            waitUntil(() -> showing(EscolherColaboradorFeriasFrame.class) != null || messageDialog() != null, "the chooser of the vacations");
            if (messageDialog() != null) {
                // The message is closed with OK, and what answer returns becomes the failure text.
                fail(answer("", JOptionPane.OK_OPTION));
            }
            EscolherColaboradorFeriasFrame escolha = showing(EscolherColaboradorFeriasFrame.class);
            ContatoTable linhas = field(escolha, "tblFeriasColaborador");
            // Only Lia was added, so the chooser holds exactly one row.
            assertEquals(1, linhas.getRowCount());
            // the user's edit of the row: start of leave, then the vacation type
            onEdt(() -> {
                // Model indices, not view indices: column 5 takes the leave start and column 6
                // takes the saved vacation type object itself. The edit runs on the event thread
                // because it touches a Swing model.
                linhas.getModel().setValueAt("05/07/" + ano, 0, 5);
                linhas.getModel().setValueAt(tipo, 0, 6);
            });
            // Ok closes the chooser and makes the screen calculate, which fills tblEventos.
            click(button(escolha.getContentPane(), "Ok"));
            ContatoTable eventos = field(tela, "tblEventos");
            waitUntil(() -> eventos.getRowCount() > 0 || messageDialog() != null, "the vacation's events");
            if (messageDialog() != null) {
                fail(answer("", JOptionPane.OK_OPTION));
            }
            // The doubles are compared exactly, so the screen must already hold the values rounded
            // to cents.
            assertEquals(3, eventos.getRowCount());
            assertEquals(372.0, ((ContatoDoubleTextField) field(tela, "txtVrInss")).getDouble());
            assertEquals(195.6, ((ContatoDoubleTextField) field(tela, "txtVrIrrf")).getDouble());
            assertEquals(3432.4, ((ContatoDoubleTextField) field(tela, "txtVrLiquido")).getDouble());
            Long id = salva(tela);

            // Read from the database rather than from the screen, so the checks below cover what
            // was persisted.
            PeriodoFerias salvo = buscarNoBanco(PeriodoFerias.class, id);
            assertEquals(1, salvo.getFeriasColaborador().size());
            FeriasColaborador ferias = salvo.getFeriasColaborador().get(0);
            // The acquisition period gets an id on save, and it starts on the admission date,
            // 01/03 two years before.
            assertNotNull(ferias.getPeriodoAqFeriasColab().getIdentificador());
            assertEquals(lia, ferias.getPeriodoAqFeriasColab().getColaborador());
            assertEquals(DIA.parse("01/03/" + (ano - 2)), ferias.getPeriodoAqFeriasColab().getDataInicial());
            // Thirty days counted from 05/07 inclusive: 27 days in July (5 to 31) plus 3 in August
            // ends on 03/08.
            assertEquals(DIA.parse("03/08/" + ano), ferias.getDataGozoFinal());
            // Values keyed by event code. Comparing the whole map with Map.of fails on any missing
            // or extra code, as well as on a wrong value.
            Map<Long, Double> valores = new HashMap<>();
            for (ItemMovimentoFerias item : ferias.getItemMovimentoFerias()) {
                valores.put(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo(), item.getValor());
            }
            assertEquals(Map.of(codigo, 3000.0, codigo + 1, 1000.0, 1017L, 3432.4), valores);
            assertEquals(372.0, ferias.getVrInssFerias());
            assertEquals(195.6, ferias.getVrIrrfFerias());

            // Loading the saved record again must list its three events once more, so the screen
            // can rebuild them from stored data.
            buscar(tela, id);
            waitUntil(() -> eventos.getRowCount() == 3, "the events listed again");

            RelatoriosBaseFrame janela = SuprimentosRelatoriosIndividuaisProcessTest.imprimirRegistro(main, tela, id);
            try {
                // The first ReciboFeriasRelatorioIndividual in the report window (the predicate
                // accepts any), then its print panel.
                PrintReportPanel imprimir = field(find(janela, ReciboFeriasRelatorioIndividual.class, p -> true), "printReportPanel3");
                String texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(imprimir, "the vacation receipt"));
                assertTrue(texto.contains("LIA FERIAS " + m), texto);
                // the period of the record, under "Período"
                assertTrue(texto.contains("01/07/" + ano), texto);
            } finally {
                // Disposed on the event thread in finally, so the report window closes even when
                // an assertion above fails.
                onEdt(janela::dispose);
            }
        } finally {
            // Closes the Periodo Ferias screen whether or not the test passed.
            fechar();
        }
    }
}
