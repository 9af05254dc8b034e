/*
 * Checks the screen that changes the carrier of clients by state. It saves a state, a city in it,
 * an old and a new carrier, and a client whose billing names the old carrier. On
 * AtualizarClienteFrame it picks the new carrier, adds the state to the chosen list and runs the
 * update. The two dialogs are answered in the order they appear, and the client is then read back
 * from the database to check that its billing names the new carrier.
 */
package mentor.gui.frame.pessoas;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoList;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.pessoas.cliente.AtualizarClienteFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * People: the carrier of every client of a UF changed at once.
 */
@Order(30)
class PessoasProcessTest {

    /**
     * Saves a person with the given name, then an active carrier of the logged company on that
     * person. The saved instance is returned so it can be set in the finder and used in the final
     * comparison.
     */
    private static Transportador transportador(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        Transportador t = new Transportador();
        t.setPessoa(TelaCadastro.salvar(p));
        t.setAtivo((short) 1);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        return TelaCadastro.salvar(t);
    }

    @Test
    void changesTheCarrierOfTheClientsOfAUf() throws Exception {
        UiTestSupport.loggedIn();
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("MG");
        // The nanoTime suffix, 0 to 9999, keeps the description different between runs while the
        // sigla stays MG.
        uf.setDescricao("Minas Gerais " + System.nanoTime() % 10000);
        uf.setCodIbge("31");
        uf = TelaCadastro.salvar(uf);
        Cidade cidade = new Cidade();
        cidade.setDescricao("Uberlândia");
        cidade.setUf(uf);
        cidade = TelaCadastro.salvar(cidade);
        Transportador antiga = transportador("TRANSPORTES ANTIGA");
        Transportador nova = transportador("TRANSPORTES NOVA");
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Av. Brasil");
        endereco.setCidade(cidade);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE DE MINAS");
        pessoa.setEndereco(endereco);
        ClienteFaturamento faturamento = new ClienteFaturamento();
        // The client starts on the old carrier, so the check at the end passes only if the update
        // replaced it.
        faturamento.setTransportadora(antiga);
        Cliente cliente = new Cliente();
        cliente.setPessoa(TelaCadastro.salvar(pessoa));
        cliente.setFaturamento(faturamento);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        cliente = TelaCadastro.salvar(cliente);

        AtualizarClienteFrame tela = (AtualizarClienteFrame) UiTestSupport.openScreen(AtualizarClienteFrame.class.getName());
        // uf was reassigned above, so the lambda needs this effectively final copy.
        UnidadeFederativa minas = uf;
        // The Swing components are touched on the event thread. The reflective lookups throw
        // checked exceptions, which a Runnable cannot throw, so they are wrapped below.
        onEdt(() -> {
            try {
                SearchEntityFrame pesquisa = field(tela, "pnlTransportadorNova");
                // The carrier is set in the finder panel and then shown on its fields.
                pesquisa.setCurrentObject(nova);
                pesquisa.currentObjectToScreen();
                ContatoList disponiveis = field(tela, "listaUfDisponivelTransportador");
                disponiveis.setSelectedValue(minas, false);
                ((AbstractButton) field(tela, "btnAdicionarUfTransportador")).doClick();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // Two dialogs follow the click: a confirmation answered yes, then a success message
        // answered OK.
        click(field(tela, "btnAtualizarClientesTransportador"));
        UiTestSupport.answer("Serão atualizados os Transportadores", JOptionPane.YES_OPTION);
        UiTestSupport.answer("Cliente atualizado com sucesso", JOptionPane.OK_OPTION);

        // Clearing the session drops the client cached by the save, so the find loads the row as
        // the update left it.
        CoreBdUtil.getInstance().getSession().clear();
        Cliente lido = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(Cliente.class), cliente.getIdentificador());
        assertEquals(nova, lido.getFaturamento().getTransportadora());
    }
}
