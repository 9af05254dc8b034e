/*
 * One test walks a fuel-nozzle closing reading through NFCeEncerrantePostoFrame: insert, reload,
 * edit after a warning, then a refused delete. The database is checked with buscarNoBanco after
 * each step. The nozzle is stored first so the search field can be given an existing entity. The
 * quantity field is kept in a variable because it is set, read back and rewritten across the
 * steps.
 */
package mentor.gui.frame.nfce;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.erroLog;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.EnumConstAbertoFechado;
import com.touchcomp.basementor.model.vo.BicoBombaCombustivel;
import com.touchcomp.basementor.model.vo.NFCeEncerranteAbastecimento;

import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;

import java.util.Date;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfce.nfceencerranteposto.NFCeEncerrantePostoFrame;

import org.junit.jupiter.api.Test;

/**
 * NFC-e Encerrante Posto (menu node "NFCe Encerrante Posto"): the reading of a fuel nozzle's
 * totaliser at a closing.
 */
class NfceEncerrantePostoProcessTest {

    /**
     * A closing reading of a nozzle (quantity 1520.5, value 9100.75) is stored with its nozzle,
     * date and status FECHADO, found again, edited after the screen's warning ("Altere com
     * cuidado!") to a quantity of 1600 and stored so; its deletion is refused ("Operação não
     * permitida.") and the reading stays.
     */
    @Test
    void encerranteDoBicoGuardadoEditadoENaoExcluido() throws Exception {
        MainFrame main = loggedIn();
        BicoBombaCombustivel novoBico = new BicoBombaCombustivel();
        novoBico.setNumeroSequencial(9);
        BicoBombaCombustivel bico = TelaCadastro.salvar(novoBico);
        NFCeEncerrantePostoFrame tela = (NFCeEncerrantePostoFrame) UiTestSupport.openScreen(NFCeEncerrantePostoFrame.class.getName());
        novo();
        ContatoDoubleTextField quantidade = field(tela, "txtQuantidade");
        Date data = new Date();
        preencher(() -> {
            ((SearchEntityFrame) field(tela, "pnlBico")).setAndShowCurrentObject(bico);
            ((ContatoDateTimeTextField) field(tela, "txtData")).setCurrentDate(data);
            quantidade.setDouble(1520.5);
            ((ContatoDoubleTextField) field(tela, "txtValor")).setDouble(9100.75);
            ((ContatoRadioButton) field(tela, "rdbEncerramento")).setSelected(true);
        });
        Long id = salva(tela);

        NFCeEncerranteAbastecimento salvo = buscarNoBanco(NFCeEncerranteAbastecimento.class, id);
        // Nozzles are compared by identifier, not by entity equality, since the loaded nozzle is a
        // separate object.
        assertEquals(bico.getIdentificador(), salvo.getBico().getIdentificador());
        // 1520.5 and 9100.75 are exact in binary floating point, so assertEquals without a
        // tolerance is sound for them.
        assertEquals(1520.5, salvo.getQuantidade());
        assertEquals(9100.75, salvo.getValor());
        assertEquals(EnumConstAbertoFechado.FECHADO.getValue(), salvo.getStatus());

        // Reloading the record into the screen must show the stored quantity in the field kept
        // above.
        buscar(tela, id);
        assertEquals(1520.5, quantidade.getDouble());
        toolbar("Editar");
        // Editar shows this warning first; edit mode, state 1, begins only after it is answered
        // with OK.
        answer("Altere com cuidado!", JOptionPane.OK_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        preencher(() -> quantidade.setDouble(1600.0));
        // The same id back from the save shows an update of the existing record and not a new one.
        assertEquals(id, salva(tela));
        assertEquals(1600.0, buscarNoBanco(NFCeEncerranteAbastecimento.class, id).getQuantidade());

        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        // The refusal is looked for in the error log and not in a dialog.
        assertTrue(erroLog().contains("Operação não permitida."));
        // The quantity still being 1600 after the refused delete shows the row remains.
        assertEquals(1600.0, buscarNoBanco(NFCeEncerranteAbastecimento.class, id).getQuantidade());
        onEdt(main::closeScreen);
    }
}
