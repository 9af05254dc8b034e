package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;

import contato.swing.ContatoTextField;

import java.util.Date;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.eventocancelamentocte.EvtCTeCancelamentoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The cancellation event of a CT-e ("Evento Cancelamento CTe"), from its menu node.
 */
@Order(30)
public class TransportadorCancelamentoCteProcessTest {

    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    private static UnidadeFatTransporte unidadeDe(String nome) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        PessoaTransporte transporte = new PessoaTransporte();
        transporte.setPessoa(TelaCadastro.salvar(pessoa));
        transporte.setEmpresa(StaticObjects.getLogedEmpresa());
        transporte.setDataCadastro(new Date());
        UnidadeFatTransporte unidade = new UnidadeFatTransporte();
        unidade.setDescricao(nome);
        unidade.setPessoaTransporte(TelaCadastro.salvar(transporte));
        return TelaCadastro.salvar(unidade);
    }

    /**
     * An authorised CT-e of the logged company whose receivable title is in a collection
     * borderô.
     */
    private static Cte cteComTituloEmBordero(String m, int numero) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Tomador " + m);
        pessoa = TelaCadastro.salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatCliente tomador = new UnidadeFatCliente();
        tomador.setPessoa(pessoa);
        tomador.setCliente(TelaCadastro.salvar(cliente));
        RemetenteDestinatarioFrete par = new RemetenteDestinatarioFrete();
        par.setEmpresa(StaticObjects.getLogedEmpresa());
        par.setAtivo((short) 1);
        par.setPessoaRemetente(unidadeDe("Remetente " + m));
        par.setPessoaDestinatario(unidadeDe("Destinatario " + m));
        CTeInfo info = new CTeInfo();
        info.setStatus((short) 100);
        Titulo titulo = new Titulo();
        titulo.setPessoa(pessoa);
        titulo.setEmpresa(StaticObjects.getLogedEmpresa());
        titulo.setPagRec((short) 1);
        titulo.setProvisao((short) 0);
        titulo.setValor(480.0);
        titulo.setValorSaldo(480.0);
        titulo.setDataEmissao(new Date());
        titulo.setDataVencimento(new Date());
        titulo.setDataCadastro(new Date());
        titulo.setDataCompetencia(new Date());
        titulo.setDataEntradaSaida(new Date());
        Cte cte = new Cte();
        cte.setEmpresa(StaticObjects.getLogedEmpresa());
        cte.setNumero((long) numero);
        cte.setSerie("1");
        cte.setDataEmissao(new Date());
        cte.setClienteTomador(TelaCadastro.salvar(tomador));
        cte.setRemetenteDestinatario(TelaCadastro.salvar(par));
        cte.setCteInfo(TelaCadastro.salvar(info));
        cte.getTitulos().add(TelaCadastro.salvar(titulo));
        cte = TelaCadastro.salvar(cte);
        ItemBorderoCobranca noBordero = new ItemBorderoCobranca();
        noBordero.setTitulo(cte.getTitulos().get(0));
        TelaCadastro.salvar(noBordero);
        return cte;
    }

    /**
     * An authorised CT-e whose title is already in a collection borderô cannot be cancelled: when
     * it is picked the screen names the title as already moved, and shows nothing of the CT-e.
     */
    @Test
    void cteComTituloEmBorderoNaoECancelado() throws Exception {
        main = UiTestSupport.loggedIn();
        String m = "TRC " + System.nanoTime() % 1000000;
        Cte cte = cteComTituloEmBordero(m, (int) (System.nanoTime() % 1000000));

        EvtCTeCancelamentoFrame tela = (EvtCTeCancelamentoFrame) UiTestSupport.openScreen(EvtCTeCancelamentoFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        TransportadorDelecaoProcessTest.escolher(field(tela, "btnPesquisar"), cte.getIdentificador());
        answer("O título " + cte.getTitulos().get(0).getIdentificador() + " já foi movimentado. Desfaça o movimento antes de cancelar!", JOptionPane.OK_OPTION);
        assertEquals("", ((ContatoTextField) field(tela, "txtTomadorServico")).getText());
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the screen back to browsing");
    }
}
