/*
 * Checks the traceability screen for managerial entries. A title is saved carrying one managerial
 * entry, and that entry's id is searched on the screen. The single row found must name Título as
 * its origin and carry the title's id. The clock-derived number keeps the account code and the
 * names unique per run.
 */
package mentor.gui.frame.contabilidadegerencial;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoTable;

import java.util.Date;

import javax.swing.AbstractButton;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.contabilidadegerencial.rastreabilidadelancgerencial.RastreabilidadeLancGerencialFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Tracing managerial entries back to the records that generated them.
 */
@Order(30)
class ContabilidadeGerencialRastreabilidadeProcessTest {

    /**
     * Rastreabilidade de lançamentos gerenciais: the managerial entry of a title, picked in the
     * search, is shown with the title as its origin ("Título" and the title's id).
     */
    @Test
    void lancamentoDeTituloMostraOTituloComoOrigem() throws Exception {
        MainFrame main = loggedIn();
        // Up to six digits from the clock, e.g. 4567, which gives account code 94567 and names
        // ending in 4567.
        long m = System.nanoTime() % 1000000L;
        Date hoje = new Date();
        PlanoContaGerencial conta = new PlanoContaGerencial();
        conta.setCodigo("9" + m);
        conta.setDescricao("RASTREIO " + m);
        conta.setAtivo((short) 1);
        conta.setMarca(0);
        conta.setEmpresa(StaticObjects.getLogedEmpresa());
        conta = TelaCadastro.salvar(conta);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("RASTREIO " + m);
        // The person is saved first, so the title can point to a persisted record.
        pessoa = TelaCadastro.salvar(pessoa);
        Titulo titulo = new Titulo();
        titulo.setPessoa(pessoa);
        titulo.setEmpresa(StaticObjects.getLogedEmpresa());
        titulo.setPagRec((short) 0);
        titulo.setProvisao((short) 0);
        titulo.setValor(33.0);
        titulo.setValorSaldo(33.0);
        titulo.setDataCadastro(hoje);
        titulo.setDataEmissao(hoje);
        titulo.setDataCompetencia(hoje);
        titulo.setDataEntradaSaida(hoje);
        titulo.setDataVencimento(hoje);
        LancamentoCtbGerencial lanc = new LancamentoCtbGerencial();
        lanc.setPlanoContaGerencial(conta);
        lanc.setDataCadastro(hoje);
        lanc.setDataPrevista(hoje);
        lanc.setDebCred((short) 0);
        lanc.setProvRealizado((short) 0);
        lanc.setTipoLancamento((short) 0);
        lanc.setEmpresa(StaticObjects.getLogedEmpresa());
        lanc.setValor(33.0);
        lanc.setHistorico("RASTREIO " + m);
        // The entry is attached to the title's list rather than saved alone. Saving the title
        // saves both and ties the entry to the title it came from.
        titulo.getLancCtbGerencial().add(lanc);
        titulo = TelaCadastro.salvar(titulo);
        // The entry's id is read from the title returned by the save, the instance that carries
        // the generated ids.
        Long idLanc = titulo.getLancCtbGerencial().get(0).getIdentificador();

        RastreabilidadeLancGerencialFrame tela = (RastreabilidadeLancGerencialFrame) UiTestSupport.openScreen(RastreabilidadeLancGerencialFrame.class.getName());
        ContatoTable tabela = field(tela, "tblLancamentosGerencias");
        AbstractButton pesquisar = field(tela, "btnPesqLancamentos");
        // Searches the screen's entries by that id; the wait that follows expects exactly one row.
        pesquisarPorId(pesquisar, idLanc);
        waitUntil(() -> tabela.getRowCount() == 1, "the traced entry");
        // Columns 5 and 4 of the table model hold the origin's name and the origin's id.
        Object origem = tabela.getModel().getValueAt(0, 5);
        Object idOrigem = tabela.getModel().getValueAt(0, 4);
        // The values are copied out first, so the screen is already closed when the asserts run
        // and a failure does not leave it open.
        onEdt(main::closeScreen);
        assertEquals("Título", origem);
        // Compared as a long, whatever Number type the column holds.
        assertEquals(titulo.getIdentificador(), ((Number) idOrigem).longValue());
    }
}
