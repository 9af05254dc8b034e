package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.main;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoCliente;
import com.touchcomp.basementor.model.vo.ParamNomeclaturaProdutoXML;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoToolbarItens;

import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.mercadosuprimentos.paramnomeclaturaprodutoxml.OpcoesFaturamentoClienteFrame;
import mentor.gui.frame.cadastros.mercadosuprimentos.paramnomeclaturaprodutoxml.ParamNomeclaturaProdutoXMLFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Billing options per customer: the names under which products go in the customer's invoice XML
 * (ParamNomeclaturaProdutoXMLFrame, the panel of the screen).
 */
@Order(30)
class CadastrosNomenclaturaProdutoXmlProcessTest {

    /**
     * Opções de faturamento do cliente: refused without a setting ("Necessário informar ao menos
     * uma parametrização de produto!"); a setting with the product picked (named after it) but no
     * customer is refused by the panel ("Informe o cliente!"); with the customer it joins the
     * list and the options save, found again with the customer and the product's name; ticking
     * "aplicar a todos" then refuses the customer ("Não deverá ser informado cliente ...").
     */
    @Test
    void nomeDoProdutoNoXmlDoCliente() throws Exception {
        String m = marca();
        main();
        Produto produto = CadastrosRegistrosProcessTest.produto("OLEO " + m);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("ATACADO " + m);
        Cliente cliente = new Cliente();
        cliente.setPessoa(salvar(pessoa));
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        cliente.setAtivo((short) 1);
        Cliente clienteSalvo = salvar(cliente);
        BasePanel tela = abrir(OpcoesFaturamentoClienteFrame.class);
        ParamNomeclaturaProdutoXMLFrame painel = field(tela, "pnlProdutos");
        ContatoToolbarItens barra = field(painel, "contatoToolbarItens1");
        novo();
        recusa("Necessário informar ao menos uma parametrização de produto!");
        click(button(barra, "Novo"));
        onEdt(() -> { });
        pesquisarPorId(field(painel, "btnPesquisarProduto"), produto.getIdentificador());
        click(button(barra, "Salvar"));
        answer("Informe o cliente!", JOptionPane.OK_OPTION);
        preencher(() -> ((SearchEntityFrame) field(painel, "pnlCliente")).setAndShowCurrentObject(clienteSalvo));
        click(button(barra, "Salvar"));
        onEdt(() -> { });
        assertNull(messageDialog());
        assertEquals(1, painel.getList().size());
        Long id = salva(tela);

        OpcoesFaturamentoCliente salvo = (OpcoesFaturamentoCliente) buscar(tela, id);
        ParamNomeclaturaProdutoXML param = salvo.getProdutos().get(0);
        assertEquals(clienteSalvo.getIdentificador(), param.getCliente().getIdentificador());
        assertEquals(produto.getIdentificador(), param.getItens().get(0).getProduto().getIdentificador());
        assertEquals("OLEO " + m, param.getItens().get(0).getDescricao());
        TelaCadastro.editar();
        preencher(() -> ((contato.swing.ContatoCheckBox) field(tela, "chcAplicarTodoCliente")).setSelected(true));
        recusa("Não deverá ser informado cliente caso a opção 'Aplicar a todos clientes ao emitir a nota fiscal' estiver selecionada!");
        TelaCadastro.cancelar();
        buscar(tela, id);
        excluir(tela, OpcoesFaturamentoCliente.class, id);
        fechar();
    }
}
