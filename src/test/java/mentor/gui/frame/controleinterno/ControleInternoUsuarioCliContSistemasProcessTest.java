package mentor.gui.frame.controleinterno;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.constants.enums.clientetouchcomp.EnumStatTreinamentoUsuario;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ModuloSistema;
import com.touchcomp.basementor.model.vo.TreinamentoContSistemas;
import com.touchcomp.basementor.model.vo.UsuarioClienteContSistemas;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.controleinterno.clientecontatosistemas.TreinamentoContSistemasFrame;
import mentor.gui.frame.controleinterno.clientecontatosistemas.UsuarioCliContSistemasFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The users of a client's systems (Usuário Cli Cont Sistemas), opened from the menu: a user is a
 * natural person, picked in the person search, with the trainings of the system's modules.
 */
@Order(30)
class ControleInternoUsuarioCliContSistemasProcessTest {

    /**
     * A valid CPF made of the nine digits given and its two check digits.
     */
    private static String cpf(String noveDigitos) {
        int[] d = new int[11];
        for (int i = 0; i < 9; i++) {
            d[i] = noveDigitos.charAt(i) - '0';
        }
        for (int n = 9; n < 11; n++) {
            int soma = 0;
            for (int i = 0; i < n; i++) {
                soma += d[i] * (n + 1 - i);
            }
            int resto = (soma * 10) % 11;
            d[n] = resto == 10 ? 0 : resto;
        }
        StringBuilder s = new StringBuilder();
        for (int x : d) {
            s.append(x);
        }
        return s.toString();
    }

    private static Pessoa pessoa(String nome, String documento) throws Exception {
        Complemento complemento = new Complemento();
        complemento.setCnpj(documento);
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua " + nome);
        endereco.setCidade((Cidade) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAO(Cidade.class)).get(0));
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa.setAtivo((short) 1);
        pessoa.setTipoPessoa((short) 0);
        pessoa.setComplemento(complemento);
        pessoa.setEndereco(endereco);
        return TelaCadastro.salvar(pessoa);
    }

    /**
     * In a new user (the screen's own Novo), a person with a CNPJ is refused ("A pessoa deve ser
     * pessoa fisica, portadora de CPF."); a person with a CPF is taken and listed among the users.
     */
    @Test
    void usuarioPessoaFisica() throws Exception {
        TelaCadastro.main();
        String m = TelaCadastro.marca();
        String digitos = (m + "000000000").substring(0, 9);
        Pessoa empresa = pessoa("EMPRESA " + m, ("11" + m + "000000000000").substring(0, 14));
        Pessoa fisica = pessoa("USUARIO " + m, cpf(digitos));

        UsuarioCliContSistemasFrame tela = TelaCadastro.abrir(UsuarioCliContSistemasFrame.class);
        try {
            AbstractButton pesquisarPessoa = field(tela, "btnFindPessoa");
            ContatoTable usuarios = field(tela, "tblUsuariosTreinamento");
            ContatoToolbarItens barra = field(tela, "contatoToolbarItens");
            TelaCadastro.novo();
            click(button(barra, "Novo"));
            waitUntil(pesquisarPessoa::isEnabled, "the user in insert mode");
            TelaCadastro.pesquisarPorId(pesquisarPessoa, empresa.getIdentificador());
            click(button(barra, "Salvar"));
            answer("A pessoa deve ser pessoa fisica, portadora de CPF.", JOptionPane.OK_OPTION);
            assertEquals(0, usuarios.getRowCount());

            TelaCadastro.pesquisarPorId(pesquisarPessoa, fisica.getIdentificador());
            int avisos = otherMessages.size();
            click(button(barra, "Salvar"));
            waitUntil(() -> usuarios.getRowCount() > 0 || messageDialog() != null || otherMessages.size() > avisos, "the user to be taken");
            if (messageDialog() != null) {
                fail(answer("", JOptionPane.OK_OPTION));
            }
            assertEquals(avisos, otherMessages.size(), () -> otherMessages.subList(avisos, otherMessages.size()).toString());
            assertEquals(1, usuarios.getRowCount());
            assertEquals("USUARIO " + m, ((UsuarioClienteContSistemas) usuarios.getObjects().get(0)).getPessoa().getNome());
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }
    /**
     * A training of a new user (its Treinamentos tab, with its own Novo and Salvar): without a
     * module it is refused ("Informe o módulo do treinamento."); with the module and the date it
     * is listed among the user's trainings, waiting for training.
     */
    @Test
    void treinamentoDoUsuario() throws Exception {
        TelaCadastro.main();
        String m = TelaCadastro.marca();
        ModuloSistema modulo = ControleInternoModuloSistemaImpressaoProcessTest.modulo(m,
                ControleInternoModuloSistemaImpressaoProcessTest.nodo(UsuarioCliContSistemasFrame.class));

        UsuarioCliContSistemasFrame tela = TelaCadastro.abrir(UsuarioCliContSistemasFrame.class);
        try {
            TreinamentoContSistemasFrame treinamentos = field(tela, "pnlTreinamentos");
            ContatoToolbarItens barra = field(treinamentos, "toolbarItensBasicButtons1");
            ContatoTable lista = field(treinamentos, "tblTreinamentos");
            ContatoComboBox modulos = field(treinamentos, "cmbModuloSistema");
            TelaCadastro.novo();
            click(button((ContatoToolbarItens) field(tela, "contatoToolbarItens"), "Novo"));
            waitUntil(() -> button(barra, "Novo").isEnabled(), "the trainings enabled");
            click(button(barra, "Novo"));
            waitUntil(modulos::isEnabled, "a new training");
            TelaCadastro.preencher(() -> modulos.setSelectedItem(null));
            click(button(barra, "Salvar"));
            answer("Informe o módulo do treinamento.", JOptionPane.OK_OPTION);
            assertEquals(0, lista.getRowCount());

            TelaCadastro.escolher(modulos, modulo.getIdentificador());
            TelaCadastro.preencher(() -> {
                ((ContatoDateTextField) field(treinamentos, "txtDataTreinamento")).setCurrentDate(new Date());
                ((ContatoComboBox) field(treinamentos, "cmbStatus")).setSelectedItem(EnumStatTreinamentoUsuario.AGUARDANDO_TREINAMENTO);
            });
            click(button(barra, "Salvar"));
            waitUntil(() -> lista.getRowCount() == 1 || messageDialog() != null, "the training listed");
            if (messageDialog() != null) {
                fail(answer("", JOptionPane.OK_OPTION));
            }
            TreinamentoContSistemas t = (TreinamentoContSistemas) lista.getObjects().get(0);
            assertEquals(modulo.getIdentificador(), t.getModulo().getIdentificador());
            assertEquals(EnumStatTreinamentoUsuario.AGUARDANDO_TREINAMENTO.getValue(), t.getStatus());
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }
}
