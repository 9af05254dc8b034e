/*
 * Builds one invoice through the data layer: a taker with two CT-e worth 100 and 50, on an invoice
 * of 150, whose title and management entry also carry 150. It then drives the invoice-update
 * screen to take the 50 CT-e off and save, and reads the database back. The cte helper saves each
 * CT-e's tax values before the CT-e that points at them. The invoice is saved before each CT-e is
 * linked to it and saved again, so the screen's search finds both CT-e under it. Assertions check
 * the screen's tables first, then the stored rows.
 */
package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.escolherNaPesquisa;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoTable;

import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.atualizarfaturacte.AtualizarFaturaCteFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The update of a CT-e invoice (Atualizar Fatura Cte): CT-e taken off an invoice.
 */
@Order(30)
class TransportadorAtualizarFaturaProcessTest {

    /**
     * Saves the tax values first so the CT-e refers to a stored row; prestação and a-receber both
     * take valor, 100.0 or 50.0 in the test.
     */
    private static Cte cte(UnidadeFatCliente tomador, String numero, double valor) throws Exception {
        CteVlrImpostos impostos = new CteVlrImpostos();
        impostos.setVrPrestacao(valor);
        impostos.setVrReceber(valor);
        Cte cte = new Cte();
        cte.setEmpresa(StaticObjects.getLogedEmpresa());
        // numero must parse as a long; callers prefix one digit to six digits of the run mark,
        // e.g. "5" + "123456" gives 5123456.
        cte.setNumero(Long.valueOf(numero));
        cte.setSerie("1");
        cte.setDataEmissao(new Date());
        cte.setClienteTomador(tomador);
        cte.setCteVlrImpostos(salvar(impostos));
        return salvar(cte);
    }

    /**
     * Atualizar Fatura Cte: the invoice of two CT-e (100 and 50) found by the search lists them;
     * the CT-e of 50 taken off brings the invoice to 100, and saved ("Fatura salvo com
     * sucesso!") the invoice keeps one CT-e, its value, its title and the title's management
     * entry at 100, while the CT-e taken off stays, with no invoice.
     */
    @Test
    void cteRetiradoDaFatura() throws Exception {
        MainFrame main = loggedIn();
        // Run mark taken from nanoTime modulo 10^9, so names, numbers and codes differ between
        // runs; e.g. mark 987654321 gives plan code "69876".
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        Date hoje = new Date();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("TOMADOR FATURA " + m);
        pessoa = salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setPessoa(pessoa);
        u.setCliente(salvar(cliente));
        UnidadeFatCliente tomador = salvar(u);
        // The prefixes 5 and 6 keep the two CT-e numbers apart within one run; fica carries 100,
        // sai 50.
        Cte fica = cte(tomador, "5" + m.substring(0, 6), 100.0);
        Cte sai = cte(tomador, "6" + m.substring(0, 6), 50.0);
        PlanoContaGerencial p = new PlanoContaGerencial();
        p.setCodigo("6" + m.substring(0, 4));
        p.setDescricao("Fretes a receber " + m);
        p.setAtivo((short) 1);
        p.setMarca(0);
        p.setDataCadastro(hoje);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        PlanoContaGerencial conta = salvar(p);

        // Receivable title of 150 with saldo 150, the sum 100 + 50 that the final asserts expect
        // to see cut to 100.
        Titulo titulo = new Titulo();
        titulo.setPessoa(pessoa);
        titulo.setEmpresa(StaticObjects.getLogedEmpresa());
        titulo.setPagRec((short) 1);
        titulo.setProvisao((short) 0);
        titulo.setValor(150.0);
        titulo.setValorSaldo(150.0);
        titulo.setDataCadastro(hoje);
        titulo.setDataEmissao(hoje);
        titulo.setDataCompetencia(hoje);
        titulo.setDataEntradaSaida(hoje);
        titulo.setDataVencimento(hoje);
        LancamentoCtbGerencial lanc = new LancamentoCtbGerencial();
        lanc.setPlanoContaGerencial(conta);
        lanc.setDataCadastro(hoje);
        lanc.setDataPrevista(hoje);
        lanc.setDebCred((short) 1);
        lanc.setProvRealizado((short) 0);
        lanc.setTipoLancamento((short) 0);
        lanc.setEmpresa(StaticObjects.getLogedEmpresa());
        lanc.setValor(150.0);
        lanc.setHistorico("FATURA CTE " + m);
        titulo.getLancCtbGerencial().add(lanc);
        FaturaCte f = new FaturaCte();
        f.setPessoa(pessoa);
        f.setDataVencimento(hoje);
        // Two CT-e and 150 in each value field, so the invoice starts consistent with the CT-e
        // that will point at it.
        f.setNrCtes(2);
        f.setValorReceber(150.0);
        f.setVlrFatura(150.0);
        f.getTitulos().add(titulo);
        FaturaCte fatura = salvar(f);
        // The link is set on the CT-e side once the invoice has an id, and each CT-e is saved
        // again to store it.
        for (Cte c : new Cte[]{fica, sai}) {
            c.setFaturaCte(fatura);
            salvar(c);
        }

        AtualizarFaturaCteFrame tela = (AtualizarFaturaCteFrame) UiTestSupport.openScreen(AtualizarFaturaCteFrame.class.getName());
        ContatoTable faturas = field(tela, "tblFaturaCte");
        ContatoTable ctes = field(tela, "tblCte");
        click(field(tela, "btnPesquisarFaturaCte"));
        escolherNaPesquisa(fatura.getIdentificador());
        // Polls until the search has filled one invoice row and both CT-e rows.
        waitUntil(() -> faturas.getRowCount() == 1 && ctes.getRowCount() == 2, "the invoice and its CT-e listed");
        // Selection runs on the event thread. The CT-e row is found by id rather than by position,
        // since the table's order is not fixed.
        onEdt(() -> {
            faturas.setRowSelectionInterval(0, 0);
            for (int i = 0; i < ctes.getRowCount(); i++) {
                if (sai.getIdentificador().equals(((Cte) ctes.getObjects().get(i)).getIdentificador())) {
                    ctes.setRowSelectionInterval(i, i);
                }
            }
        });
        // doClick on the event thread returns after the remove handler has run, so the next
        // asserts read the updated tables without waiting.
        onEdt(((AbstractButton) field(tela, "btnRemoverCte"))::doClick);
        assertEquals(1, ctes.getRowCount());
        // 150 less the 50 CT-e taken off gives 100.
        assertEquals(100.0, ((FaturaCte) faturas.getObjects().get(0)).getVlrFatura(), 0.001);
        click(field(tela, "btnSalvarFaturaCte"));
        // The confirmation and then the success message are answered in that order.
        answer("Deseja realmente atualizar esta Fatura CTe?", JOptionPane.YES_OPTION);
        answer("Fatura salvo com sucesso!", JOptionPane.OK_OPTION);
        onEdt(main::closeScreen);

        // Re-read from the database so the asserts check what was stored, not the screen's
        // objects.
        FaturaCte salva = buscarNoBanco(FaturaCte.class, fatura.getIdentificador());
        assertEquals(100.0, salva.getVlrFatura(), 0.001);
        assertEquals(1, salva.getCte().size());
        assertEquals(fica.getIdentificador(), salva.getCte().get(0).getIdentificador());
        assertEquals(100.0, salva.getTitulos().get(0).getValor(), 0.001);
        assertEquals(100.0, salva.getTitulos().get(0).getLancCtbGerencial().get(0).getValor(), 0.001);
        // The CT-e taken off must still exist, now with a null invoice link.
        Cte retirado = buscarNoBanco(Cte.class, sai.getIdentificador());
        assertNotNull(retirado, "the CT-e taken off the invoice is kept");
        assertNull(retirado.getFaturaCte());
    }
}
