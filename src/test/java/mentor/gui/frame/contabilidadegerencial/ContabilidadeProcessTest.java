/*
 * Sets up managerial accounts, their entries, a cash account with bank movements, an index whose
 * lines are expressions over those records, and an interval of periods. It saves all of these
 * directly, then drives the Controle Gerencial screen to calculate the index and checks the
 * realized and provisioned values of each line by period. A second test checks that typing an
 * index's id loads that index's goals into the goals combo, and not another index's. Each test
 * tags its records with a marker from the clock so repeated runs against one database don't
 * collide. conta, lancamento and movimento persist at once, while linha and periodo only attach
 * children to an unsaved parent, so the parent is saved after them.
 */
package mentor.gui.frame.contabilidadegerencial;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.IntervaloControleGer;
import com.touchcomp.basementor.model.vo.IntervaloControleGerPer;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;
import com.touchcomp.basementor.model.vo.MetaControleGerencial;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.awt.Container;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.ControleGerencialFrame;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.vo.ControleGerLinha;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Management accounting jobs from the menu: an index of the managerial accounts worked out by
 * period from the managerial entries.
 */
@Order(23)
class ContabilidadeProcessTest {

    /**
     * SimpleDateFormat is not thread-safe, so this shared instance is only used from the test
     * thread, never inside the EDT lambdas.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Saves an active account with marca 0 for the logged company and returns the saved instance,
     * which entries and index expressions then refer to by code.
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
     * Entry date and expected date are the same day, so the entry falls in exactly the period that
     * contains that date; the entry type is fixed at 2 for every entry made here.
     */
    private static void lancamento(PlanoContaGerencial conta, String data, short debCred, short provRealizado, double valor) throws Exception {
        LancamentoCtbGerencial l = new LancamentoCtbGerencial();
        l.setPlanoContaGerencial(conta);
        l.setDataCadastro(DIA.parse(data));
        l.setDataPrevista(DIA.parse(data));
        l.setDebCred(debCred);
        l.setProvRealizado(provRealizado);
        l.setTipoLancamento((short) 2);
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setValor(valor);
        TelaCadastro.salvar(l);
    }

    /**
     * All three dates are set to the same day, so a movement counts in the same period whichever
     * of these dates the calculation uses.
     */
    private static void movimento(ContaValores conta, String data, short debCred, double valor) throws Exception {
        MovimentoBancario m = new MovimentoBancario();
        m.setContaValor(conta);
        m.setEmpresa(StaticObjects.getLogedEmpresa());
        m.setDataCadastro(DIA.parse(data));
        m.setDataLancamento(DIA.parse(data));
        m.setDataCompensacao(DIA.parse(data));
        m.setDebCred(debCred);
        m.setValor(valor);
        TelaCadastro.salvar(m);
    }

    /**
     * Adds the line to the index's own list, so it is stored when the index is saved; the
     * expression uses the syntax the test relies on: PC{code}, L{line number}, CVF{cash account
     * id}.
     */
    private static LinhasIndiceGerencial linha(IndiceGerencial indice, int numero, String descricao, String expressao) {
        LinhasIndiceGerencial l = new LinhasIndiceGerencial();
        l.setIndiceGerencial(indice);
        l.setIndice((double) numero);
        l.setDescricao(descricao);
        l.setExpressao(expressao);
        indice.getLinhas().add(l);
        return l;
    }

    /**
     * Like linha, this only attaches the period to the interval's list; the periods are stored
     * when the interval itself is saved.
     */
    private static IntervaloControleGerPer periodo(IntervaloControleGer intervalo, String descricao, String inicio, String fim) throws Exception {
        IntervaloControleGerPer p = new IntervaloControleGerPer();
        p.setIntervaloControleGer(intervalo);
        p.setDescricao(descricao);
        p.setDataInicial(DIA.parse(inicio));
        p.setDataFinal(DIA.parse(fim));
        intervalo.getIntervalos().add(p);
        return p;
    }

    @Test
    void calculaOIndiceGerencialPorPeriodoDosLancamentos() throws Exception {
        MainFrame main = loggedIn();
        // Last six digits of nanoTime, e.g. 123456, giving account codes "7123456" and "8123456"
        // that an earlier run is unlikely to have used.
        String marca = String.valueOf(System.nanoTime() % 1000000);
        // These values are passed as debCred and provRealizado to the entries below; the expected
        // results depend on this mapping.
        short credito = 0;
        short debito = 1;
        short provisao = 0;
        short realizado = 1;
        PlanoContaGerencial receitas = conta("7" + marca, "Receitas " + marca);
        PlanoContaGerencial despesas = conta("8" + marca, "Despesas " + marca);
        lancamento(receitas, "15/01/2026", credito, realizado, 1000.0);
        lancamento(despesas, "20/01/2026", debito, realizado, 300.0);
        lancamento(receitas, "10/02/2026", credito, realizado, 500.0);
        // The only provisioned entry: it is left out of February's realized 500 and shows as the
        // 200 provisioned value checked below.
        lancamento(receitas, "25/02/2026", credito, provisao, 200.0);
        // A March entry, outside every period of the interval, so its 999 appears in none of the
        // expected values.
        lancamento(despesas, "05/03/2026", debito, realizado, 999.0);

        ContaValores caixa = new ContaValores();
        caixa.setDescricao("Caixa " + marca);
        caixa.setAtivo((short) 1);
        // caixa is reassigned to the saved instance because its identifier is needed for the CVF
        // expression.
        caixa = TelaCadastro.salvar(caixa);
        movimento(caixa, "12/01/2026", (short) 1, 1000.0);
        movimento(caixa, "14/02/2026", (short) 0, 250.0);

        IndiceGerencial indice = new IndiceGerencial();
        indice.setDescricao("Resultado " + marca);
        linha(indice, 1, "Receitas", "PC{7" + marca + "}");
        linha(indice, 2, "Despesas", "PC{8" + marca + "}");
        linha(indice, 3, "Resultado", "L{1} + L{2}");
        linha(indice, 4, "Caixa", "CVF{" + caixa.getIdentificador() + "}");
        IndiceGerencial indiceSalvo = TelaCadastro.salvar(indice);
        IntervaloControleGer intervalo = new IntervaloControleGer();
        intervalo.setDescricao("Bimestre " + marca);
        periodo(intervalo, "Jan", "01/01/2026", "31/01/2026");
        periodo(intervalo, "Fev", "01/02/2026", "28/02/2026");
        // A one-day period for today picks up the two entries made through the Lançamento
        // Gerencial screen below, which are dated when they are saved.
        String hoje = DIA.format(new Date());
        periodo(intervalo, "Hoje", hoje, hoje);
        IntervaloControleGer intervaloSalvo = TelaCadastro.salvar(intervalo);
        // today's entries typed on Lançamento Gerencial, stored at the time of day they were saved
        ContabilidadeLancamentosProcessTest.lancar(receitas, EnumLancamentoCTBGerencial.CREDITO, EnumTipoLancamentoCTBGerencial.LIQUIDACAO, 1200.0, "Receita " + marca);
        ContabilidadeLancamentosProcessTest.lancar(despesas, EnumLancamentoCTBGerencial.DEBITO, EnumTipoLancamentoCTBGerencial.LIQUIDACAO, 450.0, "Frete " + marca);

        onEdt(() -> assertTrue(main.openMenuItem("Controle Gerencial")));
        // The screen opened by the menu item becomes the body panel's content.
        ControleGerencialFrame tela = (ControleGerencialFrame) main.getBodyPanel().getContent();
        ContatoTable valores = field(tela, "tblValores");
        onEdt(() -> {
            // field and setAndShowCurrentObject can throw checked exceptions, which the lambda
            // cannot, so they are rethrown as IllegalStateException.
            try {
                ((SearchEntityFrame) field(tela, "pnlIndiceGerencial")).setAndShowCurrentObject(indiceSalvo);
                ContatoComboBox periodos = field(tela, "cmbPeriodos");
                periodos.setSelectedItem(intervaloSalvo);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Message count before calculating; any message added after Calcular is taken as a
        // refusal.
        int avisos = otherMessages.size();
        click(button((Container) tela, "Calcular"));
        // Four rows means one result row per index line; a dialog or a new message ends the wait
        // early so the test fails fast.
        waitUntil(() -> valores.getRowCount() == 4 || messageDialog() != null || otherMessages.size() > avisos, "the index to be worked out");
        if (messageDialog() != null) {
            // The dialog is dismissed and its text becomes the failure message.
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);

        List<ControleGerLinha> linhas = valores.getObjects();
        // credits less debits of each account, by period (the last one's entries made on its day); the provisioned entry apart
        assertEquals(List.of(1000.0, 500.0, 1200.0), realizados(linhas.get(0)));
        // Despesas: January -300, nothing realized in February, so 0, today -450.
        assertEquals(List.of(-300.0, 0.0, -450.0), realizados(linhas.get(1)));
        // Resultado: 1000-300 = 700, 500+0 = 500, 1200-450 = 750.
        assertEquals(List.of(700.0, 500.0, 750.0), realizados(linhas.get(2)));
        // the closing balance of the cash account: credits in, debits out
        assertEquals(List.of(1000.0, 750.0, 750.0), realizados(linhas.get(3)));
        assertEquals(200.0, linhas.get(2).getValoresLinhas().get(1).getValorProvisionado());
        assertEquals("Resultado", linhas.get(2).getLinhaReferencia().getLinhaIndiceGerencial().getDescricao());
    }

    /**
     * The index typed by its id on the Controle Gerencial screen lists that index's goals (and
     * only them) for the calculation.
     */
    @Test
    void oIndiceEscolhidoListaSuasMetas() throws Exception {
        MainFrame main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        IndiceGerencial indice = new IndiceGerencial();
        indice.setDescricao("Metas " + marca);
        linha(indice, 1, "Linha", "1");
        IndiceGerencial indiceSalvo = TelaCadastro.salvar(indice);
        // This index is only saved when passed to the second goal's setter, so its goal belongs to
        // a different, stored index.
        IndiceGerencial outro = new IndiceGerencial();
        outro.setDescricao("Outro " + marca);
        linha(outro, 1, "Linha", "1");
        MetaControleGerencial meta = new MetaControleGerencial();
        meta.setIndiceGerencial(indiceSalvo);
        meta = TelaCadastro.salvar(meta);
        MetaControleGerencial metaDoOutro = new MetaControleGerencial();
        metaDoOutro.setIndiceGerencial(TelaCadastro.salvar(outro));
        TelaCadastro.salvar(metaDoOutro);

        onEdt(() -> assertTrue(main.openMenuItem("Controle Gerencial")));
        ControleGerencialFrame tela = (ControleGerencialFrame) main.getBodyPanel().getContent();
        ContatoComboBox metas = field(tela, "cmbMetasGerenciais");
        int avisos = otherMessages.size();
        // The id is typed into the finder panel like a user would, so the screen's own lookup
        // loads the goals.
        TelaCadastro.digitarId(field(tela, "pnlIndiceGerencial"), indiceSalvo.getIdentificador());
        waitUntil(() -> metas.getItemCount() > 0 || messageDialog() != null || otherMessages.size() > avisos, "the index's goals");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // Only one goal is listed even though another index's goal was saved in the same run.
        assertEquals(1, metas.getItemCount());
        assertEquals(meta, metas.getItemAt(0));
    }

    /**
     * One realized value per period, in the order the screen returns them.
     */
    private static List<Double> realizados(ControleGerLinha linha) {
        return linha.getValoresLinhas().stream().map(v -> v.getValorRealizado()).collect(java.util.stream.Collectors.toList());
    }
}
