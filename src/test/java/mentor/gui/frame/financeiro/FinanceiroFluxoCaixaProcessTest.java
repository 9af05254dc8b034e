package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.ListagemFluxoCaixaFrame;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.MovimentosTitulos;
import mentor.model.impl.SaldoContaValores;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Cash flow from the finance menu: the open titles of a due-date range summed per day, to receive
 * and to pay, realized and provisioned, with the running balances from the value accounts' balance.
 */
@Order(30)
class FinanceiroFluxoCaixaProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    private static Titulo titulo(Pessoa pessoa, short pagRec, short provisao, double valor, Date vencimento) throws Exception {
        Titulo t = new Titulo();
        t.setPessoa(pessoa);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPagRec(pagRec);
        t.setProvisao(provisao);
        t.setValor(valor);
        t.setValorSaldo(valor);
        t.setDataCadastro(DIA.parse("10/01/2026"));
        t.setDataEmissao(DIA.parse("10/01/2026"));
        t.setDataCompetencia(DIA.parse("10/01/2026"));
        t.setDataEntradaSaida(DIA.parse("10/01/2026"));
        t.setDataVencimento(vencimento);
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Titulo.class), t);
    }

    /**
     * On a due day of its own (far ahead, so no other title falls on it) there are 300.00 to
     * receive realized, 80.00 to receive provisioned and 120.00 to pay realized: Calcular lists
     * that day with those sums, the realized balance moving by 180.00 and the provisioned and total
     * balances by 260.00 from the accounts' balance.
     */
    @Test
    void calculaFluxoDoDiaComSaldosAcumulados() throws Exception {
        loggedIn();
        Calendar c = Calendar.getInstance();
        c.setTime(DIA.parse("01/01/2060"));
        c.add(Calendar.DAY_OF_MONTH, (int) (System.nanoTime() % 20000));
        Date dia = DIA.parse(DIA.format(c.getTime()));
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Fluxo " + DIA.format(dia));
        pessoa = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Pessoa.class), pessoa);
        titulo(pessoa, (short) 1, (short) 0, 300.0, dia);
        titulo(pessoa, (short) 1, (short) 1, 80.0, dia);
        titulo(pessoa, (short) 0, (short) 0, 120.0, dia);

        ListagemFluxoCaixaFrame tela = (ListagemFluxoCaixaFrame) UiTestSupport.openScreen(ListagemFluxoCaixaFrame.class.getName());
        // the screen opens with no balances and no days, not the designer's placeholder rows
        assertEquals(0, ((ContatoTable) field(tela, "tblSaldosInstituicoes")).getRowCount());
        assertEquals(0, ((ContatoTable) field(tela, "tblTitulosDiaDia")).getRowCount());
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataListagem")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
                ((ContatoRadioButton) field(tela, "rdbTodos")).doClick();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(field(tela, "btnCalcular"));
        answer("Dados calculados com sucesso.", JOptionPane.OK_OPTION);

        List dias = ((ContatoTable) field(tela, "tblTitulosDiaDia")).getObjects();
        assertEquals(1, dias.size());
        MovimentosTitulos m = (MovimentosTitulos) dias.get(0);
        assertEquals(DIA.format(dia), DIA.format(m.getData()));
        assertEquals(300.0, m.getRecRealizado());
        assertEquals(80.0, m.getRecProvisionado());
        assertEquals(120.0, m.getPagRealizado());
        assertEquals(0.0, m.getPagProvisionado());
        double base = 0;
        for (Object o : ((ContatoTable) field(tela, "tblSaldosInstituicoes")).getObjects()) {
            base += ((SaldoContaValores) o).getValor();
        }
        assertEquals(base + 180.0, m.getSaldoReal(), 0.001);
        assertEquals(base + 260.0, m.getSaldoProv(), 0.001);
        assertEquals(base + 260.0, m.getSaldoTotal(), 0.001);
    }
}
