/*
 * Checks the collection desk's open-title search through the screen's fields, looked up by field
 * name. A helper saves titles that use one date for every date field. The test saves a client with
 * a CNPJ and an address, then four titles that differ in side, balance and due date. It presses
 * the search before and after choosing the client and reads the table rows as maps of column to
 * value.
 */
package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoTable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.financeiro.centralcobranca.CentralCobrancaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Central de Cobrança: a client's titles searched from the collection desk.
 */
@Order(30)
class FinanceiroCentralCobrancaProcessTest {

    /**
     * Every date of the title, from registration to due date, is the one given, so the due date
     * alone tells the titles apart in order; provisao is 1 for all.
     */
    private static Titulo titulo(Pessoa pessoa, short pagRec, double valor, double saldo, Date vencimento) throws Exception {
        Titulo t = new Titulo();
        t.setPessoa(pessoa);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPagRec(pagRec);
        t.setProvisao((short) 1);
        t.setValor(valor);
        t.setValorSaldo(saldo);
        t.setDataCadastro(vencimento);
        t.setDataEmissao(vencimento);
        t.setDataCompetencia(vencimento);
        t.setDataEntradaSaida(vencimento);
        t.setDataVencimento(vencimento);
        return TelaCadastro.salvar(t);
    }

    /**
     * Without a client the search is refused; for the client chosen (shown with its CNPJ),
     * "receber" lists the client's receivable titles with a balance left, by due date, with their
     * balance, and leaves out the settled one and the title to pay.
     */
    @Test
    void titulosEmAbertoDoCliente() throws Exception {
        MainFrame main = loggedIn();
        // A marker of at most six digits from nanoTime keeps the client's and the city's names
        // apart from earlier runs.
        String m = String.valueOf(System.nanoTime() % 1000000L);
        Pessoa p = new Pessoa();
        p.setNome("DEVEDOR " + m);
        p.setAtivo((short) 1);
        Complemento c = new Complemento();
        c.setCnpj("11444777000161");
        p.setComplemento(c);
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("MG");
        uf.setDescricao("Minas Gerais");
        uf.setCodIbge("31");
        Cidade cidade = new Cidade();
        cidade.setDescricao("Uberaba " + m);
        cidade.setCodIbge("07013");
        cidade.setUf(TelaCadastro.salvar(uf));
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua das Cobrancas");
        endereco.setNumero("10");
        endereco.setCidade(TelaCadastro.salvar(cidade));
        p.setEndereco(endereco);
        Pessoa pessoa = TelaCadastro.salvar(p);
        // clear() zeroes the time fields, so the dates are exactly 10/06/2033 and, one month on,
        // 10/07/2033.
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(2033, Calendar.JUNE, 10);
        Date primeiro = cal.getTime();
        cal.add(Calendar.MONTH, 1);
        Date segundo = cal.getTime();
        // Of the four titles, depois (receivable, 400 left, later date) and antes (receivable, 250
        // with 120.50 left, earlier date) must be listed, antes first. The receivable of 90 with
        // balance 0 and the 700 title with pagRec 0 must not be listed.
        Titulo depois = titulo(pessoa, (short) 1, 400.0, 400.0, segundo);
        Titulo antes = titulo(pessoa, (short) 1, 250.0, 120.5, primeiro);
        titulo(pessoa, (short) 1, 90.0, 0.0, primeiro);
        titulo(pessoa, (short) 0, 700.0, 700.0, primeiro);

        CentralCobrancaFrame tela = (CentralCobrancaFrame) UiTestSupport.openScreen(CentralCobrancaFrame.class.getName());
        try {
            AbstractButton buscar = field(tela, "btnFindTitulosAbertos");
            click(buscar);
            // The first press comes before any client is set, so only the refusal is expected.
            assertEquals("Primeiro pesquise um Cliente!", answer("Primeiro pesquise um Cliente!", JOptionPane.OK_OPTION));

            // The option and the client are set on the event thread; the reflective field lookup
            // throws a checked exception, which is wrapped because the lambda cannot throw it.
            onEdt(() -> {
                try {
                    ((AbstractButton) field(tela, "rdbRecAberto")).doClick();
                    ((SearchEntityFrame) field(tela, "pnlPessoa")).setAndShowCurrentObject(pessoa);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            waitUntil(() -> {
                try {
                    // Non-digits are stripped so the check holds however the field formats the
                    // CNPJ; the search waits until the client's data is shown.
                    return "11444777000161".equals(((javax.swing.text.JTextComponent) field(tela, "txtCnpjCliente")).getText().replaceAll("\\D", ""));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }, "the client's CNPJ");
            ContatoTable abertos = field(tela, "tblTitulosAberto");
            click(buscar);
            // Ends on two rows or on a dialog; a dialog means the search was refused, and its text
            // becomes the failure message.
            waitUntil(() -> abertos.getObjects().size() == 2 || messageDialog() != null, "the client's open titles");
            if (messageDialog() != null) {
                throw new AssertionError("refused: " + answer("", JOptionPane.OK_OPTION));
            }
            List<Integer> ids = new ArrayList<>();
            List<BigDecimal> saldos = new ArrayList<>();
            for (Object o : abertos.getObjects()) {
                HashMap h = (HashMap) o;
                ids.add((Integer) h.get("ID_TITULO"));
                // setScale(2) makes 120.5 equal to 120.50, since BigDecimal.equals also compares
                // the scale.
                saldos.add(((BigDecimal) h.get("VALOR_SALDO")).setScale(2));
            }
            assertEquals(List.of(antes.getIdentificador().intValue(), depois.getIdentificador().intValue()), ids);
            assertEquals(List.of(new BigDecimal("120.50"), new BigDecimal("400.00")), saldos);
        } finally {
            // Closing in finally keeps a failed assertion from leaving the screen open for later
            // tests.
            onEdt(main::closeScreen);
        }
    }
}
