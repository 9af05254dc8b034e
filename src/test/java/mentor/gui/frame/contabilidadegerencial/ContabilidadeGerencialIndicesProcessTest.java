/*
 * Drives the management index screen from end to end. Helpers save accounts, entries and indexes
 * through TelaCadastro. Each test then opens the screen, sets the index and the period, clicks
 * Calcular and reads the computed lines back from the table. Each test tags its codes and
 * descriptions with a number taken from the clock, so records left by earlier runs do not collide
 * with its own. A new entry in otherMessages marks success and an open message dialog marks a
 * refusal, so the message count is captured before each click. The screen is closed in finally
 * blocks even when an assertion fails.
 */
package mentor.gui.frame.contabilidadegerencial;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.impl.IndiceGerencialCalculado;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoTable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.contabilidadegerencial.relatorios.ListagemIndGerencialFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Listagem Índice Gerencial: the management index worked out on screen for a period.
 */
@Order(30)
class ContabilidadeGerencialIndicesProcessTest {

    /**
     * Shared day/month/year parser for every date the tests type into the screen or store on an
     * entry.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Saves an active managerial account for the logged company and returns the saved instance,
     * which the entries and index expressions must then reference.
     */
    private static PlanoContaGerencial conta(String codigo, String descricao) throws Exception {
        PlanoContaGerencial p = new PlanoContaGerencial();
        p.setCodigo(codigo);
        p.setDescricao(descricao);
        p.setAtivo((short) 1);
        p.setMarca(0);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        return TelaCadastro.salvar(p);
    }

    /**
     * Saves one entry on the given day, used as both the registration and the expected date. Only
     * the account, debCred and value vary between calls; provRealizado and tipoLancamento stay
     * fixed. The first test expects debCred 0 to add to a line and debCred 1 to subtract from it.
     */
    private static void lancamento(PlanoContaGerencial conta, String data, short debCred, double valor) throws Exception {
        LancamentoCtbGerencial l = new LancamentoCtbGerencial();
        l.setPlanoContaGerencial(conta);
        l.setDataCadastro(DIA.parse(data));
        l.setDataPrevista(DIA.parse(data));
        l.setDebCred(debCred);
        l.setProvRealizado((short) 1);
        l.setTipoLancamento((short) 0);
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setValor(valor);
        TelaCadastro.salvar(l);
    }

    /**
     * Appends the line to the index's own list before the index is saved, so the lines are
     * persisted together with it. numero becomes the line's double indice, which the other lines'
     * expressions refer to as L{n}.
     */
    private static void linha(IndiceGerencial indice, int numero, String descricao, String expressao) {
        LinhasIndiceGerencial l = new LinhasIndiceGerencial();
        l.setIndiceGerencial(indice);
        l.setIndice((double) numero);
        l.setDescricao(descricao);
        l.setExpressao(expressao);
        indice.getLinhas().add(l);
    }

    /**
     * A final date before the initial one is refused; for the month, "Calcular" lists each line
     * of the index with the realized credits less debits (entries of competence) of its account,
     * the entries of the next month left out, and the line that sums the other two.
     */
    @Test
    void calculaAsLinhasDoIndiceNoPeriodo() throws Exception {
        MainFrame main = loggedIn();
        // Up to six digits from the clock, e.g. 123456, giving account codes such as 5123456 and
        // 6123456 that earlier runs are unlikely to have used.
        String m = String.valueOf(System.nanoTime() % 1000000L);
        PlanoContaGerencial receitas = conta("5" + m, "Receitas " + m);
        PlanoContaGerencial despesas = conta("6" + m, "Despesas " + m);
        lancamento(receitas, "10/04/2026", (short) 0, 1200.0);
        lancamento(despesas, "18/04/2026", (short) 1, 450.0);
        // An entry of the next month, outside the period. If it were counted, the Receitas line
        // would read 2199.0 instead of 1200.0.
        lancamento(receitas, "05/05/2026", (short) 0, 999.0);
        IndiceGerencial i = new IndiceGerencial();
        i.setDescricao("Margem " + m);
        linha(i, 1, "Receitas", "PC{5" + m + "}");
        linha(i, 2, "Despesas", "PC{6" + m + "}");
        linha(i, 3, "Margem", "L{1} + L{2}");
        IndiceGerencial indice = TelaCadastro.salvar(i);

        ListagemIndGerencialFrame tela = (ListagemIndGerencialFrame) UiTestSupport.openScreen(ListagemIndGerencialFrame.class.getName());
        try {
            ContatoDateTextField inicial = field(tela, "txtDataInicial");
            ContatoDateTextField fim = field(tela, "txtDataFinal");
            // The widgets are changed on the event dispatch thread. The lambda cannot throw the
            // checked ParseException, so it is rethrown unchecked.
            onEdt(() -> {
                try {
                    ((SearchEntityFrame) field(tela, "pnlIndiceGerencial")).setAndShowCurrentObject(indice);
                    inicial.setCurrentDate(DIA.parse("01/04/2026"));
                    // The final date falls one day before the initial one, so the first Calcular
                    // must be refused.
                    fim.setCurrentDate(DIA.parse("31/03/2026"));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            click(field(tela, "btnCalcular"));
            // Answers the refusal dialog with OK and checks the text it returns. The final date is
            // corrected only after this, so the second click runs with a valid period.
            assertEquals("Data Final deve ser maior ou igual a Data Inicial.", answer("Data Final", JOptionPane.OK_OPTION));

            onEdt(() -> {
                try {
                    fim.setCurrentDate(DIA.parse("30/04/2026"));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            ContatoTable linhas = field(tela, "tblLinhas");
            // The count is captured before the click, so the success message is read at index
            // avisos and is not confused with earlier messages.
            int avisos = otherMessages.size();
            click(field(tela, "btnCalcular"));
            // The wait ends on either a new message or an open dialog; only the message means the
            // calculation went through.
            waitUntil(() -> otherMessages.size() > avisos || messageDialog() != null, "the index to be worked out");
            if (messageDialog() != null) {
                // A dialog here is a refusal. It is answered so it does not block later tests, and
                // its text goes into the failure.
                throw new AssertionError("refused: " + answer("", JOptionPane.OK_OPTION));
            }
            assertEquals("Cálculo realizado com sucesso.", otherMessages.get(avisos));
            List<Double> valores = new ArrayList<>();
            List<String> descricoes = new ArrayList<>();
            // The table rows are LinhaIndice objects; descriptions and values are collected in row
            // order, so the order of the lines is checked too.
            for (Object o : linhas.getObjects()) {
                IndiceGerencialCalculado.LinhaIndice l = (IndiceGerencialCalculado.LinhaIndice) o;
                descricoes.add(l.getLinhaIndiceGerencial().getDescricao());
                valores.add(l.getValor());
            }
            assertEquals(List.of("Receitas", "Despesas", "Margem"), descricoes);
            // Credits count positive and debits negative: 1200 from the credit, -450 from the
            // debit and 750 for their sum. The 999 of the next month is absent.
            assertEquals(List.of(1200.0, -450.0, 750.0), valores);
        } finally {
            // Runs after success or failure, so the screen does not stay open for the next test.
            onEdt(main::closeScreen);
        }
    }

    /**
     * An index chosen by its number and then another one: the open variable of the first is not
     * asked for again, and "Calcular" works out the second index.
     */
    @Test
    void trocarDeIndiceDescartaAsVariaveisDoAnterior() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000L);
        PlanoContaGerencial receitas = conta("5" + m, "Receitas " + m);
        lancamento(receitas, "12/04/2026", (short) 0, 300.0);
        IndiceGerencial comVariavel = new IndiceGerencial();
        comVariavel.setDescricao("Ajustado " + m);
        // The first index has a single line whose expression is the bare variable var_ajuste, with
        // no account behind it.
        linha(comVariavel, 1, "Ajuste", "var_ajuste");
        IndiceGerencial primeiro = TelaCadastro.salvar(comVariavel);
        IndiceGerencial semVariavel = new IndiceGerencial();
        semVariavel.setDescricao("Receitas " + m);
        linha(semVariavel, 1, "Receitas", "PC{5" + m + "}");
        IndiceGerencial segundo = TelaCadastro.salvar(semVariavel);

        ListagemIndGerencialFrame tela = (ListagemIndGerencialFrame) UiTestSupport.openScreen(ListagemIndGerencialFrame.class.getName());
        try {
            SearchEntityFrame indices = field(tela, "pnlIndiceGerencial");
            ContatoMaskTextField numero = field(indices, "txtIdentificador");
            // Each index is chosen by typing its number and leaving the field. The wait confirms
            // the panel holds that index before the loop moves on, so the second choice replaces
            // the first.
            for (IndiceGerencial escolhido : List.of(primeiro, segundo)) {
                TelaCadastro.preencher(() -> numero.setText(String.valueOf(escolhido.getIdentificador())));
                TelaCadastro.sair(numero);
                waitUntil(() -> escolhido.equals(indices.getCurrentObject()), "the index of that number");
            }
            // The period covers the month of the 300 credit.
            ContatoDateTextField inicial = field(tela, "txtDataInicial");
            ContatoDateTextField fim = field(tela, "txtDataFinal");
            onEdt(() -> {
                try {
                    inicial.setCurrentDate(DIA.parse("01/04/2026"));
                    fim.setCurrentDate(DIA.parse("30/04/2026"));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            ContatoTable linhas = field(tela, "tblLinhas");
            int avisos = otherMessages.size();
            click(field(tela, "btnCalcular"));
            waitUntil(() -> otherMessages.size() > avisos || messageDialog() != null, "the index to be worked out");
            if (messageDialog() != null) {
                throw new AssertionError("refused: " + answer("", JOptionPane.OK_OPTION));
            }
            assertEquals("Cálculo realizado com sucesso.", otherMessages.get(avisos));
            assertEquals(1, linhas.getObjects().size());
            // A single row worth exactly the 300 credit shows that Calcular used the second index
            // and did not stop to ask for var_ajuste.
            assertEquals(300.0, ((IndiceGerencialCalculado.LinhaIndice) linhas.getObjects().get(0)).getValor());
        } finally {
            onEdt(main::closeScreen);
        }
    }
}
