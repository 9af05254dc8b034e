/*
 * Computes a dismissal without cause on Recisao Nova, saves it, reads it back and prints it. The
 * test first creates INSS and IRRF tables for a free year and a calculation type of the rescission
 * kind. It then adds five events whose formulas belong to that type and a collaborator earning
 * 3,000.00 whose model holds those events. On the screen it picks him, sets the dismissal and
 * notice dates and computes the five items. It checks the taxes and the net amount, saves, and
 * checks the stored record item by item against the expected values. Last, it reloads the record
 * and prints the discharge term and the termination statement, closing the screen in every case.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.escolher;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.texto;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.Recisao;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTable;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.rh.recisao.RecisaoNovaFrame;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualRescisao;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualTermoQuitacao;
import mentor.gui.frame.rh.tiposcalculo.TipoCalculoFrame;
import mentor.gui.frame.suprimentos.SuprimentosListagensProcessTest;
import mentor.gui.frame.suprimentos.SuprimentosRelatoriosIndividuaisProcessTest;

import org.junit.jupiter.api.Test;

/**
 * A termination without cause computed on Recisao Nova from the collaborator's events of the
 * rescission kind, saved, found again and printed.
 */
class RhRecisaoCalculoProcessTest {

    /**
     * Builds the dates typed into the screen and formats the stored dismissal date for comparison.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Carlos, 3,000.00, admitted 01/03 of the year before, dismissed on 20/06 with 30 days of
     * indemnified notice (projected to 20/07). Balance of salary 3,000.00 / 30 x 20 = 2,000.00;
     * notice 3,000.00 / 30 x 30 = 3,000.00; proportional vacation 3,000.00 / 12 x 5 (March to June
     * and 20 days of July) = 1,250.00 and its third 416.67; 13th 3,000.00 / 12 x 7 (January to June
     * and 20 days of July) = 1,750.00. Only the balance of salary bears INSS and IRRF: INSS by the
     * bands of the staggered table, 1,600.00 x 7.5 % + 400.00 x 9 % = 156.00; IRRF base 2,000.00 -
     * 156.00 = 1,844.00, exempt. Net 8,416.67 - 156.00 = 8,260.67. Each item's reference is the
     * days or twelfths its formula names (20, 30, 5, 5, 7); once saved, Carlos is dismissed on 20/06.
     * Imprimir, Termo de Rescisão (the second term discarded): the statement with the collaborator
     * and each event on its own line by its Impressão Rescisão, the balance with its days.
     */
    @Test
    void rescisaoSemJustaCausaCalculadaSalvaEImpressa() throws Exception {
        // Kept because printing the record further down needs the main frame.
        MainFrame main = TelaCadastro.main();
        // The run mark is also parsed as a long further down, so it must be all digits.
        String m = marca();
        // Every date of the case falls in this year, and the INSS and IRRF tables are created for
        // the same year.
        int ano = RhMovimentosProcessTest.anoLivre();
        RhFolhaCalculoProcessTest.tabelaInss(ano);
        RhFolhaCalculoProcessTest.tabelaIrrf(ano);

        // The calculation type saved here, with the rescission option selected, is the one each
        // event formula is bound to.
        TipoCalculoFrame tipoTela = abrir(TipoCalculoFrame.class);
        novo();
        texto(tipoTela, "txtDescricao", "Rescisao calculo " + m);
        preencher(() -> ((AbstractButton) field(tipoTela, "rdbRescisao")).setSelected(true));
        Long rescisao = salva(tipoTela);
        fechar();

        // The mark is reduced below 10^8 and multiplied by 10, which frees the last digit for the
        // five event codes. For example, mark 123456 gives codes 1234560 to 1234564.
        long codigo = Long.parseLong(m) % 100000000 * 10;
        // Each row holds a description, a formula and a print text. The placeholders in braces are
        // filled when printing, for example {REFERENCIA} becomes 20 for the balance of salary.
        String[][] eventos = {{"SALDO SALARIO", "SALARIO / 30 * DIAS_SALDO", "Saldo de salario {REFERENCIA} dias"},
            {"AVISO INDENIZADO", "SALARIO / 30 * DIAS_AVISO", "Aviso previo indenizado"},
            {"FERIAS PROPORCIONAIS", "SALARIO / 12 * AVOS_FERIAS", "Ferias proporcionais {AVOS_FERIAS}/12 avos"},
            {"TERCO FERIAS", "SALARIO / 12 * AVOS_FERIAS / 3", "Terco constitucional de ferias"},
            {"13 PROPORCIONAL", "SALARIO / 12 * AVOS_13", "13 salario proporcional {AVOS_DEC}/12 avos"}};
        long[] codigos = new long[eventos.length];
        for (int i = 0; i < eventos.length; i++) {
            codigos[i] = codigo + i;
            // The sixth argument is true only for the balance of salary, the single event the
            // expected INSS and IRRF are computed on.
            RhFolhaCalculoProcessTest.evento(codigos[i], eventos[i][0] + " " + m, true, eventos[i][1], rescisao, i == 0, eventos[i][2]);
        }
        // Admission on 01/03 of the year before gives five vacation twelfths up to the projected
        // end of the notice.
        Colaborador carlos = RhFolhaCalculoProcessTest.colaborador("CARLOS RESCISAO " + m, "R" + m, 3000.0, "01/03/" + (ano - 1));
        // Attaches the five events to the collaborator's model so that Calcular finds them.
        RhFolhaCalculoProcessTest.eventosDoModelo(codigos, true, carlos);

        RecisaoNovaFrame tela = abrir(RecisaoNovaFrame.class);
        try {
            novo();
            escolher(tela, "pnlColaborador", carlos);
            // The notice runs from 20/06 to 19/07, which is 11 days in June and 19 in July, 30 in
            // all. This matches the 30 days and the indemnified flag.
            preencher(() -> {
                ((ContatoDateTextField) field(tela, "txtDataDemissao")).setCurrentDate(DIA.parse("20/06/" + ano));
                ((ContatoDateTextField) field(tela, "txtDataAfastamento")).setCurrentDate(DIA.parse("20/06/" + ano));
                ((ContatoDateTextField) field(tela, "txtDataPagamento")).setCurrentDate(DIA.parse("25/06/" + ano));
                ((ContatoDateTextField) field(tela, "txtDataInicioAviso")).setCurrentDate(DIA.parse("20/06/" + ano));
                ((ContatoDateTextField) field(tela, "txtDataFimAviso")).setCurrentDate(DIA.parse("19/07/" + ano));
                ((ContatoIntegerTextField) field(tela, "txtDiasAviso")).setInteger(30);
                ((ContatoCheckBox) field(tela, "chkAvisoIndenizado")).setSelected(true);
            });
            ContatoTable itens = field(tela, "tblItens");
            click(field(tela, "btnCalcular"));
            // Stops at the first computed row or at a message dialog.
            waitUntil(() -> itens.getRowCount() > 0 || messageDialog() != null, "the rescission's items");
            if (messageDialog() != null) {
                // The dialog is answered with OK and the test fails with what answer returns.
                fail(answer("", JOptionPane.OK_OPTION));
            }
            // One item for each of the five events.
            assertEquals(5, itens.getRowCount());
            // 1,600.00 x 7.5 % = 120.00 plus 400.00 x 9 % = 36.00, which gives 156.00.
            assertEquals(156.0, ((ContatoDoubleTextField) field(tela, "txtVlrInss")).getDouble());
            assertEquals(0.0, ((ContatoDoubleTextField) field(tela, "txtVlrIrrf")).getDouble());
            // Gross 2,000.00 + 3,000.00 + 1,250.00 + 416.67 + 1,750.00 = 8,416.67, minus INSS
            // 156.00.
            assertEquals(8260.67, ((ContatoDoubleTextField) field(tela, "txtVlrLiquido")).getDouble());
            Long id = salva(tela);

            // Read fresh from the database to check what the save stored rather than the screen's
            // copy.
            Recisao salva = buscarNoBanco(Recisao.class, id);
            assertEquals(carlos, salva.getColaborador());
            assertEquals(30, salva.getDiasAviso());
            assertEquals((short) 1, salva.getAvisoIndenizado().shortValue());
            Map<Long, Double> valores = new HashMap<>();
            Map<Long, Double> referencias = new HashMap<>();
            // Values and references are keyed by the event code reached through the collaborator's
            // event and its calculation type. The five codes are distinct, so no entry overwrites
            // another.
            for (ItemMovimentoRescisao item : salva.getItemRescisao()) {
                valores.put(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().longValue(), item.getValor());
                referencias.put(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().longValue(), item.getReferencia());
            }
            // 416.67 is 1,250.00 / 3 rounded to cents.
            assertEquals(Map.of(codigo, 2000.0, codigo + 1, 3000.0, codigo + 2, 1250.0, codigo + 3, 416.67, codigo + 4, 1750.0), valores);
            assertEquals(Map.of(codigo, 20.0, codigo + 1, 30.0, codigo + 2, 5.0, codigo + 3, 5.0, codigo + 4, 7.0), referencias);
            // Saving the rescission also writes the dismissal date onto the collaborator.
            assertEquals("20/06/" + ano, DIA.format(buscarNoBanco(Colaborador.class, carlos.getIdentificador()).getDataDemissao()));
            assertEquals(156.0, salva.getVlrInss());
            assertEquals(8260.67, salva.getVlrLiquido());

            // Reloads the saved record into the screen, which must list the five items again
            // before printing.
            buscar(tela, id);
            waitUntil(() -> itens.getRowCount() == 5, "the items listed again");

            RelatoriosBaseFrame janela = SuprimentosRelatoriosIndividuaisProcessTest.imprimirRegistro(main, tela, id);
            try {
                // The discharge term is printed first and must name the collaborator.
                PrintReportPanel imprimir = field(find(janela, RelatorioIndividualTermoQuitacao.class, p -> true), "printReportPanel");
                String texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(imprimir, "the discharge term"));
                assertTrue(texto.contains("CARLOS RESCISAO " + m), texto);
                RelatorioIndividualRescisao termo = find(janela, RelatorioIndividualRescisao.class, p -> true);
                // The second term is discarded before the statement is printed.
                preencher(() -> ((ContatoCheckBox) field(termo, "chcDescarteSegundoTermo")).setSelected(true));
                texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(field(termo, "printReportPanel1"), "the termination statement"));
                // The printed amounts use Brazilian number format, so 2,000.00 appears as
                // 2.000,00.
                assertTrue(texto.contains("CARLOS RESCISAO " + m) && texto.contains("SALDO DE SALARIO 20 DIAS") && texto.contains("2.000,00")
                        && texto.contains("FERIAS PROPORCIONAIS 5/12 AVOS") && texto.contains("156,00") && texto.contains("8.260,67"), texto);
            } finally {
                // The report window is disposed on the event thread even when an assertion fails.
                onEdt(janela::dispose);
            }
        } finally {
            // Closes the rescission screen whether the test passed or failed.
            fechar();
        }
    }
}
