/*
 * Builds a monthly payroll through the screens the way a user would, then checks the computed
 * amounts against hand-worked figures. Each static helper opens one screen, types into it, saves
 * and closes it. The helpers run in the order the data depends on: INSS and IRRF tables for a year
 * of the test's own, a kind of calculation, events tied to it, collaborators, the model that gives
 * them the events, and an opened period. Only then can Movimento Folha find a payroll and compute
 * it. Most names and codes carry marca() so they can be told apart from other runs' data. Several
 * helpers are left package-visible rather than private.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.showing;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.escolher;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.cadastros.TelaCadastro.texto;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CartorioRegistro;
import com.touchcomp.basementor.model.vo.Cbo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ClassificacaoRotinaPeriodica;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoParentesco;
import com.touchcomp.basementor.model.vo.TipoSalario;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.text.JTextComponent;

import mentor.UiTestSupport;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.businessintelligence.BusinessIntelligenceProcessTest;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfe.NfeCancelamentoProcessTest;
import mentor.gui.frame.pessoas.PessoasManutencaoColaboradorProcessTest;
import mentor.gui.frame.pessoas.PessoasTelasNovasProcessTest;
import mentor.gui.frame.pessoas.colaborador.ColaboradorFrame;
import mentor.gui.frame.pessoas.colaborador.DependenteColaboradorFrame2;
import mentor.gui.frame.pessoas.colaborador.ManutencaoColaboradorRhFrame;
import mentor.gui.frame.rh.aberturaperiodo.AberturaPeriodoFrame;
import mentor.gui.frame.rh.condicaodependencia.CondicaoDependenciaFrame;
import mentor.gui.frame.rh.evento.EventoFrame;
import mentor.gui.frame.rh.modeloeventos.ModeloEventosFrame;
import mentor.gui.frame.rh.movimentofolha.BuscarFolhaPorColaboradorFrame;
import mentor.gui.frame.rh.movimentofolha.MovimentoFolhaFrame;
import mentor.gui.frame.rh.movimentofolha.relatorios.RelatoriosMovimentoFolha;
import mentor.gui.frame.rh.tabelainss.TabelaINSSFrame;
import mentor.gui.frame.rh.tabelairrf.TabelaIRRFFrame;
import mentor.gui.frame.rh.tiposcalculo.TipoCalculoFrame;
import mentor.gui.frame.vendas.VendasListagensProcessTest;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * The monthly payroll computed from the screens: the INSS and IRRF tables, the kind of payroll,
 * two collaborators, their events and the period opened, each payroll computed on Movimento Folha,
 * computed again with a dependant and one pay envelope printed.
 */
class RhFolhaCalculoProcessTest {

    /**
     * Shared day/month/year parser for the vigência, period, admission and birth dates typed on
     * the screens. SimpleDateFormat is not thread-safe, so uses of it must not overlap across
     * threads.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * The tables of a year of its own, their bands typed in the cells as a user types them
     * ("1.600,00", "7,5"): INSS by bands up to 1,600.00 at 7.5 %, 2,800.00 at 9 %, 4,500.00 at
     * 12 % and 8,000.00 at 14 % (ceiling 8,000.00); IRRF exempt up to 2,300.00, then 10 % less
     * 230.00 up to 3,000.00, 20 % less 530.00 up to 4,000.00 and 25 % less 730.00 above, 190.00 a
     * dependant, 10.00 the least withheld, simplified discount 300.00. Events: the salary (formula
     * SALARIO, with INSS, IRRF and FGTS) and a deduction of 5 % of it with none, both of the monthly
     * kind, given to Ana (4,200.00) and Bruno (2,350.00) from their admission on.
     *
     * Ana: gross 4,200.00; INSS 1,600.00 x 7.5 % = 120.00 + 1,200.00 x 9 % = 108.00 + 1,400.00 x
     * 12 % = 168.00 = 396.00; IRRF base 4,200.00 - 396.00 (more than the 300.00 simplified) =
     * 3,804.00, x 20 % = 760.80 - 530.00 = 230.80; FGTS 4,200.00 x 8 % = 336.00; deduction 210.00;
     * net 4,200.00 - 210.00 - 396.00 - 230.80 = 3,363.20.
     *
     * Bruno: gross 2,350.00; INSS 120.00 + 750.00 x 9 % = 67.50 = 187.50; IRRF base 2,350.00 -
     * 300.00 (the simplified discount, more than the INSS) = 2,050.00, in the exempt band: 0;
     * FGTS 188.00; deduction 117.50; net 2,350.00 - 117.50 - 187.50 = 2,045.00.
     *
     * Ana's son, entered on Manutenção Colaborador RH under a condition of dependency made on
     * Condição Dependência (always a dependant), and her payroll computed again: IRRF base
     * 3,804.00 - 190.00 = 3,614.00, x 20 % = 722.80 - 530.00 = 192.80, 38.00 less (190.00 x 20 %);
     * net 4,200.00 - 210.00 - 396.00 - 192.80 = 3,401.20. Her envelope lists the events, INSS
     * 396.00 and IRRF 192.80, which add up to that net.
     */
    @Test
    void folhaMensalCalculadaComInssIrrfFgtsEEnvelope() throws Exception {
        // m is parsed as a long further down to derive event codes, so it has to be all digits.
        String m = marca();
        // A year from 8000 to 9899 taken from the clock, so this run's tables and March period are
        // unlikely to share a vigência with other data.
        int ano = 8000 + (int) (System.nanoTime() % 1900);
        tabelaInss(ano);
        tabelaIrrf(ano);

        TipoCalculoFrame tipoTela = abrir(TipoCalculoFrame.class);
        novo();
        texto(tipoTela, "txtDescricao", "Mensal calculo " + m);
        preencher(() -> {
            ((AbstractButton) field(tipoTela, "rdbSalario")).setSelected(true);
            ((ContatoCheckBox) field(tipoTela, "chcCompoeAbertura")).setSelected(true);
        });
        // salva returns the new kind's id. The events, the period and the payroll search all refer
        // to this id.
        Long mensal = salva(tipoTela);
        fechar();

        // Event codes come from the last eight digits of m times ten, which leaves codigo + 1 free
        // for the deduction. For example, m 123456789 gives 23456789 × 10 = 234567890 and
        // 234567891.
        long codigo = Long.parseLong(m) % 100000000 * 10;
        // The five-argument overload ties the incidences to provento, so the salary carries INSS,
        // IRRF and FGTS and the deduction carries none.
        evento(codigo, "SALARIO CALCULO " + m, true, "SALARIO", mensal);
        evento(codigo + 1, "DESCONTO CALCULO " + m, false, "SALARIO * 0.05", mensal);

        Colaborador ana = colaborador("ANA CALCULO " + m, "A" + m, 4200.0, null);
        Colaborador bruno = colaborador("BRUNO CALCULO " + m, "B" + m, 2350.0, null);
        // The events are given as not fixed, and both collaborators receive both codes.
        eventosDoModelo(new long[]{codigo, codigo + 1}, false, ana, bruno);

        AberturaPeriodoFrame abertura = abrir(AberturaPeriodoFrame.class);
        novo();
        // The kind is typed by id into its search panel, as a user would enter the code.
        TelaCadastro.digitarId((SearchEntityFrame) field(abertura, "pnlTipoCalculo"), mensal);
        preencher(() -> {
            ((ContatoDateTextField) field(abertura, "txtDataInicio")).setCurrentDate(DIA.parse("01/03/" + ano));
            ((ContatoDateTextField) field(abertura, "txtDataFinal")).setCurrentDate(DIA.parse("31/03/" + ano));
            ((ContatoDateTextField) field(abertura, "txtDataPagamento")).setCurrentDate(DIA.parse("05/04/" + ano));
        });
        salva(abertura);
        fechar();

        MovimentoFolhaFrame tela = abrir(MovimentoFolhaFrame.class);
        // finally closes the payroll screen even when an assertion fails, so the next abrir does
        // not find it still open.
        try {
            MovimentoFolha folhaAna = calcular(tela, ana, mensal, ano);
            // The screen shows the kind's description in upper case, followed by the period's
            // first and last days.
            assertEquals("MENSAL CALCULO " + m + " 01/03/" + ano + " a 31/03/" + ano, ((ContatoTextField) field(tela, "txtAberturaPeriodo")).getText());
            assertEquals("ANA CALCULO " + m, ((ContatoTextField) field(tela, "txtColaborador")).getText());
            assertEquals(3363.2, ((ContatoDoubleTextField) field(tela, "txtVrSalarioLiquido")).getDouble());
            ContatoTable itens = field(tela, "tblEventos");
            assertEquals(2, itens.getRowCount());
            // Column 4 of the events table holds the event's kind, with the earning listed before
            // the deduction.
            assertEquals(List.of("Provento", "Desconto"), List.of(itens.getModel().getValueAt(0, 4), itens.getModel().getValueAt(1, 4)));
            assertEquals((short) 1, folhaAna.getStatusFolha().getCodigo().shortValue());
            assertEquals(30.0, folhaAna.getDiasMes());
            // Worked, off and holiday days must add up to the 30-day month, whatever split the
            // calculation picks.
            assertEquals(30.0, folhaAna.getDiasTrabalhados() + folhaAna.getDiasFolgas() + folhaAna.getDiasFeriados());
            // valor finds the payroll item by event code, so each event's computed amount is
            // checked on its own.
            assertEquals(4200.0, valor(folhaAna, codigo));
            assertEquals(210.0, valor(folhaAna, codigo + 1));
            assertEquals(396.0, folhaAna.getVrInssSalario());
            assertEquals(230.8, folhaAna.getVrIrrfSalario());
            assertEquals(336.0, folhaAna.getVrFgtsSalario());
            assertEquals(3363.2, folhaAna.getVrSalarioLiquido());

            // The same screen is reused for Bruno. calcular runs a fresh search, so the screen
            // moves to his payroll.
            MovimentoFolha folhaBruno = calcular(tela, bruno, mensal, ano);
            assertEquals(2350.0, valor(folhaBruno, codigo));
            assertEquals(117.5, valor(folhaBruno, codigo + 1));
            assertEquals(187.5, folhaBruno.getVrInssSalario());
            assertEquals(0.0, folhaBruno.getVrIrrfSalario());
            assertEquals(188.0, folhaBruno.getVrFgtsSalario());
            assertEquals(2045.0, folhaBruno.getVrSalarioLiquido());
        } finally {
            fechar();
        }

        // The dependant is stored first, and then the payroll screen is opened anew so that the
        // second calculation takes the dependant into account.
        dependente(ana, m, ano);
        tela = abrir(MovimentoFolhaFrame.class);
        try {
            MovimentoFolha folhaAna = calcular(tela, ana, mensal, ano);
            // The one dependant must be counted for IRRF before the lower tax is checked.
            assertEquals(1, folhaAna.getNrDepIrrf());
            assertEquals(396.0, folhaAna.getVrInssSalario());
            assertEquals(192.8, folhaAna.getVrIrrfSalario());
            assertEquals(3401.2, folhaAna.getVrSalarioLiquido());

            // Imprimir opens the RelatoriosMovimentoFolha dialog, which is found through another
            // test's relatorios helper.
            TelaCadastro.toolbar("Imprimir");
            waitUntil(() -> NfeCancelamentoProcessTest.relatorios() != null, "the print dialog");
            RelatoriosMovimentoFolha relatorio = UiTestSupport.find(NfeCancelamentoProcessTest.relatorios(), RelatoriosMovimentoFolha.class, r -> true);
            PrintReportPanel imprimir = field(relatorio, "printReportPanel1");
            preencher(() -> {
                ((ContatoCheckBox) field(relatorio, "chcEnvelopePagamento")).setSelected(true);
                VendasListagensProcessTest.visualizar(imprimir);
            });
            // printToViewer returns the report's drawn strings, joined with newlines so the check
            // below can match INSS, its value, IRRF and its value on consecutive lines.
            String envelope = String.join("\n", UiTestSupport.printToViewer(imprimir, "the pay envelope"));
            onEdt(() -> NfeCancelamentoProcessTest.relatorios().dispose());
            // Expected values are formatted in the JVM's default locale: 3401.2 becomes 3.401,20
            // under Portuguese and 3,401.20 under English. The checks assume the report prints in
            // that same locale.
            DecimalFormat valor = new DecimalFormat("#,##0.00");
            assertTrue(envelope.contains("SALARIO CALCULO " + m) && envelope.contains(valor.format(4200.0)), envelope);
            assertTrue(envelope.contains("DESCONTO CALCULO " + m) && envelope.contains(valor.format(210.0)), envelope);
            // The deductions must appear together and in this order: INSS, its value, IRRF, its
            // value.
            assertTrue(envelope.contains("INSS\n" + valor.format(396.0) + "\nIRRF\n" + valor.format(192.8)), envelope);
            assertTrue(envelope.contains("ANA CALCULO " + m) && envelope.contains("Valor líquido\n" + valor.format(3401.2)), envelope);
        } finally {
            fechar();
        }
    }

    /**
     * A salary above the top IRRF band (99,999.00) is taxed at that band: Carla, 150,000.00; INSS
     * capped at the 8,000.00 ceiling = 120.00 + 108.00 + 204.00 + 490.00 = 922.00; IRRF base
     * 149,078.00 x 25 % = 37,269.50 - 730.00 = 36,539.50.
     */
    @Test
    void salarioAcimaDaUltimaFaixaDoIrrfUsaAFaixaMaisAlta() throws Exception {
        String m = marca();
        int ano = 8000 + (int) (System.nanoTime() % 1900);
        tabelaInss(ano);
        tabelaIrrf(ano);
        TipoCalculoFrame tipoTela = abrir(TipoCalculoFrame.class);
        novo();
        texto(tipoTela, "txtDescricao", "Mensal faixa " + m);
        preencher(() -> {
            ((AbstractButton) field(tipoTela, "rdbSalario")).setSelected(true);
            ((ContatoCheckBox) field(tipoTela, "chcCompoeAbertura")).setSelected(true);
        });
        Long mensal = salva(tipoTela);
        fechar();
        // Only the salary event is created here, so INSS and IRRF are computed on the full
        // 150,000.00 gross.
        long codigo = Long.parseLong(m) % 100000000 * 10;
        evento(codigo, "SALARIO FAIXA " + m, true, "SALARIO", mensal);
        Colaborador carla = colaborador("CARLA FAIXA " + m, "C" + m, 150000.0, null);
        eventosDoModelo(new long[]{codigo}, false, carla);
        AberturaPeriodoFrame abertura = abrir(AberturaPeriodoFrame.class);
        novo();
        TelaCadastro.digitarId((SearchEntityFrame) field(abertura, "pnlTipoCalculo"), mensal);
        preencher(() -> {
            ((ContatoDateTextField) field(abertura, "txtDataInicio")).setCurrentDate(DIA.parse("01/03/" + ano));
            ((ContatoDateTextField) field(abertura, "txtDataFinal")).setCurrentDate(DIA.parse("31/03/" + ano));
            ((ContatoDateTextField) field(abertura, "txtDataPagamento")).setCurrentDate(DIA.parse("05/04/" + ano));
        });
        salva(abertura);
        fechar();
        MovimentoFolhaFrame tela = abrir(MovimentoFolhaFrame.class);
        try {
            MovimentoFolha folha = calcular(tela, carla, mensal, ano);
            assertEquals(922.0, folha.getVrInssSalario());
            assertEquals(36539.5, folha.getVrIrrfSalario());
        } finally {
            fechar();
        }
    }

    /**
     * The events of those codes given to the collaborators on Modelo Eventos, each from the
     * collaborator's admission on (fixed events when fixo).
     */
    static void eventosDoModelo(long[] codigos, boolean fixo, Colaborador... colaboradores) throws Exception {
        ModeloEventosFrame modelo = abrir(ModeloEventosFrame.class);
        novo();
        BasePanel item = field(modelo, "pnlItemModEventos");
        ContatoToolbarItens barra = field(item, "toolbarItensBasicButtons1");
        // Each code becomes its own model item, and the next item is only started after the
        // previous one has saved.
        for (long c : codigos) {
            click(UiTestSupport.button(barra, "Novo"));
            preencher(() -> {
                ContatoLongTextField cod = field(item, "txtCodEvento");
                cod.setLong(c);
                ((FocusListener) item).focusLost(new FocusEvent(cod, FocusEvent.FOCUS_LOST));
                ((AbstractButton) field(item, "rdbPeriodo")).doClick();
                ((ContatoCheckBox) field(item, "chcEBuscaDataInicial")).setSelected(true);
                ((ContatoCheckBox) field(item, "chcEventoFixo")).setSelected(fixo);
            });
            click(UiTestSupport.button(barra, "Salvar"));
            // The item toolbar must return to state 0 before the next Novo, or the next click
            // would act on the item still being saved.
            waitUntil(() -> barra.getState() == 0, "the model's event saved");
        }
        for (Colaborador colaborador : colaboradores) {
            // Each collaborator is added by looking up his id through the add button's search.
            pesquisarPorId(field(modelo, "btnAdicionarColaborador"), colaborador.getIdentificador());
        }
        int avisos = otherMessages.size();
        click(field(modelo, "btnAplicar"));
        waitUntil(() -> otherMessages.size() > avisos, "the events replicated");
        // The first message raised after Aplicar must be the success text, so any other message
        // fails the test with its own wording.
        assertEquals("Dados replicados com sucesso!", otherMessages.get(avisos));
        fechar();
    }

    /**
     * Saves an INSS table valid for the whole year, with minimum wage 1,500.00 and ceiling
     * 8,000.00, and four bands whose third column repeats the rate.
     */
    static void tabelaInss(int ano) throws Exception {
        TabelaINSSFrame tela = abrir(TabelaINSSFrame.class);
        novo();
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicialVigencia")).setCurrentDate(DIA.parse("01/01/" + ano));
            ((ContatoDateTextField) field(tela, "txtDataFinalVigencia")).setCurrentDate(DIA.parse("31/12/" + ano));
            ((ContatoDoubleTextField) field(tela, "txtValorSalarioMinimo")).setDouble(1500.0);
            ((ContatoDoubleTextField) field(tela, "txtLimiteMaximoINSS")).setDouble(8000.0);
        });
        ContatoTable inss = faixas(tela, "Inserir Item Tabela INSS", "tblItemINSS",
                new String[][]{{"1.600,00", "7,5", "7,5"}, {"2.800,00", "9", "9"}, {"4.500,00", "12", "12"}, {"8.000,00", "14", "14"}});
        // Checks that the typed text was parsed: "1.600,00" and "7,5" must read back as 1600.0 and
        // 7.5, which fails if the cell editors read numbers in another locale.
        assertEquals(List.of(1600.0, 7.5), List.of(inss.getModel().getValueAt(0, 1), inss.getModel().getValueAt(0, 2)));
        salva(tela);
        fechar();
    }

    /**
     * Saves an IRRF table valid for the whole year, with the dependant deduction, minimum
     * withholding and simplified discount set before the bands.
     */
    static void tabelaIrrf(int ano) throws Exception {
        TabelaIRRFFrame tela = abrir(TabelaIRRFFrame.class);
        novo();
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicialVigencia")).setCurrentDate(DIA.parse("01/01/" + ano));
            ((ContatoDateTextField) field(tela, "txtDataFinalVigencia")).setCurrentDate(DIA.parse("31/12/" + ano));
            ((ContatoDoubleTextField) field(tela, "txtValorDeducaoPorDependente")).setDouble(190.0);
            ((ContatoDoubleTextField) field(tela, "txtValorMinimoParaPagamento")).setDouble(10.0);
            ((ContatoDoubleTextField) field(tela, "txtValorDescontoSimplificado")).setDouble(300.0);
        });
        // Each band is given as limit, rate and amount to subtract. The last limit, 99,999.00, is
        // below the highest salary tested, which exercises the case of a base above every band.
        faixas(tela, "Inserir Item Tabela IRRF", "tblItemIRRF",
                new String[][]{{"2.300,00", "0", "0"}, {"3.000,00", "10", "230,00"}, {"4.000,00", "20", "530,00"}, {"99.999,00", "25", "730,00"}});
        salva(tela);
        fechar();
    }

    /**
     * The bands typed in the table's cells as a user types them (limit and the next two columns),
     * one row inserted with the screen's button for each.
     */
    private static ContatoTable faixas(BasePanel tela, String inserir, String tabela, String[][] faixas) throws Exception {
        ContatoTable linhas = field(tela, tabela);
        for (String[] f : faixas) {
            click(UiTestSupport.button(tela, inserir));
            preencher(() -> {
                // The row just inserted is taken to be the last row of the table.
                int linha = linhas.getRowCount() - 1;
                // Only columns 1 to 3 are typed. Column 0 is left as the insert button set it.
                for (int coluna = 1; coluna <= 3; coluna++) {
                    // Each cell must open an editor and then accept the text on stopCellEditing. A
                    // value the editor rejects fails the test, with the typed text as the message.
                    assertTrue(linhas.editCellAt(linha, coluna));
                    ((JTextComponent) linhas.getEditorComponent()).setText(f[coluna - 1]);
                    assertTrue(linhas.getCellEditor().stopCellEditing(), f[coluna - 1]);
                }
            });
        }
        return linhas;
    }

    /**
     * An event saved on its screen, an earning or a deduction with its formula, of the monthly kind
     * with the INSS, IRRF and FGTS incidences when an earning and the eSocial kind of rubric 1 or 2.
     */
    private static void evento(long codigo, String descricao, boolean provento, String formula, Long mensal) throws Exception {
        // The incidences follow provento, so earnings carry INSS, IRRF and FGTS and deductions
        // carry none.
        evento(codigo, descricao, provento, formula, mensal, provento);
    }

    static void evento(long codigo, String descricao, boolean provento, String formula, Long tipoCalculo, boolean incidencias) throws Exception {
        // Without a line for the termination statement, the text field is set to null.
        evento(codigo, descricao, provento, formula, tipoCalculo, incidencias, null);
    }

    /**
     * An event made on its screen, of that kind of calculation, with INSS, IRRF and FGTS when
     * incidencias, and the text of its line on the termination statement.
     */
    static void evento(long codigo, String descricao, boolean provento, String formula, Long tipoCalculo, boolean incidencias, String impressaoRescisao)
            throws Exception {
        EventoFrame tela = abrir(EventoFrame.class);
        novo();
        preencher(() -> {
            ((ContatoLongTextField) field(tela, "txtCodigo")).setLong(codigo);
            ((ContatoTextField) field(tela, "txtDescricao")).setText(descricao);
            ((AbstractButton) field(tela, provento ? "rdbProvento" : "rdbDesconto")).setSelected(true);
            ((javax.swing.text.JTextComponent) field(tela, "txtFormula")).setText(formula);
            ((ContatoTextField) field(tela, "txtFormulaImpressaoRescisao")).setText(impressaoRescisao);
        });
        // The kind is typed by id after the text fields are filled, and is added to the event's
        // list by the button clicked below.
        TelaCadastro.digitarId((SearchEntityFrame) field(tela, "pnlTipoCalculo"), tipoCalculo);
        preencher(() -> {
            for (String incidencia : new String[]{"chcIncidenciaInss", "chcIncidenciaIrrf", "chcIncidenciaFgts"}) {
                ((ContatoCheckBox) field(tela, incidencia)).setSelected(incidencias);
            }
        });
        // Rubric kind 1 for earnings and 2 for deductions, chosen by id on the wrapped combo box.
        escolher(((MentorComboBox) field(tela, "cmbTipoRubrica")).getComboBox(), provento ? 1L : 2L);
        click(field(tela, "btnAdicionarTipoCalculo"));
        Long id = salva(tela);
        IdentificadorTextField mostrado = field(tela, "txtIdentificador");
        assertEquals(id, mostrado.getLong());
        // The identifier field must be at least as wide as the id rendered in its own font, so the
        // whole number is visible.
        assertTrue(mostrado.getWidth() >= mostrado.getFontMetrics(mostrado.getFont()).stringWidth(String.valueOf(id)), "the id shown whole");
        fechar();
    }

    /**
     * A condition of dependency (always a dependant, of the DIRF kind "Filho(a) ou enteado(a)")
     * made on Condição Dependência, and the collaborator's son entered under it on Manutenção
     * Colaborador RH (Dependentes IRRF), which opens once the kinship types, registry offices and
     * periodic routines of their screens exist.
     */
    private static void dependente(Colaborador colaborador, String m, int ano) throws Exception {
        // The kinship type, registry office and periodic routine classification are saved
        // directly, before Manutenção Colaborador RH is opened.
        TipoParentesco parentesco = new TipoParentesco();
        parentesco.setDescricao("FILHO CALCULO " + m);
        parentesco.setDataCadastro(new Date());
        parentesco.setEmpresa(StaticObjects.getLogedEmpresa());
        salvar(parentesco);
        CartorioRegistro cartorio = new CartorioRegistro();
        cartorio.setDescricao("CARTORIO CALCULO " + m);
        cartorio.setDataCadastro(new Date());
        salvar(cartorio);
        ClassificacaoRotinaPeriodica rotina = new ClassificacaoRotinaPeriodica();
        rotina.setDescricao("ROTINA CALCULO " + m);
        rotina.setTipo((short) 0);
        rotina.setPossuiInformacaoAdicional((short) 0);
        salvar(rotina);
        CondicaoDependenciaFrame condicao = abrir(CondicaoDependenciaFrame.class);
        novo();
        texto(condicao, "txtDescricao", "PERMANENTE CALCULO " + m);
        preencher(() -> {
            ((ContatoCheckBox) field(condicao, "ckcDependente")).doClick();
            ((AbstractButton) field(condicao, "rdbSempreDependente")).doClick();
        });
        ContatoComboBox tipo = field(condicao, "cmbTipoDependencia");
        escolher(tipo, 6L);
        // The assertion confirms that id 6 is the DIRF kind the test intends.
        assertEquals("Filho(a) ou enteado(a)", tipo.getSelectedItem().toString());
        Long idCondicao = salva(condicao);
        fechar();

        ManutencaoColaboradorRhFrame tela = abrir(ManutencaoColaboradorRhFrame.class);
        try {
            pesquisarPorId(field(tela, "btnAdicionarColaborador"), colaborador.getIdentificador());
            DependenteColaboradorFrame2 dependentes = field(tela, "pnlDependente");
            ContatoToolbarItens barra = field(dependentes, "toolbarItensBasicButtons1");
            // The dependants toolbar must reach state 2 before the fields are typed, or the values
            // would not belong to a new row.
            PessoasManutencaoColaboradorProcessTest.barra(barra, "Novo", () -> barra.getState() == 2, "a new dependant");
            preencher(() -> {
                ((ContatoTextField) field(dependentes, "txtNome")).setText("FILHO CALCULO " + m);
                ((ContatoDateTextField) field(dependentes, "txtDataNascimento")).setCurrentDate(DIA.parse("10/05/" + (ano - 5)));
                ((AbstractButton) field(dependentes, "rdbSexoMasculino")).setSelected(true);
            });
            escolher((ContatoComboBox) field(dependentes, "cmbCondicaoDependencia"), idCondicao);
            escolher((ContatoComboBox) field(dependentes, "cmbTipoDepEsocial"), 3L);
            ContatoTable lista = field(dependentes, "tblDependentes");
            // The save counts as done when the dependants table lists exactly one row.
            PessoasManutencaoColaboradorProcessTest.barra(barra, "Salvar", () -> lista.getRowCount() == 1, "the dependant listed");
        } finally {
            fechar();
        }
    }

    /**
     * A collaborator saved on his screen: a person of his own, registration, admission (when given),
     * salary, function, cost centre, kind and the seeded salary kind Mensalista (code 1).
     */
    static Colaborador colaborador(String nome, String registro, double salario, String admissao) throws Exception {
        // Passes no kind, so a new monthly kind is made for this collaborator.
        return colaborador(nome, registro, salario, admissao, null);
    }

    /**
     * The collaborator of that kind (a new monthly kind when null).
     */
    static Colaborador colaborador(String nome, String registro, double salario, String admissao, TipoColaborador deTipo) throws Exception {
        // A fresh marca is drawn, so each call makes its own CBO, function, cost centre and, when
        // needed, kind.
        String m = marca();
        Pessoa pessoa = PessoasTelasNovasProcessTest.pessoaDoColaborador(nome, m);
        Cbo cbo = new Cbo();
        cbo.setCodigo("4110");
        cbo.setDescricao("Auxiliar " + m);
        cbo.setTipo("O");
        Funcao f = new Funcao();
        f.setDescricao("AUXILIAR CALCULO " + m);
        f.setCbo(salvar(cbo));
        Funcao funcao = salvar(f);
        CentroCusto c = new CentroCusto();
        c.setCodigo(m);
        c.setNome("Calculo " + m);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        CentroCusto cc = salvar(c);
        TipoColaborador t = new TipoColaborador();
        t.setDescricao("Mensalista calculo " + m);
        // The new kind is saved only when no kind was passed in.
        TipoColaborador tipo = deTipo != null ? deTipo : salvar(t);
        ColaboradorFrame tela = abrir(ColaboradorFrame.class);
        try {
            novo();
            pesquisarPorId(field(tela, "btnPesquisarPessoa"), pessoa.getIdentificador());
            texto(tela, "txtNumeroRegistro", registro);
            // The admission date is typed only when given. Otherwise the screen keeps whatever it
            // fills in by itself.
            if (admissao != null) {
                preencher(() -> ((ContatoDateTextField) field(tela, "txtDataAdmissao")).setCurrentDate(DIA.parse(admissao)));
            }
            preencher(() -> ((ContatoDoubleTextField) field(tela, "txtValorSalario")).setDouble(salario));
            preencher(() -> ((ContatoIntegerTextField) field(tela, "txtJornadaSemanal")).setText("44"));
            escolher(tela, "pnlFuncao", funcao);
            escolher(tela, "pnlCentroCusto", cc);
            escolher(tela, "pnlTipoColaborador", tipo);
            // The salary kind with codigo 1 is looked up sorted by id ascending and the first one
            // taken. iterator().next() throws if no such row exists.
            escolher(tela, "pnlTipoSalario", CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(TipoSalario.class), "codigo", "1", 0, "identificador", true).iterator().next());
            // The collaborator is read back from the store, so the check and the caller see saved
            // values rather than the screen's object.
            Colaborador salvo = buscarNoBanco(Colaborador.class, salva(tela));
            // the weekly hours, a number as the vacation calculation and the RAIS read them
            assertEquals(44, salvo.getJornadaSemanal());
            return salvo;
        } finally {
            fechar();
        }
    }

    /**
     * The collaborator's payroll of March of the year, found with "Buscar Folha Por Colaborador",
     * computed with "Calcular Folha" (the net shown changes) and read back from the store.
     */
    private static MovimentoFolha calcular(MovimentoFolhaFrame tela, Colaborador colaborador, Long mensal, int ano) throws Exception {
        MainFrame main = TelaCadastro.main();
        // opcao runs the named option of the main frame, here the search dialog for a payroll by
        // collaborator.
        BusinessIntelligenceProcessTest.opcao(main, "Buscar Folha Por Colaborador");
        waitUntil(() -> showing(BuscarFolhaPorColaboradorFrame.class) != null, "the search by collaborator");
        BuscarFolhaPorColaboradorFrame dialogo = showing(BuscarFolhaPorColaboradorFrame.class);
        preencher(() -> {
            ((ContatoTextField) field(dialogo, "txtNrRegistro")).setText(colaborador.getNumeroRegistro());
            ((ContatoPeriodTextField) field(dialogo, "txtPeriodo")).setPeriod(DIA.parse("01/03/" + ano));
        });
        // The kind of payroll is chosen by the id of the kind created by the test.
        escolher((ContatoComboBox) field(dialogo, "cmbTipoDeFolha"), mensal);
        click((AbstractButton) field(dialogo, "btnOk"));
        // The wait ends only when the dialog has closed and the screen shows a payroll whose
        // collaborator equals the one searched, not just any payroll.
        waitUntil(() -> !dialogo.isShowing() && tela.getCurrentObject() != null
                && colaborador.equals(((MovimentoFolha) tela.getCurrentObject()).getColaborador()), "the payroll shown");
        Long id = ((MovimentoFolha) tela.getCurrentObject()).getIdentificador();
        ContatoDoubleTextField liquido = field(tela, "txtVrSalarioLiquido");
        // An empty task on the event thread lets pending updates settle before the net value is
        // read.
        onEdt(() -> { });
        Double antes = liquido.getDouble();
        int avisos = otherMessages.size();
        BusinessIntelligenceProcessTest.opcao(main, "Calcular Folha");
        // The wait ends when the shown net changes, when a new message appears or when a modal
        // dialog opens.
        waitUntil(() -> !antes.equals(liquido.getDouble()) || otherMessages.size() > avisos
                || UiTestSupport.messageDialog() != null, "the payroll computed");
        onEdt(() -> { });
        // No new message may have been raised during the calculation. The failure text lists all
        // messages.
        assertEquals(avisos, otherMessages.size(), otherMessages::toString);
        // The payroll is reloaded from the store, so the callers' assertions check the saved
        // values, not what the screen holds.
        return buscarNoBanco(MovimentoFolha.class, id);
    }

    /**
     * The value of the payroll's item of the event of that code.
     */
    private static Double valor(MovimentoFolha folha, long codigo) throws Exception {
        // The payroll's items are fetched sorted by id, and each item is traced through its
        // collaborator event and kind-of-calculation event to the event's code.
        for (Object o : CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(ItemMovimentoFolha.class), "movimentoFolha", folha, 0, "identificador", true)) {
            ItemMovimentoFolha i = (ItemMovimentoFolha) o;
            if (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo() == codigo) {
                return i.getValor();
            }
        }
        // Returns null when no item has that code, which makes the caller's assertEquals fail.
        return null;
    }
}
