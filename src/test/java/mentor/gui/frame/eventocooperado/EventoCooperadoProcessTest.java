package mentor.gui.frame.eventocooperado;

import static mentor.UiTestSupport.field;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.constants.enums.eventocooperado.EnumConstEventoCooperado;
import com.touchcomp.basementor.model.vo.EventoCooperado;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.TipoDoc;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.util.Date;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The cooperative member event (Evento Cooperado) registered from the menu.
 */
@Order(30)
class EventoCooperadoProcessTest {

    /**
     * Without paying or receiving chosen the validator refuses the save; a receiving event with transfer is
     * stored in upper case, as credit, for the logged company.
     */
    @Test
    void eventoDeRecebimentoComRepasse() throws Exception {
        TelaCadastro.main();
        String m = TelaCadastro.marca();
        // the screen opens only with an active financial document and means of payment
        TipoDoc doc = new TipoDoc();
        doc.setNome("Doc coop " + m);
        doc.setAtivo((short) 1);
        doc.setEmpresa(StaticObjects.getLogedEmpresa());
        doc.setDataCadastro(new Date());
        TelaCadastro.salvar(doc);
        MeioPagamento meio = new MeioPagamento();
        meio.setDescricao("Meio coop " + m);
        meio.setAtivo((short) 1);
        TelaCadastro.salvar(meio);
        EventoCooperadoFrame tela = TelaCadastro.abrir(EventoCooperadoFrame.class);
        TelaCadastro.novo();
        TelaCadastro.recusa("Informe o campo Deb Cred.");

        TelaCadastro.preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("taxa adm " + m);
            ((ContatoRadioButton) field(tela, "rdbRecebimento")).setSelected(true);
            ((ContatoCheckBox) field(tela, "chcRepasse")).setSelected(true);
        });
        Long id = TelaCadastro.salva(tela);

        EventoCooperado salvo = TelaCadastro.buscarNoBanco(EventoCooperado.class, id);
        assertEquals("TAXA ADM " + m, salvo.getDescricao());
        assertEquals(EnumConstEventoCooperado.EVENTO_COOPERADO_CREDITO.getValue(), salvo.getDebCred());
        assertEquals((short) 1, salvo.getRepasse().shortValue());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getEmpresa().getIdentificador());
        TelaCadastro.fechar();
    }
}
