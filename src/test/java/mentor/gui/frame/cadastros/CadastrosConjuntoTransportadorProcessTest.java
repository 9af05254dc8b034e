/*
 * A UI test of the transport set screen. It saves a set type, two vehicles, a driver and an
 * aggregated carrier directly. It then checks each refusal in order as the screen is filled:
 * driver, carrier, plate, principal plate and reference plate. It saves the set, finds it again to
 * check which plate is principal and which is reference, and shows that a second open set for the
 * same driver is refused before deleting the first.
 */
package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.cancelar;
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

import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoConjuntoTransportador;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementor.model.vo.Veiculo;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;

import java.util.Date;

import javax.swing.AbstractButton;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.conjuntotransportador.ConjuntoTransportadorFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Transport sets: a driver, an aggregated carrier and the plates of the vehicles they run, one
 * of them the principal plate and one the reference plate.
 */
@Order(30)
class CadastrosConjuntoTransportadorProcessTest {

    /**
     * Saves an active vehicle with the given plate for the logged company and returns the saved
     * instance.
     */
    private static Veiculo veiculo(String placa) throws Exception {
        Veiculo v = new Veiculo();
        v.setPlaca(placa);
        v.setAtivo((short) 1);
        v.setEmpresa(StaticObjects.getLogedEmpresa());
        return salvar(v);
    }

    /**
     * Saves a new active person with the name given, sets it as the "pessoa" property by
     * reflection, then saves the object; this serves both Motorista and TransportadorAgregado.
     */
    private static <T> T comPessoa(T vo, String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setAtivo((short) 1);
        org.apache.commons.beanutils.PropertyUtils.setProperty(vo, "pessoa", salvar(p));
        return salvar(vo);
    }

    /**
     * Conjunto transportador: refused without the driver, the carrier and a plate; the same
     * vehicle picked twice is added once ("Não é possível inserir duas placas iguais na tabela.");
     * with two plates it asks for a principal plate, refuses two, and asks for the reference
     * plate; saved and found again with its plates; a new set after it starts with no driver
     * ("Selecione um Motorista!"); a second open set for the same driver is refused ("Motorista
     * vinculado a outro conjunto transportador ativo!").
     */
    @Test
    void conjuntoComPlacaPrincipalEReferencia() throws Exception {
        String m = marca();
        // "Z" plus m is cut to five characters, and a two-character suffix is added below: with m
        // = "1234", the plates are "Z1234A1" and "Z1234B2".
        String placa = ("Z" + m).substring(0, 5);
        TipoConjuntoTransportador tipo = new TipoConjuntoTransportador();
        tipo.setDescricao("CAVALO E CARRETA " + m);
        tipo.setAtivo((short) 1);
        tipo.setDataCadastro(new Date());
        tipo.setEmpresa(StaticObjects.getLogedEmpresa());
        // The saved type is held in its own variable so the fill lambdas can use it.
        TipoConjuntoTransportador tipoSalvo = salvar(tipo);
        Veiculo cavalo = veiculo(placa + "A1");
        Veiculo carreta = veiculo(placa + "B2");
        Motorista motorista = comPessoa(new Motorista(), "MOTORISTA " + m);
        TransportadorAgregado agregado = comPessoa(new TransportadorAgregado(), "AGREGADO " + m);
        BasePanel tela = abrir(ConjuntoTransportadorFrame.class);
        ContatoTable placas = field(tela, "tblPlacasVeiculos");
        AbstractButton adicionar = field(tela, "btnAdicionarPlacasVeiculos");
        novo();
        preencher(() -> {
            ((ContatoDateTimeTextField) field(tela, "txtDataInicial")).setCurrentDate(new Date());
            ((ContatoComboBox) field(tela, "cmbTipoConjuntoTransportador")).setSelectedItem(tipoSalvo);
        });
        recusa("Selecione um Motorista!");
        preencher(() -> {
            ContatoLongTextField id = field(tela, "txtCodigoMotorista");
            id.setLong(motorista.getIdentificador());
            sair(id);
        });
        recusa("Selecione um Transportador Agregado!");
        preencher(() -> {
            ContatoLongTextField id = field(tela, "txtCodigoTransportadorAgregado");
            id.setLong(agregado.getIdentificador());
            sair(id);
        });
        recusa("Informe pelo menos uma Placa de Veículo!");
        pesquisarPorId(adicionar, cavalo.getIdentificador());
        pesquisarPorId(adicionar, carreta.getIdentificador());
        // The notice count is taken before the repeated pick, so the wait and the check look only
        // at the message that pick adds.
        int avisos = otherMessages.size();
        pesquisarPorId(adicionar, cavalo.getIdentificador());
        waitUntil(() -> otherMessages.size() > avisos, "the repeated plate notice");
        assertEquals("Não é possível inserir duas placas iguais na tabela.", otherMessages.get(avisos));
        // The repeated pick leaves two rows, one for each vehicle.
        assertEquals(2, placas.getObjects().size());
        recusa("Informe uma placa principal para o conjunto transportador.");
        preencher(() -> {
            // Column 7 marks the principal plate; marking both rows must be refused.
            placas.getModel().setValueAt(true, 0, 7);
            placas.getModel().setValueAt(true, 1, 7);
        });
        recusa("Só pode haver uma placa principal para o conjunto transportador.");
        // Row 0 holds the vehicle added first, the cavalo, which stays principal; the carreta in
        // row 1 becomes the reference through column 6.
        preencher(() -> placas.getModel().setValueAt(false, 1, 7));
        recusa("Informe uma placa referência para o conjunto transportador.");
        preencher(() -> placas.getModel().setValueAt(true, 1, 6));
        Long id = salva(tela);

        ConjuntoTransportador salvo = (ConjuntoTransportador) buscar(tela, id);
        assertEquals(motorista.getIdentificador(), salvo.getMotorista().getIdentificador());
        assertEquals(agregado.getIdentificador(), salvo.getTransportadorAgregado().getIdentificador());
        // Each stored plate must be principal only for the cavalo and reference only for the
        // carreta.
        for (ConjuntoTranspVeiculo v : salvo.getConjuntoTranspVeiculo()) {
            boolean principal = v.getVeiculo().getIdentificador().equals(cavalo.getIdentificador());
            assertEquals(principal, Short.valueOf((short) 1).equals(v.getPlacaPrincipal()));
            assertEquals(!principal, Short.valueOf((short) 1).equals(v.getPlacaReferencia()));
        }

        novo();
        preencher(() -> {
            ((ContatoDateTimeTextField) field(tela, "txtDataInicial")).setCurrentDate(new Date());
            ((ContatoComboBox) field(tela, "cmbTipoConjuntoTransportador")).setSelectedItem(tipoSalvo);
        });
        recusa("Selecione um Motorista!");
        preencher(() -> {
            ContatoLongTextField idMotorista = field(tela, "txtCodigoMotorista");
            idMotorista.setLong(motorista.getIdentificador());
            sair(idMotorista);
            ContatoLongTextField idAgregado = field(tela, "txtCodigoTransportadorAgregado");
            idAgregado.setLong(agregado.getIdentificador());
            sair(idAgregado);
        });
        pesquisarPorId(adicionar, carreta.getIdentificador());
        preencher(() -> {
            // Row 0 of the new set is marked both principal and reference, so the only refusal
            // left is the driver already in the open set.
            placas.getModel().setValueAt(true, 0, 7);
            placas.getModel().setValueAt(true, 0, 6);
        });
        recusa("Motorista vinculado a outro conjunto transportador ativo!");
        // The new set is cancelled; the first set is found again and deleted.
        cancelar();
        buscar(tela, id);
        excluir(tela, ConjuntoTransportador.class, id);
        fechar();
    }
}
