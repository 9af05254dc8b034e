package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.escolherNaPesquisa;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtfPessoa;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoTable;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.parametrizacaoctfpessoa.ParametrizacaoCtfPessoaFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Fuel card (CTF) settings: the requisition nature used for the fuel of each person or cost
 * centre, a person belonging to one setting only.
 */
@Order(30)
class CadastrosParametrizacaoCtfProcessTest {

    /**
     * Parametrização CTF Pessoa: refused without the requisition nature, then without a person or
     * cost centre; with the person picked it saves and is found again; a second setting that picks
     * the same person is told "Estas Pessoas já estão sendo usado em outra Parametrização CTF
     * Pessoa" and does not list it.
     */
    @Test
    void pessoaEmUmaSoParametrizacao() throws Exception {
        String m = marca();
        NaturezaRequisicao natureza = new NaturezaRequisicao();
        natureza.setDescricao("ABASTECIMENTO " + m);
        NaturezaRequisicao naturezaSalva = salvar(natureza);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("FROTISTA " + m);
        pessoa.setComplemento(new com.touchcomp.basementor.model.vo.Complemento());
        Pessoa pessoaSalva = salvar(pessoa);
        BasePanel tela = abrir(ParametrizacaoCtfPessoaFrame.class);
        ContatoTable pessoas = field(tela, "tblPessoa");
        AbstractButton pesquisarPessoa = field(tela, "btnPesquisarPessoa");
        novo();
        recusa("Informe a Natureza da Requisição!");
        preencher(() -> ((SearchEntityFrame) field(tela, "pnlNaturezaRequisicao")).setAndShowCurrentObject(naturezaSalva));
        recusa("Informe ao menos uma Pessoa ou Centro de Custo!");
        pesquisarPorId(pesquisarPessoa, pessoaSalva.getIdentificador());
        Long id = salva(tela);
        ParametrizacaoCtfPessoa salvo = (ParametrizacaoCtfPessoa) buscar(tela, id);
        assertEquals(naturezaSalva.getIdentificador(), salvo.getNaturezaRequisicao().getIdentificador());
        assertEquals(pessoaSalva.getIdentificador(), salvo.getParametrizacaoNaturezaRequisicaoPessoa().get(0).getPessoa().getIdentificador());

        novo();
        click(pesquisarPessoa);
        escolherNaPesquisa(pessoaSalva.getIdentificador());
        String aviso = answer("Estas Pessoas já estão sendo usado em outra Parametrização CTF Pessoa", JOptionPane.OK_OPTION);
        assertEquals("Estas Pessoas já estão sendo usado em outra Parametrização CTF Pessoa: [" + pessoaSalva.getIdentificador() + " - FROTISTA " + m + "]", aviso);
        assertEquals(0, pessoas.getObjects().size());
        TelaCadastro.cancelar();
        buscar(tela, id);
        excluir(tela, ParametrizacaoCtfPessoa.class, id);
        fechar();
    }
}
