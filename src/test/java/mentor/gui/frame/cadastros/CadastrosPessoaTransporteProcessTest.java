package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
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

import mentor.gui.frame.cadastros.transportes.pessoatransporte.PessoaTransporteFrame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * A person of the transport registers with its billing units.
 */
@Order(30)
class CadastrosPessoaTransporteProcessTest {

    @BeforeEach
    void entrar() throws Exception {
        loggedIn();
    }

    /**
     * A person abroad (state "EX"), so that no CNPJ nor state registration is asked.
     */
    static Pessoa pessoaDoExterior(String nome) throws Exception {
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("EX");
        uf.setDescricao("EXTERIOR " + nome);
        uf.setCodIbge("99");
        Cidade cidade = new Cidade();
        cidade.setDescricao("CIDADE " + nome);
        cidade.setUf(salvar(uf));
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua " + nome);
        endereco.setNumero("7");
        endereco.setCep("99999999");
        endereco.setCidade(salvar(cidade));
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setAtivo((short) 1);
        p.setTipoPessoa((short) 1);
        p.setDataCadastro(new Date());
        p.setComplemento(new Complemento());
        p.setEndereco(endereco);
        return salvar(p);
    }

    /**
     * Pessoa Transporte: refused without a person ("Pessoa é Obrigatório!"); the person's code
     * typed, a default billing unit (Unidade de Faturamento) is made from its name and address,
     * and the record saves with that unit as the default one.
     */
    @Test
    void pessoaTransporteComUnidadePadrao() throws Exception {
        String m = marca();
        Pessoa pessoa = pessoaDoExterior("TRANSP " + m);
        PessoaTransporteFrame tela = abrir(PessoaTransporteFrame.class);
        novo();
        recusa("Pessoa é Obrigatório!");
        ContatoLongTextField codigo = field(tela, "txtCodigoPessoa");
        preencher(() -> {
            codigo.setLong(pessoa.getIdentificador());
            sair(codigo);
        });
        Long id = salva(tela);
        PessoaTransporte salvo = buscarNoBanco(PessoaTransporte.class, id);
        assertEquals(pessoa.getIdentificador(), salvo.getPessoa().getIdentificador());
        assertEquals(1, salvo.getUnidadeFatTransporte().size());
        UnidadeFatTransporte unidade = salvo.getUnidadeFatTransporte().get(0);
        assertEquals("TRANSP " + m, unidade.getDescricao());
        assertEquals("99999999", unidade.getEndereco().getCep());
        assertEquals(Short.valueOf((short) 1), unidade.getUnidadeFatPadrao());
        fechar();
    }
}
