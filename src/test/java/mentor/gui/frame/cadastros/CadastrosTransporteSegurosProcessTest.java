/*
 * Drives two transport record screens the way a user would. Each test first stores its
 * prerequisites directly with salvar, opens the screen and presses Novo. It then alternates
 * recusa, which presses Salvar and expects one required-field message, with preencher, which fills
 * exactly the field that message asked for. Reordering these steps changes which message comes
 * next. The record is then saved with salva, read back through the screen with buscar, and deleted
 * with excluir before fechar closes the screen. Every name and code carries the marca() suffix so
 * that repeated runs do not collide.
 */
package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.field;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.editar;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.sair;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.ClasProdPerigDePara;
import com.touchcomp.basementor.model.vo.ClasProdPerigDeParaItem;
import com.touchcomp.basementor.model.vo.ClasProdutosPerigosos;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SeguroCTeCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.Date;

import javax.swing.AbstractButton;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.clasprodperigdepara.ClasProdPerigDeParaFrame;
import mentor.gui.frame.cadastros.transportes.seguroctecliente.SeguroCTeClienteFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Transport registers of a customer's cargo: the CT-e insurance of a group of customers, and the
 * translation of a customer's product codes into classes of dangerous goods (UN number).
 */
@Order(30)
class CadastrosTransporteSegurosProcessTest {

    /**
     * Saves a state, then a city in that state, then a person whose address points at the saved
     * city and whose complement carries the given CNPJ, and returns the saved person. Each call
     * stores a new state and city.
     */
    private static Pessoa pessoa(String nome, String cnpj) throws Exception {
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("SP");
        uf.setDescricao("UF SP " + nome);
        uf.setCodIbge("35");
        Cidade cidade = new Cidade();
        cidade.setDescricao("CIDADE " + nome);
        // The state is stored first so the city refers to a persisted row, and the city is stored
        // before the address uses it.
        cidade.setUf(salvar(uf));
        Complemento complemento = new Complemento();
        complemento.setCnpj(cnpj);
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua " + nome);
        endereco.setNumero("1");
        endereco.setCidade(salvar(cidade));
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setAtivo((short) 1);
        p.setTipoPessoa((short) 1);
        p.setDataCadastro(new Date());
        p.setComplemento(complemento);
        p.setEndereco(endereco);
        return salvar(p);
    }

    /**
     * Seguro do CT-e: refused without a description, without who answers for the insurance, then
     * (sender chosen) without the insurer ("Seguradora é Obrigatório!"); with the CT-e issuer
     * answering no insurer is asked, but the policy number and a customer are; the customer
     * picked in the search, it saves (issuer = 4, MDF-e contractor = 7), is found again and
     * deleted.
     */
    @Test
    void seguroDoEmitenteDispensaSeguradora() throws Exception {
        // A nine-digit, zero-padded mark taken from nanoTime modulo one billion, such as
        // "000123456".
        String m = marca();
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa("CLIENTE SEGURO " + m, "12" + m));
        // The customer belongs to the company returned by StaticObjects.getLogedEmpresa(), which
        // is the company the screen works with.
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        cliente.setAtivo((short) 1);
        Cliente clienteSalvo = salvar(cliente);
        BasePanel tela = abrir(SeguroCTeClienteFrame.class);
        novo();
        recusa("Descrição é Obrigatório!");
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("carga geral " + m));
        recusa("Responsável pelo seguro é Obrigatório!");
        // Choosing the sender as responsible makes the screen ask for an insurer next.
        preencher(() -> ((ContatoRadioButton) field(tela, "rdbRemetente")).doClick());
        recusa("Seguradora é Obrigatório!");
        // With the issuer answering instead, the insurer is no longer asked for, so the next
        // refusal is about the policy number.
        preencher(() -> {
            ((ContatoRadioButton) field(tela, "rdbEmitente")).doClick();
            ((ContatoRadioButton) field(tela, "rdbContratante")).doClick();
        });
        recusa("Número de apólice é Obrigatório!");
        preencher(() -> ((ContatoTextField) field(tela, "txtNrApolice")).setText("AP" + m));
        recusa("Informe pelo menos um Cliente!");
        // Opens the customer search from the button, searches by identificador and confirms the
        // one row, which adds the customer to the screen.
        pesquisarPorId(field(tela, "btnPesqCliente"), clienteSalvo.getIdentificador());
        Long id = salva(tela);

        SeguroCTeCliente salvo = (SeguroCTeCliente) buscar(tela, id);
        // The description was typed in lower case but is read back in upper case.
        assertEquals("CARGA GERAL " + m, salvo.getDescricao());
        // The issuer and contractor radio buttons are stored as 4 and 7.
        assertEquals((short) 4, salvo.getResponsavelSeguro());
        assertEquals((short) 7, salvo.getResponsavelSeguroMDFe());
        assertNull(salvo.getSeguradora());
        assertEquals(clienteSalvo.getIdentificador(), salvo.getClientes().get(0).getIdentificador());
        excluir(tela, SeguroCTeCliente.class, id);
        fechar();
    }

    /**
     * Classes de produtos perigosos De/Para: refused without the person; with the customer (typed
     * by id, with a CNPJ) and no row it is refused, with a row the UN number typed in
     * finds its class, and without the codes it is refused; saved with the codes, found again; a
     * second De/Para for the same person is refused with the screen's own message.
     */
    @Test
    void deParaDeProdutosPerigososPorOnu() throws Exception {
        // The mark is parsed as a number below to derive the UN number.
        String m = marca();
        // The remainder modulo 8000 is in 0..7999, so onu is in 1000..8999; for example, m
        // "000123456" gives 123456 % 8000 = 3456, so onu is 4456.
        int onu = 1000 + (int) (Long.parseLong(m) % 8000);
        ClasProdutosPerigosos classe = new ClasProdutosPerigosos();
        classe.setNomeProduto("INFLAMAVEL " + m);
        classe.setNumeroOnu(onu);
        ClasProdutosPerigosos classeSalva = salvar(classe);
        Pessoa cliente = pessoa("QUIMICA " + m, "33" + m + "0001");
        BasePanel tela = abrir(ClasProdPerigDeParaFrame.class);
        // Fetched once and reused by both inserts below.
        ContatoLongTextField idPessoa = field(tela, "txtIdPessoa");
        ContatoTable dePara = field(tela, "tblDePara");
        novo();
        recusa("Campo Pessoa é obrigatório.");
        preencher(() -> {
            // sair runs the field's focus-lost listeners as tabbing out would, which makes the
            // screen look the person up by that id.
            idPessoa.setLong(cliente.getIdentificador());
            sair(idPessoa);
        });
        recusa("Informe ao menos um De/Para é obrigatório.");
        preencher(() -> {
            ((AbstractButton) field(tela, "btnAdicionar")).doClick();
            // The UN number is typed as text into column 1 of the new row.
            dePara.getModel().setValueAt(String.valueOf(onu), 0, 1);
        });
        // Column 2 showing the class name proves the screen found the class by its UN number.
        assertEquals("INFLAMAVEL " + m, dePara.getModel().getValueAt(0, 2));
        recusa("Campo Códigos dos produtos é obrigatório.");
        // Column 4 holds the product codes, separated by semicolons.
        preencher(() -> dePara.getModel().setValueAt("PX-1;PX-2", 0, 4));
        Long id = salva(tela);

        ClasProdPerigDePara salvo = (ClasProdPerigDePara) buscar(tela, id);
        ClasProdPerigDeParaItem item = salvo.getDePara().get(0);
        assertEquals(cliente.getIdentificador(), salvo.getPessoa().getIdentificador());
        // The stored item points at the class saved above, not at a copy.
        assertEquals(classeSalva.getIdentificador(), item.getClasProdutosPerigosos().getIdentificador());
        assertEquals("PX-1;PX-2", item.getCodigos());

        // A second insert for the same person with a valid row; every field check passes, so the
        // refusal comes from the store.
        novo();
        preencher(() -> {
            idPessoa.setLong(cliente.getIdentificador());
            sair(idPessoa);
            ((AbstractButton) field(tela, "btnAdicionar")).doClick();
            dePara.getModel().setValueAt(String.valueOf(onu), 0, 1);
            dePara.getModel().setValueAt("PX-3", 0, 4);
        });
        // recusaComErro waits for the error window, compares its text and closes it, leaving the
        // screen still in insert mode.
        TelaCadastro.recusaComErro("Já existe uma Classe de Produtos perigosos De/para cadastrada com esta Pessoa.");
        // Leaving the insert is needed before the first record can be shown again and deleted.
        TelaCadastro.cancelar();
        // Reloads the first record into the screen so that excluir acts on it.
        buscar(tela, id);
        excluir(tela, ClasProdPerigDePara.class, id);
        fechar();
    }
}
