/*
 * Tests two fuel-station screens. Each test logs in and saves a fixture (a tank or a nozzle), then
 * opens the screen by class name, presses Novo and waits for insert state 2. It fills fields on
 * the event thread, saves, and reloads the record to check its values and the logged company.
 */
package mentor.gui.frame.pdv;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.BicoBombaCombustivel;
import com.touchcomp.basementor.model.vo.IntervencaoBicoBombaCombustivel;
import com.touchcomp.basementor.model.vo.MedicaoTanqueCombustivel;
import com.touchcomp.basementor.model.vo.TanqueCombustivel;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pdv.operacoes.postocombustivel.IntervencaoBicoBombaCombustivelFrame;
import mentor.gui.frame.pdv.operacoes.postocombustivel.MedicaoTanqueCombustivelFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Fuel station: the daily measure of a tank, whose book stock and closing stock the screen works
 * out from the opening stock, the day's entries and exits and the gain and loss; the record of an
 * intervention on a pump nozzle.
 */
@Order(30)
class PdvPostoCombustivelProcessTest {

    /**
     * Opening 1000, entries 500, exits 300: book stock 1200; gain 2 and loss 5: closing 1197. Both
     * are worked out as the fields are left and stored with the measure.
     */
    @Test
    void medicaoDoTanqueCalculaOsEstoques() throws Exception {
        MainFrame main = loggedIn();
        // An empty tank is saved as the fixture; its id is compared with the stored measure at the
        // end.
        TanqueCombustivel tanque = TelaCadastro.salvar(new TanqueCombustivel());
        // A fixed day parsed with the dd/MM/yyyy pattern.
        Date dia = new SimpleDateFormat("dd/MM/yyyy").parse("10/02/2025");
        MedicaoTanqueCombustivelFrame tela = (MedicaoTanqueCombustivelFrame) UiTestSupport.openScreen(MedicaoTanqueCombustivelFrame.class.getName());
        toolbar("Novo");
        // State 2 of the body panel is insert mode, and the fields must not be filled before it.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoDoubleTextField fechamento = field(tela, "txtEstoqueFechamento");
        // All field changes run on the event thread. Reflective errors from field are rethrown
        // unchecked, because the lambda cannot throw checked exceptions.
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(tela, "pnlTanqueCombustivel")).setAndShowCurrentObject(tanque);
                ((ContatoDateTextField) field(tela, "txtDataMovimentacao")).setCurrentDate(dia);
                // Field names and values are paired by index: opening stock, entries, exits, gain,
                // loss.
                String[] campos = {"txtEstoqueInicial", "txtQtdeEntradaDia", "txtQtdeSaidaDia", "txtQtdeGanho", "txtQtdePerda"};
                double[] valores = {1000.0, 500.0, 300.0, 2.0, 5.0};
                for (int i = 0; i < campos.length; i++) {
                    ContatoDoubleTextField campo = field(tela, campos[i]);
                    campo.setDouble(valores[i]);
                    // Setting a value moves no focus, so each focus listener's focusLost is called
                    // by hand to run the recalculation the screen does when a field is left.
                    for (FocusListener ouvinte : campo.getFocusListeners()) {
                        ouvinte.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // Book stock is 1000 + 500 − 300 = 1200.
        assertEquals(1200.0, ((ContatoDoubleTextField) field(tela, "txtEstoqueEscriturado")).getDouble(), 0.001);
        // Closing stock is the book stock plus the gain minus the loss: 1200 + 2 − 5 = 1197.
        assertEquals(1197.0, fechamento.getDouble(), 0.001);
        Long id = salva(tela);

        MedicaoTanqueCombustivel salva = buscarNoBanco(MedicaoTanqueCombustivel.class, id);
        assertEquals(1200.0, salva.getQuantidaEstoqueEscriturado(), 0.001);
        assertEquals(1197.0, salva.getQuantidadeFechamento(), 0.001);
        assertEquals(tanque.getIdentificador(), salva.getTanqueCombustivel().getIdentificador());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salva.getEmpresa().getIdentificador());
        // Closes the screen on the event thread, so the next test starts without it.
        onEdt(main::closeScreen);
    }

    /**
     * An intervention on a nozzle is stored with the nozzle, the technician and the reason typed,
     * for the logged company.
     */
    @Test
    void intervencaoNoBico() throws Exception {
        MainFrame main = loggedIn();
        BicoBombaCombustivel novoBico = new BicoBombaCombustivel();
        // The nozzle is saved with sequence number 7.
        novoBico.setNumeroSequencial(7);
        BicoBombaCombustivel bico = TelaCadastro.salvar(novoBico);
        // The remainder of nanoTime by 1,000,000 gives at most six digits. It is used both in the
        // technician's name and as the intervention number.
        String marca = String.valueOf(System.nanoTime() % 1000000);
        IntervencaoBicoBombaCombustivelFrame tela = (IntervencaoBicoBombaCombustivelFrame) UiTestSupport.openScreen(IntervencaoBicoBombaCombustivelFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(tela, "pnlBicoBomba")).setAndShowCurrentObject(bico);
                ((ContatoDateTextField) field(tela, "txtDataIntervencao")).setCurrentDate(new Date());
                ((ContatoTextField) field(tela, "txtNomeInterventor")).setText("TECNICO " + marca);
                ((ContatoTextField) field(tela, "txtCpfInterventor")).setText("12345678909");
                ((ContatoTextField) field(tela, "txtNumeroIntervencao")).setText(marca);
                ((ContatoTextField) field(tela, "txtMotivoIntervencao")).setText("Troca do lacre");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // salva saves through the screen and returns the new record's id.
        Long id = salva(tela);

        IntervencaoBicoBombaCombustivel salva = buscarNoBanco(IntervencaoBicoBombaCombustivel.class, id);
        assertEquals("TECNICO " + marca, salva.getNomeInterventor());
        assertEquals("Troca do lacre", salva.getMotivoIntervencao());
        assertEquals(bico.getIdentificador(), salva.getBicoBombaCombustivel().getIdentificador());
        // The company is not typed on the screen; the record takes the logged one.
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salva.getEmpresa().getIdentificador());
        onEdt(main::closeScreen);
    }
}
