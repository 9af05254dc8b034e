package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.field;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.cancelar;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.recusaComErro;
import static mentor.gui.frame.cadastros.TelaCadastro.sair;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoLongTextField;

import java.util.Date;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.pessoatransporte.PessoaTransporteFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Transport persons (senders, receivers, takers) and their billing units
 * (UnidadeFatTransporteFrame, the panel of the screen).
 */
@Order(30)
class CadastrosPessoaTransporteProcessTest {

    /**
     * Pessoa Transporte: refused without the person; the person typed by code brings its
     * default billing unit, built from its name, state registration, phone (digits only) and
     * address; saved and found again with that unit; the same person a second time is refused
     * ("Já existe Pessoa Transporte cadastrado com a mesma Pessoa!").
     */
    @Test
    void pessoaComUnidadeDeFaturamentoPadrao() throws Exception {
        String m = marca();
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("PR");
        uf.setDescricao("UF PR " + m);
        uf.setCodIbge("41");
        Cidade cidade = new Cidade();
        cidade.setDescricao("CIDADE " + m);
        cidade.setUf(salvar(uf));
        Complemento complemento = new Complemento();
        complemento.setCnpj("55" + m + "0001");
        complemento.setInscEst("90" + m);
        complemento.setFone1("(41) 3333-" + m.substring(0, 4));
        Endereco endereco = new Endereco();
        endereco.setLogradouro("RUA DO PORTO");
        endereco.setNumero("10");
        endereco.setCep("80000000");
        endereco.setCidade(salvar(cidade));
        Pessoa p = new Pessoa();
        p.setNome("REMETENTE " + m);
        p.setAtivo((short) 1);
        p.setTipoPessoa((short) 0);
        p.setDataCadastro(new Date());
        p.setComplemento(complemento);
        p.setEndereco(endereco);
        Pessoa pessoa = salvar(p);
        BasePanel tela = abrir(PessoaTransporteFrame.class);
        ContatoLongTextField codigo = field(tela, "txtCodigoPessoa");
        novo();
        recusa("Pessoa é Obrigatório!");
        preencher(() -> {
            codigo.setLong(pessoa.getIdentificador());
            sair(codigo);
        });
        Long id = salva(tela);

        PessoaTransporte salva = (PessoaTransporte) buscar(tela, id);
        UnidadeFatTransporte unidade = salva.getUnidadeFatTransporte().get(0);
        assertEquals(pessoa.getIdentificador(), salva.getPessoa().getIdentificador());
        assertEquals("REMETENTE " + m, unidade.getDescricao());
        assertEquals("90" + m, unidade.getInscricaoEstadual());
        assertEquals("413333" + m.substring(0, 4), unidade.getFone());
        assertEquals((short) 1, unidade.getUnidadeFatPadrao());
        assertEquals("80000000", unidade.getEndereco().getCep());

        novo();
        preencher(() -> {
            codigo.setLong(pessoa.getIdentificador());
            sair(codigo);
        });
        recusaComErro("Já existe Pessoa Transporte cadastrado com a mesma Pessoa!");
        cancelar();
        buscar(tela, id);
        excluir(tela, PessoaTransporte.class, id);
        fechar();
    }
}
