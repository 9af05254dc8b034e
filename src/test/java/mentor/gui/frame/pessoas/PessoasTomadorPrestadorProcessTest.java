/*
 * Checks the register of the service invoice taker or provider. The person is completed in the
 * database, and the screen must refuse a new record that has no person. Picking the person through
 * the search then fills a default billing unit from that person. The record is saved with a
 * category and a classification, and read back from the database.
 */
package mentor.gui.frame.pessoas;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.pessoas.PessoasTecnicoEmpresaProcessTest.escolher;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Pais;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;

import contato.swing.ContatoTextField;

import java.util.Date;

import javax.swing.AbstractButton;

import mentor.gui.frame.cadastros.CadastrosPessoaTransporteProcessTest;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.pessoas.tomadorprestador.TomadorPrestadorRPSFrame;
import mentor.gui.frame.pessoas.tomadorprestador.UnidadeFatTomPrestRPSFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The taker or provider of the service invoices (RPS) with its billing units.
 */
@Order(30)
class PessoasTomadorPrestadorProcessTest {

    @BeforeEach
    void entrar() throws Exception {
        TelaCadastro.main();
    }

    /**
     * Tomador Prestador RPS: refused without a person ("Pessoa é Obrigatório!"); the person picked
     * in the search of Pesquisar gives a default billing unit (its name and address, shown in the
     * tab of the units) and, with a category and a classification, the record saves with that
     * unit.
     */
    @Test
    void tomadorComUnidadeDeFaturamentoPadrao() throws Exception {
        String m = marca();
        // The person comes from another test's helper, and its address is completed below before
        // the screen uses it.
        Pessoa pessoa = CadastrosPessoaTransporteProcessTest.pessoaDoExterior("TOMADOR " + m);
        // the person's address is checked whole: the city's code and the state's country too
        Pais pais = new Pais();
        pais.setDescricao("PAIS " + m);
        pais.setCodIbge("1058");
        // The country is saved before the state that refers to it, and the state before the city,
        // which gets a code and is saved last.
        pessoa.getEndereco().getCidade().getUf().setPais(salvar(pais));
        salvar(pessoa.getEndereco().getCidade().getUf());
        pessoa.getEndereco().getCidade().setCodIbge("9999999");
        salvar(pessoa.getEndereco().getCidade());
        pessoa.getComplemento().setCnpj("11444777000161");
        // The saved instance replaces the local one, so the id searched on the screen is the
        // stored person's.
        pessoa = salvar(pessoa);
        CategoriaPessoa c = new CategoriaPessoa();
        c.setDescricao("CATEGORIA " + m);
        c.setAtivo((short) 1);
        c.setDataCadastro(new Date());
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        Long idCategoria = salvar(c).getIdentificador();
        ClassificacaoClientes cl = new ClassificacaoClientes();
        cl.setDescricao("CLASSE " + m);
        Long idClasse = salvar(cl).getIdentificador();

        TomadorPrestadorRPSFrame tela = abrir(TomadorPrestadorRPSFrame.class);
        novo();
        recusa("Pessoa é Obrigatório!");
        // Searching the person by id fills the record and creates the default billing unit shown
        // in the units tab.
        pesquisarPorId((AbstractButton) field(tela, "btnPesquisarPessoa"), pessoa.getIdentificador());
        UnidadeFatTomPrestRPSFrame unidades = field(tela, "pnlUnidadesFaturamento");
        ContatoTextField descricao = field(unidades, "txtDescricao");
        // The unit's description must equal the person's name, TOMADOR plus the mark.
        waitUntil(() -> ("TOMADOR " + m).equals(descricao.getText()), "the default billing unit");
        escolher(field(tela, "cmbCategoriaPessoa"), idCategoria);
        escolher(field(tela, "cmbClassificacaoPessoa"), idClasse);
        Long id = salva(tela);
        fechar();

        TomadorPrestadorRps salvo = buscarNoBanco(TomadorPrestadorRps.class, id);
        assertEquals(pessoa.getIdentificador(), salvo.getPessoa().getIdentificador());
        assertEquals(idCategoria, salvo.getCategoriaPessoa().getIdentificador());
        assertEquals(idClasse, salvo.getClassificacaoPessoa().getIdentificador());
        // Exactly one unit is stored, the default one created from the person; its address is
        // checked by the CEP.
        assertEquals(1, salvo.getUnidadesFat().size());
        UnidadeFatTomPrestRPS unidade = salvo.getUnidadesFat().get(0);
        assertEquals("TOMADOR " + m, unidade.getDescricao());
        assertEquals("99999999", unidade.getEndereco().getCep());
    }
}
