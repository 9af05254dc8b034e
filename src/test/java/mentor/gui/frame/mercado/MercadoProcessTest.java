/*
 * Tests the yearly interest on a cooperative member's capital through the interest provision
 * screen. It saves a paying-in event, a member with a single payment into capital, a rate table of
 * two bands, two accounts, a managerial account and a standard history. The screen's fields are
 * filled directly, the calculation is run, and the member's row is checked for balance, amount,
 * rate and income tax. The same amount must show as an accounting entry and as a managerial entry.
 * The provision is then saved and reloaded, and its managerial entry must still be listed.
 */
package mentor.gui.frame.mercado;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.EventoCooperado;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.ItemCooperadoJuros;
import com.touchcomp.basementor.model.vo.ItemTabelaJurosCooperado;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.ProvisaoJurosEventoCooperado;
import com.touchcomp.basementor.model.vo.TabelaJurosCooperado;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.text.SimpleDateFormat;
import java.util.List;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.ProvisaoJurosFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Market: the yearly interest on a cooperative member's capital worked out from the rate table,
 * with its income tax and its accounting entry.
 */
@Order(30)
class MercadoProcessTest {

    /**
     * Builds one band of the rate table: a number of months and the rate for it, attached to its
     * table.
     */
    private static ItemTabelaJurosCooperado faixa(TabelaJurosCooperado tabela, int meses, double aliquota) {
        ItemTabelaJurosCooperado i = new ItemTabelaJurosCooperado();
        i.setTabelaJurosCooperado(tabela);
        i.setNumMeses(meses);
        i.setAliqJurosCooperado(aliquota);
        return i;
    }

    @Test
    void worksOutTheInterestOnAMembersCapital() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy");
        EventoCooperado integralizacao = new EventoCooperado();
        integralizacao.setDescricao("Integralização de capital");
        integralizacao.setDebCred("1");
        integralizacao = TelaCadastro.salvar(integralizacao);
        Cooperado cooperado = new Cooperado();
        cooperado.setAtivo((short) 1);
        // The member's code is tagged with up to five digits of nanoTime.
        cooperado.setCodigoCooperado("C" + System.nanoTime() % 100000);
        cooperado = TelaCadastro.salvar(cooperado);
        LancamentoEventoCooperado capital = new LancamentoEventoCooperado();
        capital.setCooperado(cooperado);
        capital.setEventoCooperado(integralizacao);
        capital.setDataMovimento(data.parse("15/01/2023"));
        // This single payment of 2000 is the capital the member is expected to hold in the period.
        capital.setValorOperacao(2000.0);
        capital.setEmpresa(StaticObjects.getLogedEmpresa());
        TelaCadastro.salvar(capital);
        TabelaJurosCooperado tabela = new TabelaJurosCooperado();
        tabela.setDescricao("Juros sobre capital");
        tabela.setAtivo((short) 1);
        // Two bands, 3 months at 4% and 6 months at 6%; the assertions expect the 6% band: 2000 ×
        // 0.06 = 120, with 18 of income tax, which is 15% of 120.
        tabela.getItemTabelaJurosCooperado().add(faixa(tabela, 3, 4.0));
        tabela.getItemTabelaJurosCooperado().add(faixa(tabela, 6, 6.0));
        TabelaJurosCooperado juros = TelaCadastro.salvar(tabela);
        PlanoConta despesa = new PlanoConta();
        despesa.setDescricao("Despesa de juros");
        PlanoConta aPagar = new PlanoConta();
        aPagar.setDescricao("Juros a pagar");
        PlanoContaGerencial gerencial = new PlanoContaGerencial();
        gerencial.setDescricao("Juros ao capital");
        // The managerial account is marked analytic with the enum's integer value.
        gerencial.setMarca(EnumConstSinteticoAnalitico.ANALITICO.getValueInt());
        HistoricoPadrao historico = new HistoricoPadrao();
        historico.setDescricao("Provisão de juros ao capital");
        PlanoConta deb = TelaCadastro.salvar(despesa);
        PlanoConta cred = TelaCadastro.salvar(aPagar);
        PlanoContaGerencial ger = TelaCadastro.salvar(gerencial);
        HistoricoPadrao hist = TelaCadastro.salvar(historico);
        // The provision event names the paying-in event and is handed to the screen as a row of
        // its event table.
        ProvisaoJurosEventoCooperado evento = new ProvisaoJurosEventoCooperado();
        evento.setEventoCooperado(integralizacao);

        ProvisaoJurosFrame tela = (ProvisaoJurosFrame) UiTestSupport.openScreen(ProvisaoJurosFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // setAndShowCurrentObject fills each search panel directly with the saved entity, without
        // opening its search.
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(data.parse("01/01/2023"));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(data.parse("31/12/2023"));
                ((SearchEntityFrame) field(tela, "pnlTabelaJurosCoop")).setAndShowCurrentObject(juros);
                ((SearchEntityFrame) field(tela, "pnlPlanoContaDeb")).setAndShowCurrentObject(deb);
                ((SearchEntityFrame) field(tela, "pnlPlanoContaCred")).setAndShowCurrentObject(cred);
                ((SearchEntityFrame) field(tela, "pnlPlanoContaGer")).setAndShowCurrentObject(ger);
                ((SearchEntityFrame) field(tela, "pnlHistoricoPadrao")).setAndShowCurrentObject(hist);
                ((ContatoTable) field(tela, "tblEventoCooperado")).addRow(evento);
            } catch (ReflectiveOperationException | java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        ContatoTable provisoes = field(tela, "tblProvisaoJurosCoop");
        // cooperado is reassigned above, so the lambdas get an effectively final copy.
        Cooperado membro = cooperado;
        click(field(tela, "btnCalcular"));
        // Other members may also get rows, so only this member's row is waited for and checked.
        waitUntil(() -> provisoes.getObjects().stream().anyMatch(o -> membro.equals(((ItemCooperadoJuros) o).getCooperado())),
                "the member's interest");

        ItemCooperadoJuros item = (ItemCooperadoJuros) provisoes.getObjects().stream()
                .filter(o -> membro.equals(((ItemCooperadoJuros) o).getCooperado())).findFirst().orElseThrow();
        assertEquals(2000.0, item.getSaldoCapitalCoop());
        assertEquals(120.0, item.getValorProvisionado());
        assertEquals(0.06, item.getAliquota(), 0.00001);
        assertEquals(18.0, item.getValorIrrfJurosCoop(), 0.00001);
        List<Lancamento> lancamentos = ((ContatoTable) field(tela, "tblLancamentosContabeis")).getObjects();
        // One accounting entry must carry the 120, debiting the expense account and crediting the
        // payable one.
        assertEquals(true, lancamentos.stream().anyMatch(l -> l.getValor() == 120.0 && deb.equals(l.getPlanoContaDeb())
                && cred.equals(l.getPlanoContaCred())));
        ContatoTable gerenciais = field(tela, "tblLancamentosGerenciais");
        assertEquals(true, gerencialDoMembro(gerenciais), "the member's managerial entry listed");

        onEdt(() -> {
            try {
                ((ContatoTextField) field(tela, "txtDescricao")).setText("Juros ao capital 2023");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // salva returns the stored id, which buscar uses to load the provision back into the
        // screen.
        Long id = TelaCadastro.salva(tela);
        TelaCadastro.buscar(tela, id);
        // The same table is checked after reloading, so the managerial entry must come back from
        // the stored provision.
        assertEquals(true, gerencialDoMembro(gerenciais), "the member's managerial entry listed again");
        onEdt(main::closeScreen);
    }

    /** A row of the managerial entries showing the member's 120,00 on the account "Juros ao capital". */
    private static boolean gerencialDoMembro(ContatoTable gerenciais) {
        // Column 3 holds the value and column 2 the account name; Double.valueOf(120.0).equals
        // needs an exact boxed 120.0, and the first matching row ends the loop.
        for (int i = 0; i < gerenciais.getRowCount(); i++) {
            if (Double.valueOf(120.0).equals(gerenciais.getModel().getValueAt(i, 3))
                    && "Juros ao capital".equals(gerenciais.getModel().getValueAt(i, 2))) {
                return true;
            }
        }
        return false;
    }
}
