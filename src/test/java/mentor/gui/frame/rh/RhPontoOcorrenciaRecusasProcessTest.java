/*
 * Drives the occurrence panel of the collaborator time-movement maintenance screen and checks that
 * it refuses bad occurrences. The first test saves a collaborator dismissed on 10/04/2041 and two
 * occurrence types. It then tries an occurrence dated after the dismissal, and afterwards one
 * dated before it whose type needs a start time. The second test saves a type with no reference
 * kind and expects its warning both when the type is chosen and on saving. Fields are filled
 * through TelaCadastro.preencher, each modal message is answered with OK, and the unsaved record
 * is cancelled before the screen is closed in finally.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.TipoOcorrenciaPonto;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoToolbarItens;

import java.text.SimpleDateFormat;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.rh.integracoes.ocorrenciaptocolaborador.ManutencaoMovPtoColaboradorFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The occurrence panel of Manutenção Mov. Ponto Colaborador (MovPtoColaboradorFrame): an
 * occurrence after the collaborator's dismissal is refused, and one of a type counted in hours
 * asks for its start time.
 */
@Order(30)
class RhPontoOcorrenciaRecusasProcessTest {

    /**
     * Parses the dd/MM/yyyy dates put into the screen's date fields and into the collaborator's
     * dismissal date.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Builds an occurrence type with a default reference of 1.0 and the given reference kind, and
     * returns the instance TelaCadastro.salvar gives back, which is the one later selected in the
     * type combo.
     */
    private static TipoOcorrenciaPonto tipo(String descricao, short referencia) throws Exception {
        TipoOcorrenciaPonto t = new TipoOcorrenciaPonto();
        t.setDescricao(descricao);
        t.setTipoReferencia(referencia);
        t.setReferenciaPadrao(1.0);
        return TelaCadastro.salvar(t);
    }

    @Test
    void ocorrenciaAposDesligamentoESemHoraRecusadas() throws Exception {
        // The mark is appended to every name and description below, so this run's collaborator and
        // types are told apart by name.
        String m = TelaCadastro.marca();
        TelaCadastro.main();
        // The collaborator comes from the closing test's helper and gets its dismissal date before
        // it is saved, so the screen loads it already dismissed.
        Colaborador desligado = RhPontoFechamentoProcessTest.colaborador("Desligado Ponto " + m);
        desligado.setDataDemissao(DIA.parse("10/04/2041"));
        Colaborador colaborador = TelaCadastro.salvar(desligado);
        TipoOcorrenciaPonto falta = tipo("Falta " + m, (short) 0);
        // Kind 0 is used for the type that meets the dismissal check, and kind 1 for the type the
        // class comment calls counted in hours, which asks for a start time.
        TipoOcorrenciaPonto atraso = tipo("Atraso " + m, (short) 1);

        Object tela = TelaCadastro.abrir(ManutencaoMovPtoColaboradorFrame.class);
        try {
            BasePanel movimentos = field(tela, "pnlMovimentacoes");
            ContatoToolbarItens barra = field(movimentos, "toolbarItensBasicButtons1");
            TelaCadastro.preencher(() -> ((AutoCompleteSearchEntityFrame) field(tela, "pnlColaborador")).setAndShowCurrentObject(colaborador));
            click(button(barra, "Novo"));
            // An empty task on the event thread runs after the events the click queued, so the new
            // record is set up before its fields are filled.
            onEdt(() -> { });
            TelaCadastro.preencher(() -> {
                ((ContatoDateTextField) field(movimentos, "txtDataOcorrencia")).setCurrentDate(DIA.parse("17/04/2041"));
                ((JComboBox) field(movimentos, "cmbTipoOcorrencia")).setSelectedItem(falta);
            });
            click(button(barra, "Salvar"));
            // 17/04/2041 is seven days after the 10/04/2041 dismissal, so the save is refused with
            // this message.
            answer("Colaborador já desligado neste ocorrencia", JOptionPane.OK_OPTION);

            // 05/04/2041 is before the dismissal, so the dismissal check passes and only the
            // missing start time of the hours type is left to refuse the save.
            TelaCadastro.preencher(() -> {
                ((ContatoDateTextField) field(movimentos, "txtDataOcorrencia")).setCurrentDate(DIA.parse("05/04/2041"));
                ((JComboBox) field(movimentos, "cmbTipoOcorrencia")).setSelectedItem(atraso);
            });
            click(button(barra, "Salvar"));
            answer("Informe a Hora Inicial", JOptionPane.OK_OPTION);
            // Cancelar drops the refused, unsaved occurrence before the screen is closed.
            click(button(barra, "Cancelar"));
            onEdt(() -> { });
        } finally {
            // Runs even when an answer or a click fails, so the screen is closed whatever the
            // test's outcome.
            TelaCadastro.fechar();
        }
    }

    /**
     * An occurrence of a type with no reference kind (neither daily nor in hours) is refused with
     * the message the type's choice shows.
     */
    @Test
    void ocorrenciaDeTipoSemReferenciaRecusada() throws Exception {
        String m = TelaCadastro.marca();
        TelaCadastro.main();
        Colaborador colaborador = RhPontoFechamentoProcessTest.colaborador("Sem Referencia " + m);
        // No reference kind is set on this type, which is the case the test's message is about.
        TipoOcorrenciaPonto t = new TipoOcorrenciaPonto();
        t.setDescricao("Sem referencia " + m);
        t.setReferenciaPadrao(1.0);
        TipoOcorrenciaPonto semReferencia = TelaCadastro.salvar(t);

        Object tela = TelaCadastro.abrir(ManutencaoMovPtoColaboradorFrame.class);
        try {
            BasePanel movimentos = field(tela, "pnlMovimentacoes");
            ContatoToolbarItens barra = field(movimentos, "toolbarItensBasicButtons1");
            TelaCadastro.preencher(() -> ((AutoCompleteSearchEntityFrame) field(tela, "pnlColaborador")).setAndShowCurrentObject(colaborador));
            click(button(barra, "Novo"));
            onEdt(() -> { });
            TelaCadastro.preencher(() -> ((ContatoDateTextField) field(movimentos, "txtDataOcorrencia")).setCurrentDate(DIA.parse("05/04/2041")));
            JComboBox tipos = field(movimentos, "cmbTipoOcorrencia");
            // The selection is posted without waiting because its warning is modal: a call made
            // and awaited on the event thread would not return until the dialog is answered, so
            // this thread could never answer it.
            SwingUtilities.invokeLater(() -> tipos.setSelectedItem(semReferencia));
            // the choice warns of the type (once for each of its selection events)
            answer("Informe o Tipo de Referencia no cadastro da Ocorrencia", JOptionPane.OK_OPTION);
            onEdt(() -> { });
            // Answers again as long as a message dialog is still open, because the number of
            // warnings follows the number of selection events the combo fires.
            while (messageDialog() != null) {
                answer("Informe o Tipo de Referencia no cadastro da Ocorrencia", JOptionPane.OK_OPTION);
                onEdt(() -> { });
            }
            // With the type still selected, saving is refused with the same message.
            click(button(barra, "Salvar"));
            answer("Informe o Tipo de Referencia no cadastro da Ocorrencia", JOptionPane.OK_OPTION);
            click(button(barra, "Cancelar"));
            onEdt(() -> { });
        } finally {
            TelaCadastro.fechar();
        }
    }
}
