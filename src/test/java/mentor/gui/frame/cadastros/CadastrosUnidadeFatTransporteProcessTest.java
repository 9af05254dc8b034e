/*
 * Tests the billing-unit panel embedded in the Pessoa Transporte screen. The person comes from
 * CadastrosPessoaTransporteProcessTest and the address from endereco. Once the person's code is
 * typed and the field is left, the panel holds a single default unit. The panel's own item toolbar
 * then drives Novo and Salvar of a second unit: state 2 while inserting and 0 once kept, and each
 * refusal is answered through answer. Only after that does the main toolbar's Salvar store the
 * person with both units, which are read back with buscarNoBanco.
 */
package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.sair;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pais;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.pessoatransporte.PessoaTransporteFrame;
import mentor.gui.frame.cadastros.transportes.pessoatransporte.UnidadeFatTransporteFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The billing units of a transport person (Unidade Fat Transporte), each entered in the units
 * panel of the Pessoa Transporte screen.
 */
@Order(30)
class CadastrosUnidadeFatTransporteProcessTest {

    /**
     * Presses an item-toolbar button that must be enabled; the button name is the assertion
     * message. Any message dialog that follows fails the test with its text, so use this only
     * where no dialog is expected.
     */
    private static void item(ContatoToolbarItens barra, String botao) throws Exception {
        AbstractButton b = button(barra, botao);
        assertTrue(b.isEnabled(), botao);
        click(b);
        // Runs an empty task on the event thread so the dialog check below comes after what the
        // click queued there.
        onEdt(() -> { });
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    /** An address in a city with its IBGE code, in a state of a country with its code. */
    private static Endereco endereco(String m) throws Exception {
        // Saves a country, then a state in it, then a city in that state, and returns an address
        // that is not yet saved and points at the saved city. The address is later placed in the
        // unit's address panel and stored with the unit.
        Pais p = new Pais();
        p.setDescricao("PAIS " + m);
        p.setCodIbge("1058");
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("EX");
        uf.setDescricao("ESTADO " + m);
        uf.setCodIbge("99");
        uf.setPais(salvar(p));
        Cidade cidade = new Cidade();
        cidade.setDescricao("FILIAL " + m);
        cidade.setCodIbge("9999999");
        cidade.setUf(salvar(uf));
        Endereco e = new Endereco();
        e.setCep("88888888");
        e.setLogradouro("Rua da Filial " + m);
        e.setNumero("12");
        e.setCidade(salvar(cidade));
        return e;
    }

    /**
     * Pessoa Transporte, units panel: a second unit without a description is refused ("Campo
     * Descrição é Obrigatório!"), without a state registration too ("Campo Inscrição Estadual é
     * Obrigatório!"); with both and a complete address it is kept, and the person saves with its
     * default unit and this one, read back from the database with its registration and address.
     */
    @Test
    void segundaUnidadeDeFaturamento() throws Exception {
        String m = marca();
        Pessoa pessoa = CadastrosPessoaTransporteProcessTest.pessoaDoExterior("TRANSP UNIDADES " + m);
        Endereco endereco = endereco(m);
        PessoaTransporteFrame tela = abrir(PessoaTransporteFrame.class);
        novo();
        ContatoLongTextField codigo = field(tela, "txtCodigoPessoa");
        // Typing the code and leaving the field loads the person; the panel then fills with its
        // default unit.
        preencher(() -> {
            codigo.setLong(pessoa.getIdentificador());
            sair(codigo);
        });
        UnidadeFatTransporteFrame unidades = field(tela, "pnlUnidadesFaturamento");
        waitUntil(() -> unidades.getList().size() == 1, "the default unit");
        ContatoToolbarItens barra = field(unidades, "contatoToolbarItens1");
        item(barra, "Novo");
        waitUntil(() -> barra.getState() == 2, "a new unit");
        // Clicked directly rather than through item, because a refusal dialog is expected here and
        // item would fail on it.
        click(button(barra, "Salvar"));
        answer("Campo Descrição é Obrigatório!", JOptionPane.OK_OPTION);
        preencher(() -> ((ContatoTextField) field(unidades, "txtDescricao")).setText("FILIAL " + m));
        click(button(barra, "Salvar"));
        answer("Campo Inscrição Estadual é Obrigatório!", JOptionPane.OK_OPTION);
        preencher(() -> {
            ((ContatoTextField) field(unidades, "txtInscricaoEstadual")).setText("isento");
            // Setting the address object and then copying it to the screen fields lets the unit's
            // Salvar read a complete address from the panel.
            BasePanel enderecoPanel = field(unidades, "pnlEndereco");
            enderecoPanel.setCurrentObject(endereco);
            enderecoPanel.currentObjectToScreen();
        });
        // With description, registration and address filled in, no dialog is expected, so item is
        // used.
        item(barra, "Salvar");
        // State 0 means the item left insert mode, with the unit added to the list beside the
        // default unit.
        waitUntil(() -> barra.getState() == 0, "the unit kept");
        assertEquals(2, unidades.getList().size());

        Long id = salva(tela);
        // buscarNoBanco clears the session first, so the units come from the database and not from
        // objects already in memory.
        PessoaTransporte salvo = buscarNoBanco(PessoaTransporte.class, id);
        assertEquals(2, salvo.getUnidadeFatTransporte().size());
        // The unit is picked by its description rather than its position, since the order of the
        // stored collection is not relied on.
        UnidadeFatTransporte filial = salvo.getUnidadeFatTransporte().stream()
                .filter(u -> ("FILIAL " + m).equals(u.getDescricao())).findFirst().orElseThrow();
        // "isento" was typed in lower case and is stored in upper case.
        assertEquals("ISENTO", filial.getInscricaoEstadual());
        assertEquals("88888888", filial.getEndereco().getCep());
        // Identifiers are compared because the reloaded city is a different object from the one
        // saved in endereco.
        assertEquals(endereco.getCidade().getIdentificador(), filial.getEndereco().getCidade().getIdentificador());
        fechar();
    }
}
