/*
 * Drives the agronomic prescription screen through the TelaCadastro helpers, which open it, press
 * its toolbar buttons and answer its dialogs. The first test starts a new record, expects today's
 * issue date, and expects a save without the company's own invoice to be refused. The second
 * stores a full prescription directly, loads it on the screen by id, closes and issues it through
 * the Opções menu, and expects Editar to be refused.
 */
package mentor.gui.frame.agronegocio;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.escolherNaPergunta;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.itemDeMenu;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.constants.enums.receitaagronomica.EnumConstStatusReceitaAgro;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ItemReceitaAgronomica;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ReceitaAgronomica;
import com.touchcomp.basementor.model.vo.TecnicoAgricola;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

import mentor.gui.frame.agronegocio.receitaagronomica.ReceitaAgronomicaFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Agribusiness: the agronomic prescription (Receita Agronômica) from its menu node.
 */
@Order(30)
class AgronegocioReceitaProcessTest {

    /**
     * A new prescription is issued today and is refused without the company's own invoice it
     * belongs to ("Campo Nota Fiscal Própria é Obrigatório."), staying in insert mode.
     */
    @Test
    void receitaSemNotaPropriaERecusada() throws Exception {
        ReceitaAgronomicaFrame tela = TelaCadastro.abrir(ReceitaAgronomicaFrame.class);
        TelaCadastro.novo();
        ContatoDateTextField emissao = field(tela, "txtDataEmissao");
        String hoje = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        // The issue date is read only once it is filled in. Both dates are compared as dd/MM/yyyy
        // text, so the time of day does not count.
        waitUntil(() -> emissao.getCurrentDate() != null, "the issue date");
        assertEquals(hoje, new SimpleDateFormat("dd/MM/yyyy").format(emissao.getCurrentDate()));
        TelaCadastro.recusa("Campo Nota Fiscal Própria é Obrigatório.");
        // Cancelar takes the screen out of the insert mode the refusal left it in, before the
        // screen is closed.
        TelaCadastro.cancelar();
        TelaCadastro.fechar();
    }

    /**
     * A prescription closed (Opções > Alterar Status) and issued (Opções > Emitir Receita, which
     * warns "Uma vez emitida a Receita, não será possível alterá-la") shows as Emitida, and Editar
     * is then refused ("Receita já emitida."), the screen staying out of edit mode.
     */
    @Test
    void receitaEmitidaNaoEAlterada() throws Exception {
        TelaCadastro.main();
        // m goes into the producer, agronomist and product names, the CREA and the sync code, to
        // keep this run's records apart from those of earlier runs.
        String m = TelaCadastro.marca();
        Complemento doc = new Complemento();
        doc.setCnpj("12345678000195");
        Pessoa produtor = new Pessoa();
        produtor.setNome("PRODUTOR " + m);
        // Each record is saved before the one that refers to it, and the copy returned by salvar
        // is the one referenced, in the order document, person, client, billing unit.
        produtor.setComplemento(TelaCadastro.salvar(doc));
        Cliente cliente = new Cliente();
        cliente.setPessoa(TelaCadastro.salvar(produtor));
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        cliente.setAtivo((short) 1);
        cliente.setFaturamento(new ClienteFaturamento());
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setPessoa(cliente.getPessoa());
        unidade.setCliente(TelaCadastro.salvar(cliente));
        Pessoa agronomo = new Pessoa();
        agronomo.setNome("AGRONOMO " + m);
        TecnicoAgricola tecnico = new TecnicoAgricola();
        tecnico.setPessoa(TelaCadastro.salvar(agronomo));
        tecnico.setCrea("CREA" + m);
        Produto produto = new Produto();
        produto.setNome("Fungicida " + m);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        produto.setCodSincronizacao("P" + m);
        ReceitaAgronomica receita = new ReceitaAgronomica();
        receita.setEmpresa(StaticObjects.getLogedEmpresa());
        receita.setDataCadastro(new Date());
        receita.setDataEmissao(new Date());
        receita.setUnidadeFatCliente(TelaCadastro.salvar(unidade));
        receita.setTecnicoAgricola(TelaCadastro.salvar(tecnico));
        ItemReceitaAgronomica item = new ItemReceitaAgronomica();
        item.setReceitaAgronomica(receita);
        item.setProduto(TelaCadastro.salvar(produto));
        item.setQuantidadeVendida(2.0);
        receita.getItemReceitaAgronomica().add(item);
        // Only the id is kept; the screen loads its own copy of the prescription by that id.
        Long id = TelaCadastro.salvar(receita).getIdentificador();

        ReceitaAgronomicaFrame tela = TelaCadastro.abrir(ReceitaAgronomicaFrame.class);
        TelaCadastro.buscar(tela, id);
        TelaCadastro.toolbar("Opções");
        // The test waits for the Opções item to show after the toolbar press before it clicks the
        // item.
        waitUntil(() -> itemDeMenu("Alterar Status") != null, "the option Alterar Status");
        click(itemDeMenu("Alterar Status"));
        answer("Tenha cuidado ao alterar o status da Receita.", JOptionPane.YES_OPTION);
        // After the warning is confirmed, FECHADA is picked in the status question. The
        // prescription is closed here before Emitir Receita below.
        escolherNaPergunta("Selecione um status", EnumConstStatusReceitaAgro.FECHADA);
        ContatoRadioButton fechada = field(tela, "rdbFechada");
        waitUntil(fechada::isSelected, "the prescription closed");
        TelaCadastro.toolbar("Opções");
        waitUntil(() -> itemDeMenu("Emitir Receita") != null, "the option Emitir Receita");
        click(itemDeMenu("Emitir Receita"));
        // Two dialogs come in order: the irreversibility warning, answered Yes, and then the
        // completion message.
        answer("Uma vez emitida a Receita, não será possível alterá-la. Continuar?", JOptionPane.YES_OPTION);
        answer("Processo concluido.", JOptionPane.OK_OPTION);
        ContatoRadioButton emitida = field(tela, "rdbEmitida");
        waitUntil(emitida::isSelected, "the prescription shown as issued");

        TelaCadastro.toolbar("Editar");
        answer("Receita já emitida.", JOptionPane.OK_OPTION);
        // State 0 is neither edit (1) nor insert (2), so after the refusal the screen did not
        // enter edit mode.
        assertEquals(0, TelaCadastro.estado());
        TelaCadastro.fechar();
    }
}
